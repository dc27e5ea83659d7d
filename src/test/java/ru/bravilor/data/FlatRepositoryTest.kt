/*
 * Tests FlatRepositoryImpl over a Retrofit client assembled from the app's interceptor, call
 * adapter and Gson converter, with MockWebServer as the server. Each test queues a JSON reply,
 * calls the repository, then checks the parsed result or error and the request that was sent. The
 * connectivity interceptor is built on the application context, so clearing Robolectric's active
 * network makes calls fail before they reach the server.
 */
package ru.bravilor.data

import android.content.Context
import android.net.ConnectivityManager
import androidx.test.core.app.ApplicationProvider
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.fail
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import ru.bravilor.data.base.NoConnectivityException
import ru.bravilor.data.base.remote.client.NetworkConnectionInterceptor
import ru.bravilor.data.base.remote.client.RetryCallAdapterFactory
import ru.bravilor.data.flat.noncommercial.FlatRepositoryImpl
import ru.bravilor.data.flat.noncommercial.model.remote.FlatCardApi
import ru.bravilor.data.flat.noncommercial.model.remote.FlatsApi2

/** The flat card and reservation calls through a Retrofit client with the app's pieces. */
@RunWith(RobolectricTestRunner::class)
class FlatRepositoryTest {
    /**
     * JUnit builds a new instance for every test, so each test gets its own server.
     */
    private val server = MockWebServer()
    private lateinit var repository: FlatRepositoryImpl

    @Before
    fun setUp() {
        server.start()
        val context = ApplicationProvider.getApplicationContext<Context>()
        // The base URL ends in /api/, and the API's relative paths resolve beneath it, as the
        // checked path /api/v1/flats/12 shows.
        val retrofit = Retrofit.Builder()
            .baseUrl(server.url("/api/"))
            .client(OkHttpClient.Builder().addInterceptor(NetworkConnectionInterceptor(context)).build())
            .addCallAdapterFactory(RetryCallAdapterFactory.create())
            .addConverterFactory(GsonConverterFactory.create())
            .build()
        // Both API interfaces come from the same client, so every call goes through the same
        // interceptor and adapter.
        repository = FlatRepositoryImpl(retrofit.create(FlatCardApi::class.java), retrofit.create(FlatsApi2::class.java))
    }

    @After
    fun tearDown() = server.shutdown()

    @Test
    fun flatCardComesBackAsResult() = runBlocking {
        // A single queued reply for a single request. MockResponse defaults to status 200.
        server.enqueue(MockResponse().setBody("""{"result":{"id":12,"price":5100000,"floor":3}}"""))
        val response = repository.getFlat(12)
        assertEquals(12, response.result?.id)
        assertEquals(3, response.result?.floor)
        assertNull(response.error)
        // takeRequest returns the first request the server received, waiting for one if needed.
        assertEquals("/api/v1/flats/12", server.takeRequest().path)
    }

    @Test
    fun serverRefusalComesBackAsError() = runBlocking {
        // The reply has status 200 with an error body, so the refusal is read from the body and
        // not from the HTTP status.
        server.enqueue(MockResponse().setBody("""{"error":{"error_code":107,"error_message":"Квартира уже забронирована"}}"""))
        val response = repository.reserveFlat(12, electronic = true)
        assertNull(response.result)
        assertEquals(107, response.error?.error_code)
        assertEquals("Квартира уже забронирована", response.error?.error_message)
        // Checks the exact JSON that Gson wrote, including field names and their order.
        assertEquals("""{"flat_id":12,"electronic":true}""", server.takeRequest().body.readUtf8())
    }

    @Test
    fun noNetworkFailsBeforeAnyRequest() = runBlocking {
        val manager = ApplicationProvider.getApplicationContext<Context>()
            .getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // Once the active network is null, the device counts as offline.
        shadowOf(manager).setActiveNetworkInfo(null)
        try {
            repository.getFlat(12)
            fail("expected NoConnectivityException")
        } catch (e: NoConnectivityException) {
            // A count of 0 shows that the interceptor threw before anything was sent.
            assertEquals(0, server.requestCount)
        }
    }
}
