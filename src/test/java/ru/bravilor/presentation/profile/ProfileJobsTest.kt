/*
 * Logs in before each test through the LoginViewModel taken from the Koin graph, then asks
 * DocumentsViewModel instances for a flat's documents and polls their view state until data or an
 * error shows. The backend server starts once when the class loads, so every test shares its port
 * and seeded data, and it is stopped after the class. Koin is stopped after each test, so the next
 * test reads whatever graph is started for it.
 */
package ru.bravilor.presentation.profile

import android.content.Context
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import backend.BackendServer
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.koin.core.parameter.parametersOf
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import ru.bravilor.MainApplication
import ru.bravilor.data.local.preferences.SharedPreferencesHelper
import ru.bravilor.presentation.auth.login.LoginViewModel
import ru.bravilor.presentation.documents.DocumentsViewModel
import ru.bravilor.presentation.documents.model.DocumentListItems

/** The documents of a flat through the app's Koin graph, logged in as the seeded user, against the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
@Config(application = MainApplication::class)
class ProfileJobsTest {
    companion object {
        // before BuildConfig / APIClient load: their URLs are read once per class loader
        private val server: BackendServer = backend.TestBackend.start()
        @JvmStatic @AfterClass fun stop() = server.stop()
    }

    private val context = ApplicationProvider.getApplicationContext<Context>()
    private val koin get() = GlobalContext.get()
    private val prefs get() = koin.get<SharedPreferencesHelper>()

    @Before fun login() {
        // The token held before login is kept so that the wait below ends only on a new token, not
        // on one already left in the preferences.
        val before = prefs.getRegisterToken()
        // The login model is built with a null parameter; the phone and password are then set as a
        // user would type them before the click.
        val vm: LoginViewModel = koin.get { parametersOf(null) }
        vm.onPhoneChange("79990001122")
        vm.onPasswordChange("secret12")
        vm.onLoginClick(context)
        waitFor { prefs.getRegisterToken()?.takeIf { it != before } }
    }

    @After fun tearDown() = stopKoin()

    /**
     * Idles Robolectric's main looper before each read so posted work completes, and returns the
     * first non-null value; after ten seconds check throws an IllegalStateException, with a 20 ms
     * sleep between attempts.
     */
    private fun <T : Any> waitFor(read: () -> T?): T {
        val end = System.currentTimeMillis() + 10_000
        while (true) {
            shadowOf(Looper.getMainLooper()).idle()
            read()?.let { return it }
            check(System.currentTimeMillis() < end) { "timed out" }
            Thread.sleep(20)
        }
    }

    @Test fun documentsListTheFlatsFilesAndAnUnknownFlatGivesTheError() {
        val vm: DocumentsViewModel = koin.get { parametersOf(DocumentsViewModel.InitParams(1003, 0)) }
        vm.loadDocumentsList()
        // The items are accepted only once the first is a title item, so a Data state without its
        // heading does not end the wait; the assertions then read the item after it.
        val items = waitFor { (vm.viewState.type as? DocumentsViewModel.State.Type.Data)?.items?.takeIf { it.first() is DocumentListItems.DocumentTitleItem } }
        assertEquals("Договор", (items[1] as DocumentListItems.DocumentItem).title)
        assertEquals("http://127.0.0.1:${server.port()}/files/contract/1003.pdf", (items[1] as DocumentListItems.DocumentItem).url)

        val unknown: DocumentsViewModel = koin.get { parametersOf(DocumentsViewModel.InitParams(999, 0)) }
        unknown.loadDocumentsList()
        // An id the backend has no flat for must reach the Error state; the wait fails the test if
        // it never does.
        waitFor { unknown.viewState.type as? DocumentsViewModel.State.Type.Error }
    }
}
