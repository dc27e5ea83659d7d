/*
 * Lets a single API call override the client's connect, read and write timeouts through request
 * headers, then strips those headers before passing the request on.
 */
package ru.bravilor.data.base.remote.client;

import android.text.TextUtils;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Header parameter for setting in your api-call as:
 * <pre class="prettyprint">&#64;Headers({
 * TimeoutInterceptor.CONNECT_TIMEOUT + ": 10000",
 * TimeoutInterceptor.READ_TIMEOUT + ": 5000",
 * TimeoutInterceptor.WRITE_TIMEOUT + ": 5000"
 * })</pre>
 */
public class TimeoutInterceptor implements Interceptor {

	public static final String CONNECT_TIMEOUT = "CONNECT_TIMEOUT";

	public static final String READ_TIMEOUT = "READ_TIMEOUT";

	public static final String WRITE_TIMEOUT = "WRITE_TIMEOUT";

	@Override
	public Response intercept(Chain chain) throws IOException {
		Request request = chain.request();

		String connectTimeout = request.header(CONNECT_TIMEOUT);
		String readTimeout = request.header(READ_TIMEOUT);
		String writeTimeout = request.header(WRITE_TIMEOUT);

		// Header values are whole milliseconds parsed with Integer.valueOf. Text that isn't an
		// integer makes that call throw NumberFormatException.
		if (connectTimeout != null && !TextUtils.isEmpty(connectTimeout)) {
			// For example, a CONNECT_TIMEOUT header of 10000 gives this call a 10-second connect
			// limit instead of the client's 60000 ms. A header that is absent or empty leaves the
			// client's value in place.
			chain = chain.withConnectTimeout(Integer.valueOf(connectTimeout), TimeUnit.MILLISECONDS);
		}
		if (readTimeout != null && !TextUtils.isEmpty(readTimeout)) {
			chain = chain.withReadTimeout(Integer.valueOf(readTimeout), TimeUnit.MILLISECONDS);
		}
		if (writeTimeout != null && !TextUtils.isEmpty(writeTimeout)) {
			chain = chain.withWriteTimeout(Integer.valueOf(writeTimeout), TimeUnit.MILLISECONDS);
		}

		// Remove custom header
		Request.Builder builder = request.newBuilder();
		builder.removeHeader(CONNECT_TIMEOUT);
		builder.removeHeader(READ_TIMEOUT);
		builder.removeHeader(WRITE_TIMEOUT);

		// The request goes through the adjusted chain, so the new timeouts apply only to the rest
		// of this call and other calls keep the client defaults.
		return chain.proceed(builder.build());
	}

}
