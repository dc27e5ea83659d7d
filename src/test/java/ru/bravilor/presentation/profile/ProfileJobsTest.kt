package ru.bravilor.presentation.profile

import android.content.Context
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import backend.BackendServer
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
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
import ru.bravilor.presentation.profile.discounts.DiscountsViewModel
import ru.bravilor.presentation.profile.loyalty.privileges.PrivilegesViewModel
import ru.bravilor.presentation.profile.loyalty.referral.ReferralMainViewModel
import ru.bravilor.presentation.profile.settings.SettingsViewModel

/** The profile tab's jobs through the app's Koin graph, logged in as the seeded user, against the backend stand-in. */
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
        val before = prefs.getRegisterToken()
        val vm: LoginViewModel = koin.get { parametersOf(null) }
        vm.onPhoneChange("79990001122")
        vm.onPasswordChange("secret12")
        vm.onLoginClick(context)
        waitFor { prefs.getRegisterToken()?.takeIf { it != before } }
    }

    @After fun tearDown() = stopKoin()

    private fun <T : Any> waitFor(read: () -> T?): T {
        val end = System.currentTimeMillis() + 10_000
        while (true) {
            shadowOf(Looper.getMainLooper()).idle()
            read()?.let { return it }
            check(System.currentTimeMillis() < end) { "timed out" }
            Thread.sleep(20)
        }
    }

    @Test fun profileShowsTheSeededUserAndCard() {
        val vm: ProfileViewModel = koin.get()
        val ui = waitFor { (vm.viewState.type as? ProfileViewModel.State.Type.Data)?.ui }
        assertEquals("Иван Петров", ui.name)
        assertTrue(ui.card!!.cardNumber.contains("7700 1234"))
        assertEquals(1, ui.promoCount)
        assertEquals("https://example.org/furniture", ui.furniture.link)
    }

    @Test fun settingsSaveANotificationSwitchAndKeepTheOthers() {
        val vm: SettingsViewModel = koin.get()
        waitFor { vm.viewState.type.takeIf { it == SettingsViewModel.State.Type.Data } }
        assertEquals(false, vm.viewState.userInfo.isNotifyEmail)
        vm.onNotifyEmailCheckChange(true)
        waitFor { vm.viewState.takeIf { it.wasChanged && it.type == SettingsViewModel.State.Type.Data } }

        val reread: SettingsViewModel = koin.get()
        val info = waitFor { reread.viewState.takeIf { it.type == SettingsViewModel.State.Type.Data }?.userInfo }
        assertTrue(info.isNotifyEmail)
        assertTrue(info.isNotifySms)
        assertTrue(info.isNotifyLkMsg)
    }

    @Test fun logoutEndsTheSessionAndClearsTheLogin() {
        val token = prefs.getRegisterToken()!!
        val vm: SettingsViewModel = koin.get()
        waitFor { vm.viewState.type.takeIf { it == SettingsViewModel.State.Type.Data } }
        vm.logout()
        waitFor { (prefs.getRegisterToken() == null).takeIf { it } }
        val request = Request.Builder().url(server.apiUrl() + "getUser").header("X-TOKEN", token).post("".toRequestBody()).build()
        assertEquals(401, OkHttpClient().newCall(request).execute().use { it.code })

        val profile: ProfileViewModel = koin.get()
        waitFor { profile.viewState.type.takeIf { it == ProfileViewModel.State.Type.UnAuthStub } }
    }

    @Test fun referralShowsTheProgrammeAndPrivilegesTheStatuses() {
        val referral: ReferralMainViewModel = koin.get()
        val data = waitFor { referral.viewState.type as? ReferralMainViewModel.State.Type.Data }
        assertEquals("Рекомендуйте друзей", data.header)
        assertTrue(data.canRecommend)
        assertTrue(data.myRecommendations.isEmpty())

        val privileges: PrivilegesViewModel = koin.get()
        val page = waitFor { (privileges.viewState.type as? PrivilegesViewModel.State.Type.Data)?.data }
        assertEquals("Привилегии", page.header)
        assertEquals(listOf("Новосёл", "Хозяин"), page.statusCards.map { it.statusName })
    }

    @Test fun discountsListThePersonalPromotionsAndCertificates() {
        val vm: DiscountsViewModel = koin.get()
        val data = waitFor { vm.viewState.type as? DiscountsViewModel.State.Type.Data }
        assertEquals(listOf("Скидка на паркинг"), data.discounts.map { it.name })
        assertEquals("2%", data.discounts[0].action)
        assertEquals(listOf("Сертификат на паркинг"), data.certificates.map { it.name })
    }

    @Test fun documentsListTheFlatsFilesAndAnUnknownFlatGivesTheError() {
        val vm: DocumentsViewModel = koin.get { parametersOf(DocumentsViewModel.InitParams(1003, 0)) }
        vm.loadDocumentsList()
        val items = waitFor { (vm.viewState.type as? DocumentsViewModel.State.Type.Data)?.items?.takeIf { it.first() is DocumentListItems.DocumentTitleItem } }
        assertEquals("Договор", (items[1] as DocumentListItems.DocumentItem).title)
        assertEquals("http://127.0.0.1:${server.port()}/files/contract/1003.pdf", (items[1] as DocumentListItems.DocumentItem).url)

        val unknown: DocumentsViewModel = koin.get { parametersOf(DocumentsViewModel.InitParams(999, 0)) }
        unknown.loadDocumentsList()
        waitFor { unknown.viewState.type as? DocumentsViewModel.State.Type.Error }
    }
}
