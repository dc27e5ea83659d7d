/*
 * Stops a request with NoConnectivityException when the device reports no active network, so
 * nothing further down the chain runs.
 */
package ru.bravilor.data.base.remote.client;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Response;

import ru.bravilor.data.base.NoConnectivityException;

public class NetworkConnectionInterceptor implements Interceptor {
	private final Context mContext;

	public NetworkConnectionInterceptor(Context context) {
		mContext = context;
	}

	@Override
	public Response intercept(Chain chain) throws IOException {
		if (!isConnected()) {
			throw new NoConnectivityException();
		}
		return chain.proceed(chain.request().newBuilder().build());
	}

	public boolean isConnected() {
		ConnectivityManager manager = (ConnectivityManager) mContext.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = manager.getActiveNetworkInfo();
		// A network that is still connecting counts as connected. No active network, where info is
		// null, counts as offline.
		return (info != null && info.isConnectedOrConnecting());
	}
}
