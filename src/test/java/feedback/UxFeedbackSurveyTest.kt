/*
 * Runs the feedback SDK against a local JDK HttpServer that logs every request and replies by
 * path: campaign fetches get CAMPAIGNS, answer posts get an id, and anything else gets a plain ok.
 * Setup binds the server and points UrlBuilder's base URL property at it before the test starts
 * Koin and the SDK, so the SDK's first fetch reaches it. Teardown undoes the server, Koin and the
 * property. Replies arrive on the server's threads, so the test polls the request log and
 * Robolectric's dialogs and idles the main looper between checks.
 */
package feedback

import android.app.Activity
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.sun.net.httpserver.HttpServer
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import ru.bravilor.di.appModule
import ru.bravilor.presentation.analytics.UxFeedbackCampaign
import ru.bravilor.presentation.analytics.startCampaign
import java.net.InetSocketAddress
import java.util.concurrent.CopyOnWriteArrayList
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import xyz.dramenia.network.UrlBuilder

/**
 * The SDK started from its entry asks the survey service (a server on 127.0.0.1) for the app's
 * campaigns; an app event sent through UxFeedbackCampaign then shows the campaign's first page, and the answer goes back when the
 * survey is closed.
 */
@RunWith(RobolectricTestRunner::class)
class UxFeedbackSurveyTest {
    private lateinit var server: HttpServer
    /**
     * Each entry is "METHOD path body". It is copy-on-write because the server's handler thread
     * appends while the test thread reads it in waitFor.
     */
    private val requests = CopyOnWriteArrayList<String>()

    @Before
    fun startService() {
        // Port 0 lets the system choose a free port, which is read back from server.address. A
        // backlog of 0 means the system default.
        server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
        // The root context catches every path, and the handler chooses the reply itself.
        server.createContext("/") { exchange ->
            val body = exchange.requestBody.readBytes().toString(Charsets.UTF_8)
            // The body is read before replying, so the log holds the JSON posted, such as the
            // campaignId the test checks for.
            requests.add("${exchange.requestMethod} ${exchange.requestURI.path} $body")
            val reply = when {
                // A prefix match, so any app id gets the same list, e.g.
                // /v1/mobile/campaigns/app-1.
                exchange.requestURI.path.startsWith("/v1/mobile/campaigns/") -> CAMPAIGNS
                exchange.requestURI.path == "/v1/mobile/answers" -> """{"data":{"id":1}}"""
                else -> """{"message":"ok","statusCode":200}"""
            }.toByteArray()
            exchange.responseHeaders.add("Content-Type", "application/json; charset=utf-8")
            // The length is the UTF-8 byte count, not the character count, which matters for the
            // Cyrillic text in CAMPAIGNS.
            exchange.sendResponseHeaders(200, reply.size.toLong())
            // Closing the response body ends the exchange.
            exchange.responseBody.use { it.write(reply) }
        }
        server.start()
        // Set before the test initializes the SDK, so that the SDK's requests are sent to this
        // server.
        System.setProperty(UrlBuilder.BASE_URL_PROPERTY, "http://127.0.0.1:${server.address.port}")
    }

    @After
    fun stopService() {
        // A delay of 0 stops at once, without waiting for open exchanges.
        server.stop(0)
        // Each test calls startKoin, and Koin refuses to start while a context is already running,
        // so it must be stopped here.
        stopKoin()
        // Cleared so that later classes don't read the port of a server that is now stopped.
        System.clearProperty(UrlBuilder.BASE_URL_PROPERTY)
    }

    @Test
    fun appEventShowsTheCampaignAndSendsTheAnswer() {
        // As MainApplication starts them: Koin with the app's module (UxFeedbackCampaign reads the prefs), then the SDK.
        startKoin { androidContext(RuntimeEnvironment.getApplication()); modules(appModule) }
        // "app-1" is the id the test later expects in the campaigns request path.
        UxFeedbackSdk.initialize(RuntimeEnvironment.getApplication(), "app-1")
        val host = Robolectric.buildActivity(Activity::class.java)
        // Applied before setup() creates the activity, so the activity has a Material Components
        // theme from the start; Material widgets require one.
        host.get().setTheme(com.google.android.material.R.style.Theme_MaterialComponents_Light_NoActionBar)
        host.setup()
        // The first reply can arrive only after this fetch has been logged.
        waitFor { requests.any { it.startsWith("GET /v1/mobile/campaigns/app-1") } }

        // Until the service's answer is in, the event finds no campaign and shows nothing.
        waitFor {
            // Sent again on every poll until a dialog shows.
            UxFeedbackCampaign.UxFeedbackEvent.MAIN_SCREEN_OPEN.startCampaign()
            ShadowDialog.getLatestDialog()?.isShowing == true
        }
        // The dialog's decor view holds the whole survey form.
        val form = ShadowDialog.getLatestDialog().window!!.decorView
        // texts collects only visible TextViews, so this checks that page p1's field f1 is
        // actually on screen.
        assertTrue(texts(form).contains("Как вам приложение?"))

        // Clicks button b1 of page p1. The next check expects the text of page p2's field f2.
        clickText(form, "Отправить")
        assertTrue(texts(form).contains("Спасибо!"))

        // Closing the survey is what sends the answer, so the POST is awaited only after this.
        ShadowDialog.getLatestDialog().onBackPressed()
        // 7 is the campaignId given in CAMPAIGNS.
        waitFor { requests.any { it.startsWith("POST /v1/mobile/answers") && it.contains("\"campaignId\":7") } }
        // Back closed it, and the answer sent on closing does not show it again
        assertEquals(listOf(false), ShadowDialog.getShownDialogs().map { it.isShowing })
    }

    /**
     * Walks the tree depth-first. Only visible TextViews contribute text, and Buttons count
     * because they are TextViews.
     */
    private fun texts(view: View): List<String> =
        if (view is ViewGroup) (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else listOfNotNull((view as? TextView)?.takeIf { it.isShown }?.text?.toString())

    /**
     * Clicks the first view in depth-first order whose text equals text exactly, then idles the
     * main looper so that the work posted by the click runs.
     */
    private fun clickText(view: View, text: String) {
        fun find(v: View): View? = when {
            v is TextView && v.text.toString() == text -> v
            v is ViewGroup -> (0 until v.childCount).firstNotNullOfOrNull { find(v.getChildAt(it)) }
            else -> null
        }
        // Throws a NullPointerException when no view has the text.
        find(view)!!.performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    /**
     * Polls condition for up to 10 seconds. On timeout it throws an IllegalStateException whose
     * message lists every request logged, so a failure shows what the SDK did send.
     */
    private fun waitFor(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!condition()) {
            check(System.currentTimeMillis() < end) { "timed out; requests: $requests" }
            // Runs the main-thread tasks that the SDK's background threads posted.
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
    }

    private companion object {
        /**
         * One popup campaign with id 7, targeting the event value main_Open, with two pages: p1
         * asks a question with button b1, and p2 thanks the user. showCampaignsInterval is 0.
         */
        const val CAMPAIGNS = """{"campaigns":[{"campaignId":7,"type":"popup","autoclose":0,
            "targeting":[{"mode":"page","type":"event","value":{"string":"main_Open","stringArray":[]},
              "counts":0,"enabled":true,"isMultiVisited":true,"attributes":[]}],
            "copyright":{"isShow":false},
            "pages":[
              {"id":"p1","type":"1","fields":[{"id":"f1","type":"text","value":"Как вам приложение?"}],
               "buttons":[{"id":"b1","type":"button","value":"Отправить"}]},
              {"id":"p2","type":"2","fields":[{"id":"f2","type":"text","value":"Спасибо!"}],
               "buttons":[{"id":"b2","type":"button","value":"Закрыть"}]}]}],
          "showCampaignsInterval":0}"""
    }
}
