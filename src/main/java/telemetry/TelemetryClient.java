/*
 * Client for the ClientTelemetry API. requestTelemetry wraps the given data in a call object with
 * one required feature, submits it through the inherited b method and returns that method's
 * result.
 */
package telemetry;

import D.h_2;

import E0.d_2;
import E0.e_2;

import F0.z_2;

import G0.i_2;

import S0.g;

import android.content.Context;

public final class TelemetryClient extends e_2 {

	/**
	 * One API descriptor, named ClientTelemetry.API, is shared by all clients.
	 */
	public static final S1.a_2 API =
			new S1.a_2("ClientTelemetry.API", new F1.b_2(1),
					new s1.e_2(1));

	/**
	 * Sends the given telemetry data to the service.
	 */
	public g requestTelemetry(i_2 data) {
		final var service = new h_2(1);
		final D0.c_2[] features = {N0.c_2.a};
		service.b =
				new K1.c_2(5, data);
		return b(2, new z_2(service, features));
	}

	public TelemetryClient(Context context,
			S1.a_2 api, E0.b_2 scheduler,
			d_2 handler) {
		super(context, api, scheduler, handler);
	}
}
