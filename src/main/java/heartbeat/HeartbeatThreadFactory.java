/*
 * Gives every heartbeat executor thread the same fixed name so it can be told apart from other
 * threads.
 */
package heartbeat;

import java.util.concurrent.ThreadFactory;

public final class HeartbeatThreadFactory implements ThreadFactory {

	@Override
	public Thread newThread(
			Runnable r) {
		return new Thread(r, "heartbeat-information-executor");
	}
}
