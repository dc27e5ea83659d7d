/*
 * Clears the user data through the parent first, then nulls the stored handshake token, so
 * HandshakeInterceptor stops sending it.
 */
package ru.bravilor.data.base.remote.client;

import android.content.Context;

/**
 * UnLoginInterceptor for the second API, whose calls also carry the handshake token: a lost
 * session drops that token too.
 */
public class UnLoginInterceptor2 extends UnLoginInterceptor {

    public UnLoginInterceptor2(Context context, boolean isNoInterceptClient) {
        super(context, isNoInterceptClient);
    }

    @Override
    protected void onUnLogin() {
        super.onUnLogin();
        sp.setHandshakeToken(null);
    }
}
