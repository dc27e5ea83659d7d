/*
 * Runs on the calling OkHttp thread. When no J token is stored and a register token exists, it
 * blocks on a separate Retrofit call to fetch one, then attaches it, and clears it again on a 401.
 */
package ru.bravilor.data.base.remote.client

import android.content.Context
import kotlinx.coroutines.runBlocking
import okhttp3.Interceptor
import okhttp3.Response
import retrofit2.Retrofit
import ru.bravilor.data.auth.model.remote.AuthApi
import ru.bravilor.data.local.preferences.SharedPreferencesHelper

/**
 * Sends the J token with every request of the first API. A logged-in user without one gets it
 * from `receiveJ` (through the token client) and it is kept in prefs `j_token`; a 401 answer
 * drops it, so the next request asks for a new one.
 */
class JTokenInterceptor(private val context: Context) : Interceptor {
    private val sp = SharedPreferencesHelper.getInstance(context)

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        var token = sp.getJToken()
        // Only a user with a stored register token fetches a J token; everyone else proceeds
        // without the header.
        if (token.isNullOrEmpty() && sp.getRegisterToken() != null) {
            // runCatching turns any failure of the fetch into null, so a failed fetch never fails
            // the original request; the request simply goes out without a token.
            token = runBlocking { runCatching { authApi().getJToken().result }.getOrNull() }
            if (!token.isNullOrEmpty()) sp.setJToken(token)
        }
        if (token.isNullOrEmpty()) return chain.proceed(request)
        val response = chain.proceed(request.newBuilder().header(J_TOKEN_HEADER, token).build())
        // Storing "" rather than null still counts as empty at the next isNullOrEmpty check, which
        // starts a fresh fetch.
        if (response.code == 401) sp.setJToken("")
        return response
    }

    /**
     * A new Retrofit instance is built for every fetch, pointed at the first API's base URL and
     * using the token client.
     */
    private fun authApi(): AuthApi = Retrofit.Builder()
        .baseUrl(APIClient.getPnApiBaseUrl(context))
        .client(APIClient.getOkHttpClient2ForToken(context, true))
        .addConverterFactory(APIClient.getGsonFactory())
        .build()
        .create(AuthApi::class.java)

    companion object {
        const val J_TOKEN_HEADER = "X-J-TOKEN"
    }
}
