/*
 * Builds the User-Agent from build constants on every request and replaces any User-Agent the
 * request already had. For example, id app.id, version 2.1 and code 21 on Android 14 give
 * "app.id/2.1 (21; Android 14)".
 */
package ru.bravilor.data.base.remote.client;

import android.os.Build;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Response;

import ru.bravilor.BuildConfig;

/**
 * Sends the app's id, version and Android release as the User-Agent of every request.
 */
public class UserAgentInterceptor implements Interceptor {
    private static final String USER_AGENT = "User-Agent";

    @Override
    public Response intercept(Chain chain) throws IOException {
        String userAgent = BuildConfig.APPLICATION_ID + "/" + BuildConfig.VERSION_NAME
                + " (" + BuildConfig.VERSION_CODE + "; Android " + Build.VERSION.RELEASE + ")";
        return chain.proceed(chain.request().newBuilder().header(USER_AGENT, userAgent).build());
    }
}
