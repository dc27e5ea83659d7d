package ru.bravilor

import android.os.Looper
import backend.BackendServer
import backend.TestBackend
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import ru.bravilor.data.local.preferences.SharedPreferencesHelper
import ru.bravilor.domain.auth.AuthRepository
import ru.bravilor.presentation.MainActivity
import ru.bravilor.presentation.auth.AuthActivity
import ru.bravilor.presentation.splash.SplashActivity
import java.time.Duration

/**
 * The start: the launcher activity in MainApplication, with the backend stand-in as the app's servers.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = MainApplication::class)
class StartTest {
    companion object {
        private val server: BackendServer = TestBackend.start()

        @JvmStatic @AfterClass
        fun stop() = server.stop()
    }

    @After
    fun tearDown() {
        stopKoin()
    }

    private fun nextActivityFromSplash(): String {
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
        return shadowOf(splash).nextStartedActivity.component!!.className
    }

    @Test
    fun splashOpensTheLoginWhenLoggedOut() {
        GlobalContext.get().get<SharedPreferencesHelper>().clearUserData()
        assertEquals(AuthActivity::class.java.name, nextActivityFromSplash())
    }

    @Test
    fun splashOpensTheMainScreenOnceLoggedIn() {
        val koin = GlobalContext.get()
        val token = runBlocking { koin.get<AuthRepository>().auth("79990001122", "secret12") }.result!!
        koin.get<SharedPreferencesHelper>().setRegisterToken(token)
        assertEquals(MainActivity::class.java.name, nextActivityFromSplash())
    }
}
