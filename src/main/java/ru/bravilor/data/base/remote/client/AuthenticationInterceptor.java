/*
 * Fills in the X-TOKEN header from the stored registration token when a request doesn't already
 * carry a non-empty one.
 */
package ru.bravilor.data.base.remote.client;

import android.content.Context;
import android.text.TextUtils;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

import ru.bravilor.data.local.preferences.SharedPreferencesHelper;

public class AuthenticationInterceptor implements Interceptor {
    private final static String AUTH_HEADER = "X-TOKEN";
    private SharedPreferencesHelper sp;

    public AuthenticationInterceptor(Context context) {
        sp = SharedPreferencesHelper.getInstance(context);
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request originalRequest = chain.request();
        String xTokenHeader = originalRequest.headers().get(AUTH_HEADER);
        // Covers both a missing header and one set to an empty string. A non-empty value already
        // present on the request wins over the stored token.
        if (TextUtils.isEmpty(xTokenHeader)) {
            // Looked up on each request, rather than once when the interceptor is constructed.
            String token = sp.getRegisterToken();
            //Если токена пустой, то добавляем хедеры без авторизации
            if (token != null) {
                return chain.proceed(originalRequest.newBuilder().header(AUTH_HEADER, token).build());
            } else {
                // With no stored token the header is still sent, with an empty value.
                return chain.proceed(originalRequest.newBuilder().header(AUTH_HEADER, "").build());
            }
        } else {
            //добавляем хедер, который задан в коде
            return chain.proceed(chain.request().newBuilder().build());
        }
    }
}
