/*
 * Helpers that bring the app up the way a device does for screen tests: they run the manifest's
 * providers, log the seeded user in through the app's own AuthRepository and prefs, and launch
 * MainActivity. The ComposeTestRule extensions poll the UI until text or a view shows up. On
 * timeout most of them throw an AssertionError that carries the printed semantics tree, so a
 * failure shows what was on screen. logIn needs Koin already started, because GlobalContext.get()
 * fails otherwise.
 */
package ru.bravilor

import android.content.ContentProvider
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.widget.TextView
import androidx.compose.ui.test.junit4.ComposeTestRule
import androidx.compose.ui.test.ComposeTimeoutException
import androidx.compose.ui.test.isRoot
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.printToString
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import kotlinx.coroutines.runBlocking
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import ru.bravilor.data.local.preferences.SharedPreferencesHelper
import ru.bravilor.domain.auth.AuthRepository
import ru.bravilor.presentation.MainActivity
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.hasAnyDescendant
import androidx.compose.ui.test.hasScrollToIndexAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.onLast
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollToNode

/** The app as a device starts it, for the screen tests (../shared/SCREENS.md), with the seeded user of the backend stand-in. */
object AppStart {
    /**
     * The seeded user's phone and password, used by logIn and StartTest by default.
     */
    const val PHONE = "79990001122"
    const val PASSWORD = "secret12"
    /**
     * A getter, so every read fetches the current application context.
     */
    val context: Context get() = ApplicationProvider.getApplicationContext()

    /** What the manifest's providers start before the first activity on a device; Robolectric starts none at launch. */
    @Suppress("UNCHECKED_CAST")
    fun providers() = context.packageManager.getPackageInfo(context.packageName, PackageManager.GET_PROVIDERS)
        .providers.orEmpty().sortedByDescending { it.initOrder }
        .forEach { Robolectric.buildContentProvider(Class.forName(it.name) as Class<ContentProvider>).create(it) }

    /** The seeded user logged in as the login screen leaves it (an earlier class's token logged out first). */
    fun logIn(phone: String = PHONE, password: String = PASSWORD) {
        val koin = GlobalContext.get()
        val prefs = koin.get<SharedPreferencesHelper>()
        // Runs before auth so that any token left by an earlier class is gone. The call is a
        // suspend function, hence runBlocking.
        runBlocking { prefs.clearUserDataSync() }
        // Throws a NullPointerException when auth returns no result, for example on wrong
        // credentials or an unreachable backend.
        prefs.setRegisterToken(runBlocking { koin.get<AuthRepository>().auth(phone, password) }.result!!)
        prefs.setCurrentUser(phone)
    }

    /** The main screen, logged in, opened with [intent]'s extras (a screen key) or none. */
    fun launchMain(intent: Intent = Intent(context, MainActivity::class.java)): ActivityScenario<MainActivity> {
        // The providers run first, as on a device. logIn then writes the prefs before the launched
        // activity reads them.
        providers()
        logIn()
        return ActivityScenario.launch(intent)
    }
}

/** Waits for [done], letting the main thread run what OkHttp's threads hand it (a plain waitUntil does not). */
fun ComposeTestRule.waitFor(timeoutMillis: Long = 60_000, done: () -> Boolean) = waitUntil(timeoutMillis) { waitForIdle(); done() }

/** Waits for [text] on the screen, as data from the backend stand-in arrives on OkHttp's threads; else shows the screen. */
fun ComposeTestRule.waitForText(text: String, timeoutMillis: Long = 60_000) = try {
    // substring plus the unmerged tree finds text that sits inside a larger merged node.
    waitUntil(timeoutMillis) { onAllNodesWithText(text, substring = true, useUnmergedTree = true).fetchSemanticsNodes().isNotEmpty() }
} catch (e: ComposeTimeoutException) {
    // The printed tree goes 60 levels deep, so nested screens still show their texts.
    throw AssertionError("\"$text\" is not shown:\n" + onAllNodes(isRoot(), useUnmergedTree = true).printToString(maxDepth = 60), e)
}

/** Waits for [text] in the view [id] of an old View screen (a fragment) inside [scenario]'s activity. */
fun ComposeTestRule.waitForViewText(scenario: ActivityScenario<*>, id: Int, text: String) = waitFor {
    // onActivity runs the block on the main thread and returns only afterwards, so shown is set by
    // the time it is read.
    var shown: CharSequence? = null
    scenario.onActivity { shown = it.findViewById<TextView?>(id)?.text }
    // A missing view or null text gives false, and the wait goes on.
    shown?.contains(text) == true
}

/** Scrolls the screen's list (its first vertical lazy list) to the item that shows [text], again if the list was recomposed meanwhile. */
fun ComposeTestRule.scrollListTo(text: String) = waitUntil(60_000) {
    // The scroll throws if no list matches yet, or if the item isn't found. runCatching turns that
    // into a retry until the timeout.
    runCatching {
        // Vertical lazy lists are the nodes that support scroll-to-index and define a vertical
        // scroll range; the first one is used.
        onAllNodes(hasScrollToIndexAction() and SemanticsMatcher.keyIsDefined(SemanticsProperties.VerticalScrollAxisRange))
            .onFirst().performScrollToNode(hasText(text, substring = true))
    }.isSuccess
}

/** Taps the tile [text] of a card's media row (the horizontal list with the map tile), scrolled to again if the row was recomposed meanwhile; else shows the screen. */
fun ComposeTestRule.tapMedia(text: String) {
    // The latest scroll failure, kept so the timeout error can report it and use it as its cause.
    var last: Throwable? = null
    try {
        waitUntil(60_000) {
            // a scroll that failed halfway may have brought the tile in, and the map tile out of the row
            onAllNodesWithText(text).fetchSemanticsNodes().isNotEmpty() ||
                runCatching { onAllNodes(hasScrollToIndexAction() and hasAnyDescendant(hasText("На карте"))).onLast().performScrollToNode(hasText(text)) }.onFailure { last = it }.isSuccess
        }
    } catch (e: ComposeTimeoutException) {
        throw AssertionError("media \"$text\" not reached: $last\n" + onAllNodes(isRoot(), useUnmergedTree = true).printToString(maxDepth = 60), last)
    }
    // onNodeWithText needs exactly one match, so the tile's text must be unique on screen.
    onNodeWithText(text).performClick()
}
