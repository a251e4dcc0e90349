/*
 * Opens HTTP connections only for https URLs, with a 15-second connect timeout, a 10-second read
 * timeout and redirects switched off.
 */
package network;

import android.net.Uri;
import net.openid.appauth.Preconditions;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.TimeUnit;

public final class ThreadSchedulers {

	public static final ThreadSchedulers instance = new ThreadSchedulers();
	public static final int connectTimeoutMs =
			(int) TimeUnit.SECONDS.toMillis(15);
	public static final int readTimeoutMs =
			(int) TimeUnit.SECONDS.toMillis(10);

	public final HttpURLConnection openHttpsConnection(Uri url) throws IOException {
		Preconditions.checkNotNull(url, "url must not be null");
		// Any other scheme, plain http included, fails this check before a connection is opened.
		Preconditions.checkArgument("https".equals(url.getScheme()),
				"only https connections are permitted");
		final var connection = (HttpURLConnection) new URL(url.toString())
				.openConnection();
		connection.setConnectTimeout(connectTimeoutMs);
		connection.setReadTimeout(readTimeoutMs);
		// Redirects are not followed, so a redirect response reaches the caller unchanged and
		// cannot silently move to a non-https location.
		connection.setInstanceFollowRedirects(false);
		return connection;
	}
}
