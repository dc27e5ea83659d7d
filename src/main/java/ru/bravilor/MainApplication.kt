/*
 * Application class that starts Koin dependency injection in attachBaseContext, which runs before
 * onCreate. In onCreate it then sets up the feedback SDK, Yandex Metrica, Google Analytics, the
 * first-launch flag and the DGis SDK context. The companion object keeps the application instance,
 * so other code can reach the application context, the SDK context and a lazily created Google
 * Analytics tracker.
 */
package ru.bravilor

import android.app.Application

import com.google.android.gms.analytics.GoogleAnalytics
import com.google.android.gms.analytics.Tracker
import com.yandex.metrica.YandexMetrica
import com.yandex.metrica.YandexMetricaConfig

import org.koin.android.ext.koin.androidContext
import org.koin.core.context.startKoin

import feedback.UxFeedbackSdk

import ru.alneria.sdk.Context
import ru.alneria.sdk.DGis
import ru.bravilor.appconfig.AppTools
import ru.bravilor.appconfig.AppToolsImpl
import ru.bravilor.data.local.preferences.SharedPreferencesHelper
import ru.bravilor.di.appModule
import ru.bravilor.di.interactorModule
import ru.bravilor.di.repositoryModule
import ru.bravilor.di.useCaseModule
import ru.bravilor.di.viewModelModule

import by.kirich1409.viewbindingdelegate.ViewBindingPropertyDelegate

class MainApplication : Application() {

    lateinit var sdkContext: Context

    var isFirstLaunch: Boolean = false
        private set
    override fun attachBaseContext(base: android.content.Context) {
        super.attachBaseContext(base)

        // Inside the startKoin lambda, this refers to the Koin receiver, so the application is
        // captured first.
        val application = this
        startKoin {
            androidContext(application)
            modules(listOf(
                    appModule,
                    viewModelModule,
                    repositoryModule,
                    interactorModule,
                    useCaseModule))
        }
    }

    @Synchronized
    fun getDefaultTracker(): Tracker? {
        if (sTracker == null) {
            sTracker = sAnalytics!!.newTracker(getString(R.string.ga_trackingId))
        }
        return sTracker
    }

    override fun onCreate() {
        super.onCreate()
        // This must come before context is read below, because that getter dereferences
        // application.
        application = this
        UxFeedbackSdk.initialize(this, "YOUR_APP_ID")
        val ts = SharedPreferencesHelper.getInstance(context)
        val configBuilder: YandexMetricaConfig.Builder =
            YandexMetricaConfig.newConfigBuilder(getString(R.string.metric_api_key))
        // A user profile id is attached only when the stored id is nonzero.
        if (ts!!.getLkId() != 0) configBuilder.withUserProfileID(ts!!.getLkId().toString())
        val config: YandexMetricaConfig = configBuilder.build()
        YandexMetrica.activate(applicationContext, config)
        YandexMetrica.enableActivityAutoTracking(this)
        sAnalytics = GoogleAnalytics.getInstance(this)
        isFirstLaunch = ts!!.checkSetFirstLaunchForVersion()
        ViewBindingPropertyDelegate.strictMode = false
        // sdkContext is lateinit, so twoGisContext fails if it is read before this line runs.
        sdkContext = DGis.initialize(this)

    }

    companion object {

        var application: Application? = null
            private set

        val appTools: AppTools = AppToolsImpl()

        private var sAnalytics: GoogleAnalytics? = null
        private var sTracker: Tracker? = null

        val context: android.content.Context
            get() = application!!.applicationContext

        val twoGisContext: Context
            get() = (application as MainApplication).sdkContext
    }
}
