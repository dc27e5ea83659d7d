/*
 * Runs the app's auth and registration Retrofit interfaces end to end against the TestBackend
 * server that the companion starts. makeApi builds each interface from APIClient's PN client for
 * the application context, so the calls use the app's own client settings. The server has to start
 * before anything loads APIClient, which is why it starts in a companion initialiser and stops
 * once after all tests. Each test makes its suspend calls inside runBlocking and checks the
 * response's result and error fields.
 */
package ru.bravilor.data.base.remote.client

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import backend.BackendServer
import backend.TestBackend
import kotlinx.coroutines.runBlocking
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import ru.bravilor.data.auth.model.remote.AuthApi
import ru.bravilor.data.auth.model.remote.request.AuthRequest
import ru.bravilor.data.registration.model.remote.RegistrationApi
import ru.bravilor.data.registration.model.remote.request.RegistrationCodeRequest
import ru.bravilor.data.registration.model.remote.request.RegistrationRequest

/**
 * The app's Retrofit interfaces through APIClient's PN client (as RepositoryModule's makeApi builds them) against the backend stand-in.
 */
@RunWith(RobolectricTestRunner::class)
class APIClientBackendTest {
    companion object {
        // Set before BuildConfig and APIClient load: their URLs are read once.
        private val server: BackendServer = TestBackend.start()

        @JvmStatic @AfterClass
        fun stop() = server.stop()
    }

    private val context = ApplicationProvider.getApplicationContext<Context>()

    /**
     * newBuilder().build() makes a new Retrofit with the PN client's settings, and create is then
     * called on that instance.
     */
    private fun <T> makeApi(clazz: Class<T>): T = APIClient.getPnClient(context).newBuilder().build().create(clazz)

    @Test
    fun loginGivesATokenAndAWrongPasswordIsRefused() = runBlocking {
        val auth = makeApi(AuthApi::class.java)
        val ok = auth.auth(AuthRequest("79990001122", "secret12"))
        assertNull(ok.error)
        assertFalse(ok.result.isNullOrEmpty())
        // The same phone with another password gets no result, and the refusal comes back as error
        // code 106.
        val refused = auth.auth(AuthRequest("79990001122", "wrong"))
        assertNull(refused.result)
        assertEquals(106, refused.error?.error_code)
    }

    @Test
    fun registrationRefusesAWrongSmsCode() = runBlocking {
        val api = makeApi(RegistrationApi::class.java)
        // The token from the first registration step is what registerCode takes as its first
        // argument. The two !! make the test fail at once if the server leaves out either part.
        val token = api.registration(RegistrationRequest("79115550001")).result!!.token!!
        val wrong = api.registerCode(token, RegistrationCodeRequest("x"))
        // Unlike the login refusal, a wrong code is reported as result false with no error object.
        assertEquals(false, wrong.result)
        assertNull(wrong.error)
    }
}
