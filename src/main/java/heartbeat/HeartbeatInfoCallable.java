/*
 * Records one heartbeat when the executor runs it. It locks the owning HeartbeatInfoImpl, takes
 * the storage and the clock from that owner, and builds a tag from the clock object's text. When
 * the registry set is non-empty, the tag also gets a space and a rendering of that set. The tag is
 * then stored with the current time.
 */
package heartbeat;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.Callable;

public final class HeartbeatInfoCallable implements Callable {

	public final HeartbeatInfoImpl owner;

	public HeartbeatInfoCallable(HeartbeatInfoImpl owner) {
		this.owner = owner;
	}

	/**
	 * Stores a heartbeat under a tag built from the provider's text and, if
	 * present, its registered entries.
	 */
	@Override
	public Object call() {
		// Locking the owner keeps heartbeat writes from callables of the same instance from
		// overlapping.
		synchronized (owner) {
			final HeartBeatStorage storage =
					(HeartBeatStorage) this.owner.storage.get();
			final long l = System.currentTimeMillis();
			final var agent = (K1.b_2) this.owner.clock.get();
			final K1.c_2 registry = agent.b;
			Set entries;
			// Reading the shared set under its own lock keeps it from changing while it is
			// wrapped. The wrapper is a read-only view and not a copy.
			synchronized ((HashSet) registry.b) {
				entries = Collections.unmodifiableSet((HashSet) registry.b);
			}
			String str = agent.a;
			if (!entries.isEmpty()) {
				final var builder = new StringBuilder().append(str).append(' ');
				Set versions;
				synchronized ((HashSet) registry.b) {
					versions = Collections.unmodifiableSet((HashSet) registry.b);
				}
				str = builder.append(K1.b_2.a(versions)).toString();
			}

			storage.storeHeartBeat(str, l);
		}
		// Returns null because the stored heartbeat is the only effect.
		return null;
	}
}
