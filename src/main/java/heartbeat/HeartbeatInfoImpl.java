/*
 * Schedules heartbeat recording. sendHeartbeatInfo returns early when there are no providers or
 * when k_2.a(context) is false. Otherwise it hands a HeartbeatInfoCallable to a one-thread
 * executor, and that callable reads the storage and clock fields back from this object. The
 * constructor builds the storage holder from the context and the persistence key.
 */
package heartbeat;

import G0.q_2;

import I.k_2;

import I1.e_2;
import I1.f_2;

import J1.a_2;

import S0.g;

import android.content.Context;

import java.util.Set;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public final class HeartbeatInfoImpl implements e_2, f_2 {

	/**
	 * One factory is shared by every instance, so every heartbeat thread carries the same name.
	 */
	public static final HeartbeatThreadFactory THREAD_FACTORY =
			new HeartbeatThreadFactory();
	public final D1.f_2 storage;
	public final Set providers;
	public final ThreadPoolExecutor executor;
	public final a_2 clock;
	public final Context context;

	public HeartbeatInfoImpl(Context context,
			String persistenceKey,
			Set providers,
			a_2 clock) {
		final var storage =
				new D1.f_2(1, context, persistenceKey);
		// Core size 0, a maximum of 1 and an unbounded queue mean tasks run one at a time in
		// submission order. The single thread exits after 30 idle seconds.
		final var threadPoolExecutor =
				new ThreadPoolExecutor(0, 1, 30L, TimeUnit.SECONDS,
						new LinkedBlockingQueue(), THREAD_FACTORY);
		this.storage = storage;
		this.providers = providers;
		executor = threadPoolExecutor;
		this.clock = clock;
		this.context = context;
	}

	public void sendHeartbeatInfo() {
		// With no providers there is nothing to report, so no callable is created.
		if (providers.size() <= 0) {
			final var tcs = new g();
			tcs.d(null);
			return;
		}
		if (!k_2.a(context)) {
			final var tcs = new g();
			tcs.d(null);
			return;
		}
		final var heartbeatInfoCallable = new HeartbeatInfoCallable(this);
		final var executor = this.executor;
		q_2.d(executor, "Executor must not be null");
		final var task = new g();
		executor.execute(new F0.q_2(task, heartbeatInfoCallable, 8,
				false));
	}
}
