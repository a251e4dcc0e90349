/*
 * Binds to the Google Play services client telemetry service. Its overrides supply the interface
 * descriptor, the action that starts the service and the feature list, and turn the raw binder
 * into an interface object. The constructor passes 270 and both callbacks to the base class, and
 * keeps the client settings.
 */
package telemetry;

import F0.o_2;

import G0.j_2;

import I0.a_2;

import android.content.Context;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Looper;

/**
 * TelemetryServiceClient is responsible for providing an API obtain the
 * TelemetryService object
 *
 */
public final class TelemetryServiceClient extends com.google.android.gms.common.internal.a_2 {

	public final j_2 clientSettings;

	public TelemetryServiceClient(Context context, Looper looper,
			A3.b_2 subscription, j_2 clientSettings,
			o_2 connectionCallbacks,
			o_2 connectionFailedListener) {
		super(context, looper, 270, subscription, connectionCallbacks,
				connectionFailedListener);
		this.clientSettings = clientSettings;
	}

	@Override
	public int m() {
		return 203400000;
	}

	@Override
	public IInterface n(IBinder service) {
		// A null binder gives null instead of a proxy.
		if (service == null) {
			return null;
		}
		final var iInterface =
				service.queryLocalInterface("com.google.android.gms.common.internal.service.IClientTelemetryService");
		// A local implementation of type a_2 is used as is; any other binder is wrapped together
		// with the descriptor string.
		return iInterface instanceof a_2? (a_2)iInterface
				: new a_2(service,
						"com.google.android.gms.common.internal.service.IClientTelemetryService");
	}

	@Override
	public D0.c_2[] o() {
		return N0.c_2.b;
	}

	@Override
	public Bundle p() {
		// getClass throws NullPointerException when clientSettings is null, so missing settings
		// fail here rather than later.
		clientSettings.getClass();
		return new Bundle();
	}

	@Override
	public String r() {
		return "com.google.android.gms.common.internal.service.IClientTelemetryService";
	}

	@Override
	public String s() {
		return "com.google.android.gms.common.telemetry.service.START";
	}

	@Override
	public boolean t() {
		return true;
	}
}
