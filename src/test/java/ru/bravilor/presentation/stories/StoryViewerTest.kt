/*
 * Opens StoryListActivity under Robolectric against a local HTTP server that the companion starts
 * once for the whole class, then checks the pager, the story it shows and what gets launched when
 * that story's page runs out. All waiting goes through until, which drains the main looper so work
 * posted to the main thread runs, then polls for a non-null value and fails after ten seconds.
 */
package ru.bravilor.presentation.stories

import android.content.Context
import android.content.Intent
import android.os.Looper
import android.widget.Button
import android.widget.ImageView
import androidx.test.core.app.ApplicationProvider
import backend.BackendServer
import com.google.firebase.FirebaseApp
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import ru.bravilor.MainApplication
import ru.bravilor.R
import ru.bravilor.data.local.preferences.SharedPreferencesHelper
import ru.bravilor.presentation.MainActivity
import ru.bravilor.presentation.widgets.ExtViewPager
import java.time.Duration

/**
 * The search screen's stories row opens StoryListActivity for the tapped id (seed.json: story 1, after story 2 that
 * the row leaves out); the viewer shows that story, and the end of its last page brings the main screen to front.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = MainApplication::class)
class StoryViewerTest {
    companion object {
        // before BuildConfig / APIClient load: their URLs are read once per class loader
        private val server: BackendServer = backend.TestBackend.start()
        @JvmStatic @AfterClass fun stop() = server.stop()
    }

    /**
     * Stopping Koin after each test leaves no global context behind for the next test to collide
     * with.
     */
    @After fun tearDown() = stopKoin()

    private fun <T : Any> until(what: String, value: () -> T?): T {
        val end = System.currentTimeMillis() + 10_000
        while (true) {
            shadowOf(Looper.getMainLooper()).idle()
            value()?.let { return it }
            check(System.currentTimeMillis() < end) { "timed out waiting for $what" }
            Thread.sleep(20)
        }
    }

    @Test fun theTappedStoryIsShownAndTheEndOfTheLastPageReturnsToTheMainScreen() {
        val app: Context = ApplicationProvider.getApplicationContext()
        // On a device the manifest's FirebaseInitProvider does this before the app starts; Robolectric starts no
        // provider until it is asked for. The intent's token refresh then fails here (no Play services) and sends nothing.
        FirebaseApp.initializeApp(app)
        // setup() takes the activity through create, start and resume and makes it visible, with
        // story id 1 carried in its intent.
        val controller = Robolectric.buildActivity(StoryListActivity::class.java, StoryListActivity.makeIntent(app, 1)).setup()
        val activity = controller.get()
        val pager = activity.findViewById<ExtViewPager>(R.id.multiStoriesView)
        val adapter = until("stories") { pager.adapter as? MultiStoryPagerAdapter }
        assertEquals(listOf(2, 1), adapter.stories.map { it.id })
        // Position 1 holds story 1, so the pager opened on the tapped story and not at its first
        // item.
        assertEquals(1, pager.currentItem)
        val story = adapter.getStoryViewAtPos(1)
        assertEquals("Старт продаж", story.findViewById<ImageView>(R.id.original_image).contentDescription)
        assertEquals("Смотреть", story.findViewById<Button>(R.id.link).text.toString())
        val sp = SharedPreferencesHelper.getInstance(app)!!
        until("page seen") { sp.getViewedStories(1).takeIf { it == listOf(1) } }   // the page started playing

        // No activity has been started yet, so the main screen can come only from the page running
        // out, not from opening the viewer.
        assertNull(shadowOf(activity).nextStartedActivity)

        // its one page runs out (the image from img.example fails, which also lets it play)
        val started = until("main screen") {
            // Each try moves the main looper's clock a second ahead, which lets the page's timer
            // expire without real waiting.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
            shadowOf(activity).nextStartedActivity
        }
        assertEquals(MainActivity::class.java.name, started.component!!.className)
        // The flags are exactly REORDER_TO_FRONT, which brings an existing main screen forward
        // instead of stacking a new one.
        assertEquals(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT, started.flags)
        // The viewer does not finish when it launches the main screen; it finishes only once it is
        // paused and stopped.
        assertFalse(activity.isFinishing)
        controller.pause().stop()   // covered by the main screen
        assertTrue(activity.isFinishing)
    }
}
