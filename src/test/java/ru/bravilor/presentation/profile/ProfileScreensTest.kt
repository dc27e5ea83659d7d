/*
 * Runs the profile tab's flows under Robolectric against one BackendServer shared by the whole
 * class. Each test logs a user in through AppStart, launches MainActivity on the profile, and
 * waits for the bonus card title before it acts. Compose screens are driven through the empty
 * compose rule. View-based screens are reached through ActivityScenario.onActivity: the referral
 * forms, the signature pad and the PDF pager. Some results are read straight from the app or the
 * server: the stored token from SharedPreferencesHelper, the next started intent from the shadow
 * application, the server's users list by reflection, and the user from UserDataRepository. Koin
 * is stopped after every test, so each openProfile must register the providers again.
 */
package ru.bravilor.presentation.profile

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.Lifecycle
import com.google.android.material.textfield.TextInputLayout
import es.voghdev.pdfviewpager.library.adapter.PDFPagerAdapter
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.assert
import androidx.compose.ui.test.hasAnySibling
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasScrollToIndexAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.performScrollToNode
import androidx.compose.ui.test.isOff
import androidx.compose.ui.test.isOn
import androidx.compose.ui.test.isToggleable
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.test.core.app.ActivityScenario
import backend.BackendServer
import com.google.gson.JsonObject
import java.io.File
import java.time.Duration
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowToast
import ru.bravilor.AppStart
import ru.bravilor.MainApplication
import ru.bravilor.R
import ru.bravilor.data.local.preferences.SharedPreferencesHelper
import ru.bravilor.domain.profiledata.UserDataRepository
import ru.bravilor.presentation.MainActivity
import ru.bravilor.presentation.profile.loyalty.referral.dialog.RecommendationInfoBottomSheet
import ru.bravilor.presentation.utils.pdfpager.VerticalPdfViewPager
import ru.bravilor.waitFor
import ru.bravilor.waitForText
import ru.bravilor.waitForViewText

/** The profile tab's jobs through their screens, from MainActivity, against the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
@Config(application = MainApplication::class, qualifiers = "ru-rRU-w411dp-h891dp-xxhdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE) // the signature pad counts the pixels drawn
class ProfileScreensTest {
    companion object {
        /**
         * The server is created the first time the companion is touched, so every test shares one
         * instance and its data. A test that changes the server's users must put them back before
         * it ends.
         */
        private val server: BackendServer = backend.TestBackend.start()
        @JvmStatic @AfterClass fun stop() = server.stop()
    }

    /**
     * The empty rule starts no activity of its own. It finds the Compose content of whatever
     * activity the test launches through ActivityScenario.
     */
    @get:Rule val rule = createEmptyComposeRule()

    /**
     * Stopping Koin's global context after each test keeps one test's definitions and singletons
     * from carrying into the next.
     */
    @After fun tearDown() = stopKoin()

    /**
     * A getter, not a stored value, so each access shadows the application context of the test
     * that is running now.
     */
    private val app get() = shadowOf(AppStart.context as Application)
    /**
     * Resolved from Koin on every access, so it works only between openProfile starting Koin and
     * tearDown stopping it.
     */
    private val prefs get() = GlobalContext.get().get<SharedPreferencesHelper>()

    /** The main screen's Profile tab, logged in as [phone]. */
    private fun openProfile(phone: String = AppStart.PHONE, password: String = AppStart.PASSWORD): ActivityScenario<MainActivity> {
        // Providers are set up and the login is done before the launch, so the activity opens for
        // a user who is already logged in. The default credentials belong to AppStart's user; a
        // few tests pass other seeded users.
        AppStart.providers()
        AppStart.logIn(phone, password)
        // The wait makes every caller start from a loaded profile. The returned scenario is used
        // with `use`, which closes the activity when the test body ends.
        return ActivityScenario.launch<MainActivity>(MainActivity.makeIntentProfile(AppStart.context)).also { rule.waitForText("Бонусная карта") }
    }

    private fun openSettings() {
        // Settings open from the node described "Отменить". The wait for the e-mail label makes
        // sure the toggles exist before switch() indexes them.
        rule.onNodeWithContentDescription("Отменить").performClick()
        rule.waitForText("Уведомлять по почте")
    }

    /** The settings' switches in their order: SMS, e-mail, personal account. */
    private fun switch(index: Int) = rule.onAllNodes(isToggleable())[index]

    /**
     * nextStartedActivity takes the intent out of the shadow's queue. Successive calls therefore
     * give successive starts, and a start that was read once is not seen again.
     */
    private fun started(): Intent = app.nextStartedActivity

    /**
     * performScrollTo fails when no node has the text, so scrolling to each lower block also
     * proves that the block is present. The card number is matched as a substring within the text
     * shown.
     */
    @Test fun theProfileShowsTheUserTheCardTheDiscountsAndItsBlocks() {
        openProfile().use {
            rule.waitForText("Иван Петров")
            rule.onNodeWithText("7700 1234", substring = true).assertExists()
            rule.onNodeWithText("Персональные скидки").assertExists()
            for (block in listOf("Рекомендации", "Мебель", "Инвестиции", "Вопросы")) rule.onNodeWithText(block).performScrollTo()
        }
    }

    /**
     * The suppression covers the cast of the server's private field to List<JsonObject>.
     */
    @Suppress("UNCHECKED_CAST")
    @Test fun aUserWithoutASurnameIsNamedByTheNameAlone() {
        // Reflection opens the private users field. The JsonObject found is the live object the
        // server answers from, so editing it changes what the app receives.
        val user = (BackendServer::class.java.getDeclaredField("users").apply { isAccessible = true }.get(server) as List<JsonObject>)
            .first { it.get("phone").asString == AppStart.PHONE }
        // remove returns the old element, which is kept so it can be put back afterwards.
        val surname = user.remove("surname")
        try {
            // With no surname, the name shown is the first name alone.
            openProfile().use { rule.waitForText("Иван"); rule.onNodeWithText("Иван").assertExists() }
        } finally {
            // Restored in finally, so the shared server keeps the surname for the later tests even
            // when the check above fails.
            user.add("surname", surname)
        }
    }

    /**
     * Index 1 is the e-mail switch, following the order that switch() documents: SMS, e-mail,
     * personal account.
     */
    @Test fun settingsChangeAndKeepANotificationSwitchAndTheAvatar() {
        openProfile().use { scenario ->
            openSettings()
            // The switch must start off for this user. The toast confirms that the server accepted
            // the change.
            switch(1).assert(isOff()).performClick()
            rule.waitFor { ShadowToast.getTextOfLatestToast() == "Данные обновлены" }
            // runCatching turns a failed assert into false, so waitFor keeps retrying until
            // recomposition shows the switch on.
            rule.waitFor { runCatching { switch(1).assert(isOn()) }.isSuccess }

            // the avatar: a picture from the gallery
            val picture = File(AppStart.context.cacheDir, "me.png").apply {
                // An 8×8 PNG is written to the cache dir and handed back as the gallery's result
                // through Uri.fromFile.
                outputStream().use { Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
            }
            rule.onNodeWithContentDescription("Аватар").performClick()
            rule.onNodeWithText("Галерея").performClick()
            // Idling lets the screen start the gallery request before the shadow is asked for it.
            rule.waitForIdle()
            // The pending startActivityForResult is answered with RESULT_OK and the picture's URI,
            // as a gallery picker would answer it.
            scenario.onActivity { shadowOf(it).receiveResult(shadowOf(it).nextStartedActivityForResult.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(picture))) }
            // Polls the repository until the user has an avatar, which means the upload has
            // finished.
            rule.waitFor { runBlocking { GlobalContext.get().get<UserDataRepository>().getUser().result?.avatar } != null }

            // back and in again: the switch stays on
            rule.onNodeWithContentDescription("Назад").performClick()
            // Back on the profile, so reopening the settings loads the notification state again.
            rule.waitForText("Бонусная карта")
            openSettings()
            // The e-mail switch turned on earlier is still on after the reload, and the SMS switch
            // is unchanged.
            switch(1).assert(isOn())
            switch(0).assert(isOn())
        }
    }

    @Test fun logoutEndsTheSession() {
        openProfile().use {
            // The token is read before logging out, so the server can be asked about it
            // afterwards.
            val token = prefs.getRegisterToken()!!
            openSettings()
            rule.onNodeWithText("Выйти").performScrollTo().performClick()
            rule.onNodeWithText("ОК").performClick()
            // peek leaves the intent in the queue, so started() below can still read it.
            rule.waitFor { app.peekNextStartedActivity() != null }
            assertNull(prefs.getRegisterToken())
            // After logout, the app starts a screen chosen by the KEY_OPEN_SCREEN extra
            // "FORM_FILTER".
            assertEquals("FORM_FILTER", started().getStringExtra("KEY_OPEN_SCREEN"))
            // The old token is sent straight to the server's getUser, bypassing the app.
            val request = Request.Builder().url(server.apiUrl() + "getUser").header("X-TOKEN", token).post("".toRequestBody()).build()
            // A 401 shows that the server ended the session, not only the app.
            assertEquals(401, OkHttpClient().newCall(request).execute().use { it.code })
        }
    }

    @Test fun aSessionEndedElsewhereAsksToLogInAgain() {
        openProfile().use {
            // The app's own token is logged out directly on the server, so the app still believes
            // it has a session.
            val request = Request.Builder().url(server.apiUrl() + "logout").header("X-TOKEN", prefs.getRegisterToken()!!).post("".toRequestBody()).build()
            // The response is closed at once to release the connection; its body is not needed.
            OkHttpClient().newCall(request).execute().close()
            // the settings' request is refused; back on the profile, it asks to log in again
            rule.onNodeWithContentDescription("Отменить").performClick()
            // The settings' request fails, and the screen offers a retry.
            rule.waitForText("Повторите попытку")
            rule.onNodeWithContentDescription("Назад").performClick()
            // On the way back, the profile notices the ended session and asks for a login.
            rule.waitForText("Требуется вход")
        }
    }

    @Test fun deletionRemovesTheAccount() {
        // A separate seeded user is used, so that deleting it leaves the main user for the other
        // tests.
        openProfile("79990007788", "secret78").use {
            openSettings()
            rule.onNodeWithText("Удалить аккаунт").performScrollTo().performClick()
            rule.onNodeWithText("ОК").performClick()
            // Advances the main looper's clock by ten seconds, so main-thread work the deletion
            // posts with a delay can run.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10))
            rule.waitFor { ShadowToast.getTextOfLatestToast() == "Профиль удалён" }
            // The token is cleared, and the next started screen is the same one the logout leads
            // to.
            assertNull(prefs.getRegisterToken())
            assertEquals("FORM_FILTER", started().getStringExtra("KEY_OPEN_SCREEN"))
        }
    }

    @Test fun aboutOpensEachLinkWithItsUrl() {
        openProfile().use {
            openSettings()
            rule.onNodeWithText("О приложении").performClick()
            rule.waitForText("Оценить приложение")
            // Clicks the row, idles so that its intent starts, and takes that intent. Each link is
            // then checked by its data string.
            fun opened(title: String): Intent { rule.onNodeWithText(title).performClick(); rule.waitForIdle(); return started() }
            assertEquals("market://details?id=su.art.bravilor", opened("Оценить приложение").dataString)
            assertEquals("https://bravilor.ru/agreement/?back_url=https://m.bravilor.ru/agreement/", opened("Пользовательское соглашение").dataString)
            assertEquals("https://bravilor.ru/privacy/?back_url=https://m.bravilor.ru/", opened("Политика обработки персональных данных").dataString)
            // Sharing goes through a chooser, so the share intent is the chooser's EXTRA_INTENT.
            // The class-typed getParcelableExtra needs API 33 or later.
            val share = opened("Поделиться приложением").getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!
            assertEquals("https://play.google.com/store/apps/details?id=su.art.bravilor", share.getStringExtra(Intent.EXTRA_TEXT))
            assertEquals("https://bravilor.ru/", opened("Команда разработки приложения").dataString)
        }
    }

    /**
     * Opens the discounts list, then one offer's sheet, which carries its text and a link button.
     */
    @Test fun discountsOpenTheOffersSheet() {
        openProfile().use {
            rule.onNodeWithText("Персональные скидки").performClick()
            rule.waitForText("Скидка на паркинг")
            rule.onNodeWithText("Скидка на паркинг").performClick()
            rule.waitForText("2% на машино-место")
            rule.onNodeWithText("Перейти на сайт").assertExists()
        }
    }

    @Test fun privilegesCompareTheStatusesAndOpenTheStatusSheet() {
        openProfile().use { scenario ->
            rule.onNodeWithText("Бонусная карта").performClick()
            // The card opens the privileges screen, which shows the user's current level.
            rule.waitForText("Первый уровень")
            rule.onNodeWithText("Сравнить статусы").performScrollTo().performClick()
            rule.waitForText("Сравнение статусов")
            rule.waitForText("Скидка 2% на паркинг")
            // System back closes the comparison and returns to the privileges screen.
            scenario.onActivity { it.onBackPressedDispatcher.onBackPressed() }
            rule.waitForText("Подробнее о статусе")
            rule.onAllNodesWithText("Подробнее о статусе")[1].performClick() // the row opens on the last status, "Хозяин"
            // The sheet opened shows the description of that status.
            rule.waitForText("Статус после второй покупки.")
        }
    }

    /**
     * onActivity runs the block on the main thread before it returns, so found is set by then. It
     * is null when the id is not in the current layout, which lets waitFor keep polling.
     */
    private fun <T : View> view(scenario: ActivityScenario<*>, id: Int): T? {
        var found: T? = null
        scenario.onActivity { found = it.findViewById(id) }
        return found
    }

    /** The referral programme, from the profile's recommendation block. */
    private fun openReferral() {
        // The recommendations block lies below the fold, so it is scrolled to before the click.
        rule.onNodeWithText("Рекомендации").performScrollTo().performClick()
        rule.waitForText("Рекомендуйте друзей")
    }

    @Test fun theReferralProgrammeShowsItsRulesAndTheRecommendationsWithTheirInfo() {
        // This user already has a recommendation on the server, so the list holds a friend's row.
        openProfile("79990005566", "secret56").use { scenario ->
            openReferral()
            rule.onNodeWithText("Пётр Волков").assertExists()
            // performScrollToNode scrolls the lazy list until the item exists; off-screen items of
            // a lazy list are not in the tree.
            rule.onNode(hasScrollToIndexAction()).performScrollToNode(hasText("Вознаграждение 1%"))
            rule.onNodeWithText("Оставьте контакты друга").assertExists()
            rule.onNode(hasScrollToIndexAction()).performScrollToNode(hasText("Пётр Волков"))
            // Picks the clickable node that sits beside the friend's name and has no text of its
            // own.
            rule.onNode(hasClickAction() and hasAnySibling(hasText("Пётр Волков")) and SemanticsMatcher.keyNotDefined(SemanticsProperties.Text)).performClick()
            // the status's info opens in a bottom sheet: a dialog window of its own
            rule.waitFor {
                // The sheet is a dialog window of its own, so the rule's tree does not reach it.
                // It is found through the fragment manager by the class-name tag, and its text is
                // read from the dialog's R.id.text.
                var text: CharSequence? = null
                scenario.onActivity { text = (it.supportFragmentManager.findFragmentByTag(RecommendationInfoBottomSheet::class.java.name) as? DialogFragment)?.dialog?.findViewById<TextView>(R.id.text)?.text }
                // Polled until the sheet's text contains the status description.
                text?.contains("Друг купил квартиру") == true
            }
        }
    }

    /** Signs on the signature pad as a finger does: a zigzag down the whole pad. */
    private fun sign(scenario: ActivityScenario<*>) = scenario.onActivity { activity ->
        val pad = activity.requireViewById<View>(R.id.draw_view)
        // All events share one timestamp as both down time and event time.
        val time = SystemClock.uptimeMillis()
        fun touch(action: Int, x: Float, y: Float) = pad.dispatchTouchEvent(MotionEvent.obtain(time, time, action, x, y, 0))
        touch(MotionEvent.ACTION_DOWN, 0f, 0f)
        // x alternates between the pad's two edges while y walks down in sixtieths. For example,
        // i=1 gives (width, h/60) and i=2 gives (0, 2h/60). The sixty strokes cross the whole pad,
        // so there is enough drawing for the pad to count.
        for (i in 1..60) touch(MotionEvent.ACTION_MOVE, pad.width * (i % 2).toFloat(), pad.height * i / 60f)
        // Lifting at the bottom-left corner ends the gesture.
        touch(MotionEvent.ACTION_UP, 0f, pad.height.toFloat())
    }

    /**
     * Clicks a View by id, for the View-based screens that are outside the Compose tree.
     */
    private fun click(scenario: ActivityScenario<*>, id: Int) = scenario.onActivity { it.requireViewById<View>(id).performClick() }

    /**
     * setText sets the field directly, without key events.
     */
    private fun type(scenario: ActivityScenario<*>, id: Int, text: String) = scenario.onActivity { it.requireViewById<EditText>(id).setText(text) }

    @Test fun aFriendIsRecommendedOnceTheConsentIsSignedAndAnEmptyNameIsRefused() {
        openProfile().use { scenario ->
            openReferral()
            rule.onNodeWithText("Рекомендовать").performClick()
            // The recommendation form is a View screen; its continue button showing means the form
            // is ready.
            rule.waitFor { view<View>(scenario, R.id.continue_btn)?.isShown == true }
            type(scenario, R.id.phone, "9115551234")
            click(scenario, R.id.continue_btn)
            // Continuing with only a phone fills the name field with an error.
            rule.waitFor { view<TextInputLayout>(scenario, R.id.name_wrap)?.error == "Поле заполнено неверно" }
            type(scenario, R.id.name, "Мария")
            click(scenario, R.id.continue_btn)

            // the consent: its text with the friend's data, signed by finger
            rule.waitForViewText(scenario, R.id.html_text, "передаю данные Мария")
            // Opens the signature pad below the consent text.
            click(scenario, R.id.sign)
            rule.waitFor { view<View>(scenario, R.id.draw_view)?.isShown == true }
            sign(scenario)
            click(scenario, R.id.btnSign)
            // Signing sends the consent; the result screen reports the documents as signed.
            rule.waitForViewText(scenario, R.id.emptyListTitle, "Документы подписаны")
            click(scenario, R.id.btnOk)
        }
        // the success screen's button opens the profile by its screen key: the recommendation is sent
        ActivityScenario.launch<MainActivity>(started()).use {
            rule.waitForText("Бонусная карта")
            openReferral()
            rule.waitForText("Мария")
            // The friend's row shows the sent status.
            rule.onNodeWithText("Рекомендация отправлена").assertExists()
        }
    }

    @Test fun aFriendsPhoneCutShortIsRefusedNotSentAsTypedBefore() {
        openProfile().use { scenario ->
            openReferral()
            rule.onNodeWithText("Рекомендовать").performClick()
            rule.waitFor { view<View>(scenario, R.id.continue_btn)?.isShown == true }
            type(scenario, R.id.name, "Мария")
            type(scenario, R.id.phone, "9115550000")
            // The phone is replaced with a shorter value after a full one was typed. The form must
            // check the current text, so it refuses the number rather than sending the earlier
            // one.
            type(scenario, R.id.phone, "91155")
            click(scenario, R.id.continue_btn)
            rule.waitFor { view<TextInputLayout>(scenario, R.id.phone_wrap)?.error == "Поле заполнено неверно" }
        }
    }

    @Test fun theContractTextOpensOnceWhenTheAppComesBackToIt() {
        // This user can sign the contract document, which opens in a PDF pager.
        openProfile("79990005566", "secret56").use { scenario ->
            openReferral()
            rule.onNodeWithText("Подписать документ").performScrollTo().performClick()
            // Waits until the pager's adapter has pages. The elvis gives 0 while the pager or its
            // adapter is missing.
            rule.waitFor { ((view<VerticalPdfViewPager>(scenario, R.id.pdfViewPager)?.adapter as? PDFPagerAdapter)?.count ?: 0) > 0 }
            // the app goes to the background and comes back: the document is not opened a second time
            scenario.moveToState(Lifecycle.State.CREATED)
            // CREATED and then RESUMED takes the activity through onStop and back through onStart
            // and onResume, as leaving and returning to the app does.
            scenario.moveToState(Lifecycle.State.RESUMED)
            rule.waitForIdle()
            // Exactly one back stack entry means the contract screen was not added again on
            // resume.
            scenario.onActivity { assertEquals(1, it.supportFragmentManager.backStackEntryCount) }
        }
    }

    @Test fun theRewardIsClaimedFromTheContractTextToTheBankDetails() {
        openProfile("79990005566", "secret56").use { scenario ->
            openReferral()
            rule.onNodeWithText("Подписать документ").performScrollTo().performClick()
            // the reward contract, signed by finger
            rule.waitFor { ((view<VerticalPdfViewPager>(scenario, R.id.pdfViewPager)?.adapter as? PDFPagerAdapter)?.count ?: 0) > 0 }
            click(scenario, R.id.sign)
            rule.waitFor { view<View>(scenario, R.id.draw_view)?.isShown == true }
            sign(scenario)
            click(scenario, R.id.btnSign)
            // The result screen confirms the contract was signed.
            rule.waitForViewText(scenario, R.id.emptyListTitle, "Договор успешно подписан")
            click(scenario, R.id.btnOk)
        }
        // Launches the intent that the success button started, so the flow goes on from the
        // profile.
        ActivityScenario.launch<MainActivity>(started()).use { scenario ->
            rule.waitForText("Бонусная карта")
            openReferral()
            // the documents step, then the bank details
            rule.onNodeWithText("Загрузить документ").performScrollTo().performClick()
            // The passport upload container marks the documents step.
            rule.waitFor { view<View>(scenario, R.id.passportLoadContainer)?.isShown == true }
            click(scenario, R.id.continue_btn)
            // The bank details form follows the documents step.
            rule.waitFor { view<View>(scenario, R.id.bik)?.isShown == true }
            type(scenario, R.id.bik, "044525225")
            type(scenario, R.id.name, "ПАО Банк")
            type(scenario, R.id.credentials, "40817810000000000001")
            click(scenario, R.id.continue_btn)
            // Sending the bank details ends on a screen saying the reward will be paid.
            rule.waitForViewText(scenario, R.id.emptyListSubtitle, "Вознаграждение будет перечислено")
        }
    }

    @Test fun theDocumentsStepLeftByItsBackArrowLeavesNothingForSystemBackToPop() {
        openProfile().use { scenario ->
            openReferral()
            rule.onNodeWithText("Загрузить документ").performScrollTo().performClick()
            // The documents step shows, and is the step to leave.
            rule.waitFor { view<View>(scenario, R.id.passportLoadContainer)?.isShown == true }
            // on to the bank details and back, then out by the toolbar's back arrow
            click(scenario, R.id.continue_btn)
            rule.waitFor { view<View>(scenario, R.id.bik)?.isShown == true }
            // System back from the bank details returns to the documents step.
            scenario.onActivity { it.onBackPressedDispatcher.onBackPressed() }
            rule.waitFor { view<View>(scenario, R.id.passportLoadContainer)?.isShown == true }
            // The toolbar's first child is clicked as its back arrow, so this relies on the arrow
            // being child 0.
            scenario.onActivity { it.requireViewById<ViewGroup>(R.id.toolbar).getChildAt(0).performClick() }
            rule.waitForText("Рекомендуйте друзей")
            // system back goes to the profile, then leaves the app
            scenario.onActivity { it.onBackPressedDispatcher.onBackPressed() }
            rule.waitForText("Бонусная карта")
            // A second back from the profile finishes the activity, showing that nothing was left
            // on the back stack.
            scenario.onActivity { it.onBackPressedDispatcher.onBackPressed() }
            rule.waitForIdle()
            scenario.onActivity { assertTrue(it.isFinishing) }
        }
    }
}
