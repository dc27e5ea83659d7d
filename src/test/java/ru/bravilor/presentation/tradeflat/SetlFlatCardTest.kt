/*
 * Signs the seeded user in through the real LoginViewModel before each test, then hosts
 * SetlFlatCardFragment in a bare AppCompatActivity and checks what the card shows and how its
 * photo gallery and full-screen viewer stay in step. Login and the card both load over HTTP from
 * the server that the companion starts once per class. Every wait therefore goes through until,
 * which idles the main looper and polls a condition for up to ten seconds. Koin is stopped after
 * each test, and the server after the whole class.
 */
package ru.bravilor.presentation.tradeflat

import android.app.Application
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.core.os.bundleOf
import androidx.test.core.app.ApplicationProvider
import androidx.viewpager.widget.ViewPager
import backend.BackendServer
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.koin.core.parameter.parametersOf
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import ru.bravilor.MainApplication
import ru.bravilor.R
import ru.bravilor.data.local.preferences.SharedPreferencesHelper
import ru.bravilor.data.oldapi.response.Trade
import ru.bravilor.presentation.auth.login.LoginViewModel
import ru.bravilor.presentation.base.recycler.ViewPagerAdapter
import ru.bravilor.presentation.tradeflat.setlflat.SetlFlatCardFragment

/** The trade-in contract card of the seeded user's contract 7001 and its image viewer, against the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
@Config(application = MainApplication::class)
class SetlFlatCardTest {
    companion object {
        // before BuildConfig / APIClient load: their URLs are read once per class loader
        private val server: BackendServer = backend.TestBackend.start()
        @JvmStatic @AfterClass fun stop() = server.stop()
    }

    private val app: Application = ApplicationProvider.getApplicationContext()
    /**
     * This is a getter, so each use reads whichever global Koin context is current, not one fixed
     * when the test object was built.
     */
    private val koin get() = GlobalContext.get()

    @After fun tearDown() = stopKoin()

    /**
     * Each pass idles the main looper and then tests the condition. Tries are 20 ms apart, and
     * after ten seconds of failures it throws IllegalStateException naming what it waited for.
     */
    private fun until(what: String, condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (true) {
            shadowOf(Looper.getMainLooper()).idle()
            if (condition()) return
            check(System.currentTimeMillis() < end) { "timed out waiting for $what" }
            Thread.sleep(20)
        }
    }

    /**
     * Wiping stored user data first means a register token can appear only from this login. The
     * wait ends when one is stored, which is how the test knows login finished.
     */
    @Before fun login() {
        runBlocking { koin.get<SharedPreferencesHelper>().clearUserDataSync() }   // as the app's logout does
        // parametersOf(null) passes null as the view model's injection parameter.
        val vm: LoginViewModel = koin.get { parametersOf(null) }
        vm.onPhoneChange("79990001122")
        vm.onPasswordChange("secret12")
        vm.onLoginClick(app)
        until("login") { !koin.get<SharedPreferencesHelper>().getRegisterToken().isNullOrEmpty() }
    }

    /** The card hosted with the arguments that SetlFlatScreen gives it (the plan image from the list), once loaded. */
    private fun openCard(): View {
        val host = Robolectric.buildActivity(AppCompatActivity::class.java)
        // The theme is set before setup() creates the window, because AppCompatActivity refuses to
        // start under a theme that is not AppCompat.
        host.get().setTheme(R.style.AppTheme)
        val activity = host.setup().get()
        val card = SetlFlatCardFragment().apply {
            // The contract id goes in as a string, and subtitle is null here. That lets the wait
            // below treat a non-empty subtitle view as the sign that the contract has loaded.
            arguments = bundleOf(Trade.ID_ATTRIBUTE to "7001", "title" to "Квартира", "subtitle" to null, "image" to "https://img.example/plans/1003.png")
        }
        // commitNow attaches the fragment synchronously, so requireView() on the next line already
        // has a view.
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, card).commitNow()
        val root = card.requireView()
        until("contract") { root.findViewById<TextView>(R.id.subtitle).text.isNotEmpty() }
        return root
    }

    /**
     * Depth-first search that checks the receiver before its children and returns the first view
     * of the given type that passes match. It returns null when nothing matches; views that are
     * not ViewGroups end the recursion.
     */
    private fun <T : View> View.find(type: Class<T>, match: (T) -> Boolean = { true }): T? {
        if (type.isInstance(this) && match(type.cast(this)!!)) return type.cast(this)
        return (this as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { g.getChildAt(it).find(type, match) } }
    }

    @Test
    fun cardShowsTheContractAndItsPhotos() {
        val root = openCard()
        assertEquals(app.getString(R.string.contract_number, "ДДУ-7001"), root.findViewById<TextView>(R.id.subtitle).text.toString())
        val gallery = root.findViewById<ViewPager>(R.id.flatPager).adapter!!
        // the plan from the arguments stays once, the floor plan of the contract joins it
        assertEquals(2, gallery.count)
        assertEquals("На этаже", gallery.getPageTitle(1))
    }

    @Test
    fun tapOnAPhotoOpensTheViewerThatMovesTheGalleryAndIsClearedOnDismissal() {
        val gallery = openCard().findViewById<ViewPager>(R.id.flatPager)
        // Selecting page 1 does not create its image view at once, hence the wait before searching
        // for it.
        gallery.currentItem = 1
        until("second photo") { gallery.find(View::class.java) { it.id == R.id.image && it.contentDescription == "На этаже" } != null }
        // The view is searched again because the wait reports only that it exists.
        gallery.find(View::class.java) { it.id == R.id.image && it.contentDescription == "На этаже" }!!.performClick()
        shadowOf(Looper.getMainLooper()).idle()

        // The viewer is a Dialog, so Robolectric's record of the last shown dialog finds it
        // without any reference from the fragment.
        val dialog = ShadowDialog.getLatestDialog()
        assertTrue(dialog.isShowing)
        val viewerPager = dialog.window!!.decorView.find(ViewPager::class.java)!!
        // The viewer has as many pages as the gallery and opens on the tapped page.
        assertEquals(gallery.adapter!!.count, viewerPager.adapter!!.count)
        assertEquals(1, viewerPager.currentItem)

        // Paging the viewer must move the card's gallery to the same position.
        viewerPager.currentItem = 0
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(0, gallery.currentItem)

        dialog.dismiss()
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse(dialog.isShowing)
        // Once the dialog is dismissed, the gallery's adapter holds no viewer.
        assertNull((gallery.adapter as ViewPagerAdapter).viewer)
    }
}
