/*
 * Checks the chat tab in two ways against TestBackend. The first test logs in through
 * LoginViewModel and hosts ChatFragment alone in a plain AppCompatActivity. The second starts the
 * whole app and opens the tab from its bottom bar. Rows are read from the MessagesListAdapter's
 * items and their view holders, so the tests wait for both the data and the layout. The chat polls
 * the server on a timer, so each test ends by destroying its activity or closing its scenario,
 * after letting a pending poll answer.
 */
package ru.bravilor.presentation.chat

import android.content.Context
import android.os.Looper
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import backend.BackendServer
import com.google.android.material.chip.Chip
import com.google.android.material.chip.ChipGroup
import com.stfalcon.chatkit.messages.MessageInput
import com.stfalcon.chatkit.messages.MessagesList
import com.stfalcon.chatkit.messages.MessagesListAdapter
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.koin.core.parameter.parametersOf
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.android.controller.ActivityController
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import ru.bravilor.AppStart
import ru.bravilor.MainApplication
import ru.bravilor.R
import ru.bravilor.data.base.remote.client.APIClient
import ru.bravilor.data.local.preferences.SharedPreferencesHelper
import ru.bravilor.data.oldapi.response.chat.ChatMessage
import ru.bravilor.presentation.auth.login.LoginViewModel
import ru.bravilor.presentation.chat.adapter.CustomIncomingTextMessageViewHolder
import ru.bravilor.presentation.chat.adapter.CustomOutcomingTextMessageViewHolder
import ru.bravilor.waitFor
import java.time.Duration

/** The chat tab's screen: ChatFragment through the ChatKit stand-in, logged in as the seeded user, against the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
@Config(application = MainApplication::class)
class ChatScreenTest {
    companion object {
        // before BuildConfig / APIClient load: their URLs are read once per class loader
        private val server: BackendServer = backend.TestBackend.start()
        @JvmStatic @AfterClass fun stop() = server.stop()
    }

    private val context = ApplicationProvider.getApplicationContext<Context>()
    /**
     * A getter, so it resolves the helper from the Koin graph of the current test rather than
     * keeping one from a stopped graph.
     */
    private val prefs get() = GlobalContext.get().get<SharedPreferencesHelper>()

    @get:Rule val rule = createEmptyComposeRule()

    /**
     * Each test starts Koin anew, so it is stopped after each one.
     */
    @After fun tearDown() = stopKoin()

    /**
     * Repeats until read() returns something other than null, and returns that value. It drains 20
     * ms of the main looper each round, and fails after 10 s, naming what it waited for.
     */
    private fun <T : Any> waitFor(what: String, read: () -> T?): T {
        val end = System.currentTimeMillis() + 10_000
        while (true) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))   // also lets the list lay out
            read()?.let { return it }
            // The deadline is checked after reading, so the last attempt still counts.
            check(System.currentTimeMillis() < end) { "timed out waiting for $what" }
            Thread.sleep(20)
        }
    }

    /** The seeded user logged in and ChatFragment opened in an activity with the app's theme. */
    private fun openChat(): Pair<ActivityController<AppCompatActivity>, ChatFragment> {
        runBlocking { prefs.clearUserDataSync() }   // as the app's logout does
        // The view model takes one parameter, passed here as null.
        val login: LoginViewModel = GlobalContext.get().get { parametersOf(null) }
        login.onPhoneChange("79990001122")
        login.onPasswordChange("secret12")
        login.onLoginClick(context)
        // A stored register token means the login answer has arrived.
        waitFor("login") { prefs.getRegisterToken() }

        // Android creates the manifest's providers at the process start, Robolectric doesn't: Picasso.get() needs its own
        Robolectric.setupContentProvider(com.squareup.picasso.PicassoProvider::class.java)
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java)
        // The theme is set before setup, so the fragment's views inflate with the app's styles.
        activity.get().setTheme(R.style.AppTheme)
        activity.setup()
        val fragment = ChatFragment.makeInstance()
        // commitNow adds the fragment synchronously, so its view exists when this method returns.
        activity.get().supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        return activity to fragment
    }

    /** Lets the chat's poll that its start sent answer (the next is 3 s on) before its fragment goes: an answer after that throws. */
    private fun settle() { Thread.sleep(500); shadowOf(Looper.getMainLooper()).idle() }

    /** The row that the chat's list draws for the message [text], once it comes. */
    private fun holderOf(fragment: ChatFragment, text: String): RecyclerView.ViewHolder {
        val list = fragment.requireView().findViewById<MessagesList>(R.id.messagesList)
        // A lambda, so that each round of waiting reads the list's current adapter.
        @Suppress("UNCHECKED_CAST") val adapter = { list.adapter as MessagesListAdapter<ChatMessage> }
        return waitFor(text) {
            // Finds the index of the first item with this text. The holder stays null until that
            // row is laid out, and waitFor keeps trying until it appears.
            adapter().items.indexOfFirst { it.getText() == text }.takeIf { it >= 0 }?.let { list.findViewHolderForAdapterPosition(it) }
        }
    }

    @Test fun chatStartsSendsTheTypedTextAndShowsTheOperatorsReply() {
        val (activity, fragment) = openChat()
        val list = fragment.requireView().findViewById<MessagesList>(R.id.messagesList)
        val input = fragment.requireView().findViewById<MessageInput>(R.id.input)
        @Suppress("UNCHECKED_CAST") val adapter = { list.adapter as MessagesListAdapter<ChatMessage> }

        // the chat starts with the manager's greeting that the server holds, and the input opens
        val greeting = waitFor("greeting") { adapter().items.firstOrNull { it.getText()!!.startsWith("Здравствуйте") } }
        assertTrue(holderOf(fragment, greeting.getText()!!) is CustomIncomingTextMessageViewHolder)
        // takeIf turns a disabled button into null, so the wait goes on until the input opens.
        waitFor("input enabled") { input.getButton().isEnabled.takeIf { it } }

        input.getInputEditText().setText("Когда ключи?")
        input.getButton().performClick()
        // Sending empties the input field.
        assertEquals("", input.getInputEditText().text.toString())
        // The send is recorded as an analytics event under this name.
        assertTrue(com.yandex.metrica.YandexMetrica.events.any { it.first == "page_messages_icon_SendMessage" })
        val mine = holderOf(fragment, "Когда ключи?")
        assertTrue(mine is CustomOutcomingTextMessageViewHolder)
        assertEquals("Когда ключи?", mine.itemView.findViewById<android.widget.TextView>(R.id.message_text).text.toString())

        // the manager's answer comes in through the polling
        assertTrue(holderOf(fragment, "Спасибо, менеджер ответит на: «Когда ключи?»") is CustomIncomingTextMessageViewHolder)
        // Reads the server's history directly through the PN API to confirm the message reached
        // the server, not only the list.
        val history = APIClient.getPnApi(context).getMessages().execute().body()!!.result!!.map { it.mess }
        assertTrue(history.toString(), history.contains("Когда ключи?"))
        activity.pause().stop().destroy()   // stops the polling timer
        shadowOf(Looper.getMainLooper()).idle()   // and lets the rows' Compose recomposers end before the looper is reset
    }

    @Test fun aTopicChipSendsTheBotTheChoiceAndItsRowsShowInsteadOfTheEmptyState() {
        // from the app's start, once it has the user's name: the chat tab greets them by it
        val scenario = AppStart.launchMain()
        // The greeting uses the user's name, so the tab is opened only after the name has been
        // stored.
        rule.waitFor { prefs.getUserName() != null }
        rule.onNodeWithText("Сообщения").performClick()
        var view: View? = null
        // onActivity runs on the main thread, so the fragment's view is captured into a variable
        // and checked outside.
        rule.waitFor { scenario.onActivity { view = it.supportFragmentManager.fragments.filterIsInstance<ChatFragment>().firstOrNull()?.view }; view != null }
        val list = view!!.findViewById<MessagesList>(R.id.messagesList)
        @Suppress("UNCHECKED_CAST") val rows = { (list.adapter as MessagesListAdapter<ChatMessage>).items.map { it.getText() } }
        // a row drawn in the list (the tab's Compose frames lay it out)
        fun shown(text: String) = rule.waitFor { list.findViewHolderForAdapterPosition(rows().indexOf(text))?.itemView?.run { isShown && height > 0 } == true }
        shown("Здравствуйте, Иван! Чем помочь?")
        val chips = view!!.findViewById<ChipGroup>(R.id.chips)
        rule.waitFor { chips.isShown && chips.childCount > 0 }
        (0 until chips.childCount).map { chips.getChildAt(it) as Chip }.first { it.text == "Мой договор" }.performClick()

        shown("Вы выбрали: Мой договор. Соединяю с менеджером.")
        // Choosing a topic removes every chip.
        assertEquals(0, chips.childCount)
        assertFalse(view!!.findViewById<View>(R.id.empty_list_title).isShown)
        // the choice and the bot's question each show once
        assertEquals(rows().toString(), 1 to 1, rows().count { it == "Мой договор" } to rows().count { it == "Выберите тему" })
        // the bot's row is signed as the bot
        fun signature() = list.findViewHolderForAdapterPosition(rows().indexOf("Вы выбрали: Мой договор. Соединяю с менеджером."))
            ?.itemView?.findViewById<android.widget.TextView>(R.id.user_name)?.text?.toString()
        // runCatching lets a timeout fall through to the assertion, which then reports the
        // signature actually shown.
        runCatching { rule.waitFor { signature() == "Чат-бот" } }
        assertEquals("Чат-бот", signature())

        // the tab opened again: the chat is with the manager now, the bot offers no topics
        settle()
        // Switching to another tab and back recreates the chat, so the checks below read it
        // afresh.
        rule.onNodeWithText("Поиск").performClick()
        rule.onNodeWithText("Сообщения").performClick()
        rule.waitFor { scenario.onActivity { view = it.supportFragmentManager.fragments.filterIsInstance<ChatFragment>().firstOrNull()?.view }; view?.isShown == true }
        val again = view!!.findViewById<MessagesList>(R.id.messagesList)
        // Waits for the reopened list to receive its rows before reading them.
        rule.waitFor { again.adapter!!.itemCount > 0 }
        @Suppress("UNCHECKED_CAST") val shownRows = (again.adapter as MessagesListAdapter<ChatMessage>).items.map { it.getText() }
        assertFalse(shownRows.toString(), "Выберите тему" in shownRows)
        assertEquals(0, view!!.findViewById<ChipGroup>(R.id.chips).childCount)
        settle()
        // Closing the scenario destroys the activity and, with it, the polling timer.
        scenario.close()   // stops the polling timer
    }
}
