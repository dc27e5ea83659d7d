/*
 * Sees each response after the rest of the chain has run. On a 401 to a registered user it clears
 * the stored user data through onUnLogin, which subclasses extend. The response itself always
 * reaches the caller unchanged.
 */
package ru.bravilor.data.base.remote.client;

import android.content.Context;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Response;

import ru.bravilor.data.local.preferences.SharedPreferencesHelper;

/**
 * When the server answers 401 to a request that carried a user token, the session is over: the
 * stored user data is cleared, so the app shows the user as logged out. The no-intercept client
 * passes such answers on untouched.
 */
public class UnLoginInterceptor implements Interceptor {
    protected static final int UNAUTHORIZED = 401;
    protected final SharedPreferencesHelper sp;
    protected final boolean isNoInterceptClient;

    public UnLoginInterceptor(Context context, boolean isNoInterceptClient) {
        this.sp = SharedPreferencesHelper.getInstance(context);
        this.isNoInterceptClient = isNoInterceptClient;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Response response = chain.proceed(chain.request());
        // All three conditions must hold: a no-intercept client, a status other than 401, or no
        // stored register token each leave the data untouched.
        if (!isNoInterceptClient && response.code() == UNAUTHORIZED && sp.getRegisterToken() != null) {
            onUnLogin();
        }
        return response;
    }

    protected void onUnLogin() {
        sp.clearUserData();
    }
}
