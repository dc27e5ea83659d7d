/*
 * Adds fixed platform and version headers, and adds the stored chat user id when the request has
 * no X-USER-ID of its own. It then calls addHeaders, the hook that subclasses fill in, before
 * sending.
 */
package ru.bravilor.data.base.remote.client;

import android.content.Context;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

import ru.bravilor.BuildConfig;
import ru.bravilor.data.local.preferences.SharedPreferencesHelper;

/**
 * Adds the X- headers of the first API: the platform, the app version and, once the chat user is
 * known, its id (X-USER-ID, which a request may also set itself).
 */
public class XHeadersInterceptor implements Interceptor {
    protected final SharedPreferencesHelper sp;

    public XHeadersInterceptor(Context context) {
        sp = SharedPreferencesHelper.getInstance(context);
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        Request.Builder builder = request.newBuilder()
                .header("X-PLATFORM", "android")
                .header("X-APP-VERSION", BuildConfig.VERSION_NAME);
        String userId = sp.getPnUserId();
        // A request's own X-USER-ID wins, and a null or empty stored id adds nothing.
        if (request.header("X-USER-ID") == null && userId != null && !userId.isEmpty()) {
            builder.header("X-USER-ID", userId);
        }
        // Runs last, so a subclass may overwrite any header set above.
        addHeaders(builder);
        return chain.proceed(builder.build());
    }

    protected void addHeaders(Request.Builder builder) {
    }
}
