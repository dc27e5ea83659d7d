/*
 * Reads the handshake token from shared preferences before each request and writes back any new
 * token the response header carries. This lets the value rotate without callers taking part.
 */
package ru.bravilor.data.base.remote.client;

import android.content.Context;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

import ru.bravilor.data.local.preferences.SharedPreferencesHelper;

/**
 * Keeps the handshake with the second API: sends the stored handshake token with each request
 * and stores the new one whenever the server hands it out in the same header.
 */
public class HandshakeInterceptor implements Interceptor {
    static final String HANDSHAKE_HEADER = "X-HANDSHAKE-TOKEN";
    private final SharedPreferencesHelper sp;

    public HandshakeInterceptor(Context context) {
        sp = SharedPreferencesHelper.getInstance(context);
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        String token = sp.getHandshakeToken();
        // With an empty or absent stored token, the request goes out without the header.
        if (token != null && !token.isEmpty()) {
            request = request.newBuilder().header(HANDSHAKE_HEADER, token).build();
        }
        Response response = chain.proceed(request);
        String newToken = response.header(HANDSHAKE_HEADER);
        // An absent or empty response header leaves the stored token alone, and an unchanged token
        // skips the write.
        if (newToken != null && !newToken.isEmpty() && !newToken.equals(token)) {
            sp.setHandshakeToken(newToken);
        }
        return response;
    }
}
