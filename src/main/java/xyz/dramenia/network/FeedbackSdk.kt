/*
 * Moves campaigns through three steps: loadCampaigns indexes them by the event that starts them,
 * sendEvent looks an event up and runs its checks, and start hands a passing campaign to show. The
 * inherited lateinit fields and the client are filled by injection in init, so none of these steps
 * may run before it. applicationSdk.isCampaignShowing keeps a second campaign from starting while
 * one is shown.
 */
package xyz.dramenia.network

import android.app.Application
import feedback.shared.sdk.api.network.entities.Campaign
import feedback.ui.AppComponent
import feedback.ui.CampaignAttributesChecker
import feedback.ui.CampaignController
import feedback.ui.CampaignData
import feedback.ui.CampaignStartErrorHandler
import feedback.ui.ExternalListenerProvider
import feedback.ui.ImageCache
import feedback.ui.MapProvider
import feedback.ui.NoOpEventLogger
import feedback.ui.NoOpLogger
import feedback.ui.NoOpModule
import feedback.ui.ServiceLocator
import feedback.ui.UxFbSettingsAdapter
import io.reactivex.android.schedulers.AndroidSchedulers
import java.lang.ref.WeakReference

/**
 * The SDK at work: it builds its component, asks the survey service for the app's campaigns, and
 * starts the campaign whose event the app sends, once its attributes and the pause between
 * campaigns allow it.
 */
class FeedbackSdk(
    application: Application,
    private val appId: String,
    settings: UxFbSettingsAdapter,
    private val theme: ServiceLocator,
    eventLogger: NoOpEventLogger,
    logger: NoOpLogger,
) : QueueTarget() {

    val appComponent = AppComponent(
        NoOpModule(), application, appId, settings, ExternalListenerProvider(eventLogger, logger), ImageCache()
    )

    private val client = ClientTarget()

    init {
        // Set first, because requests read Gson through SdkHolder and would otherwise fail to
        // parse; injection then fills what loadCampaigns uses.
        SdkHolder.SdkAccessor.sdkComponent = appComponent
        appComponent.injectQueueTarget(this)
        appComponent.injectClientTarget(client)
        loadCampaigns()
    }

    /** Fills the campaigns by their start event from the service's answer. */
    fun loadCampaigns() {
        // Each campaign is keyed by the string value of its first targeting. One without targeting
        // is skipped, and a later campaign with the same key replaces an earlier one. Failures are
        // only logged.
        client.campaignClient.get().getCampaigns(appId)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ response ->
                response.campaigns.forEach { campaign ->
                    campaign.targeting.firstOrNull()?.let { campaigns[it.value.string] = campaign }
                }
            }, { error ->
                logger.logEventWithParams(EventType.CAMPAIGN_ERR_START, error.message ?: "")
            })
    }

    fun sendEvent(eventName: String, attributes: MapProvider) {
        val campaign = campaigns[eventName] ?: return
        if (applicationSdk.isCampaignShowing) return
        // targeting[0] exists for campaigns that loadCampaigns put in, since it stores only those
        // with a first targeting.
        val data = argsFactory.createSession(campaign, eventName, campaign.targeting[0], attributes)
        if (!data.checkAttributes() || !data.checkGlobalDelay()) return
        // When the targeting has no attributes, the campaign starts without asking the service.
        if (data.currentTargeting.attributes.isNullOrEmpty()) {
            start(data)
            return
        }
        // Each attribute becomes a name/value map, so a single entry a=1 is sent as [{name: a,
        // value: 1}]. The subscription is kept in actions under the event name.
        val sent = ArrayList<Any>(attributes.toMap().map { mapOf("name" to it.key, "value" to it.value) })
        actions[eventName] = client.campaignClient.get().checkAttributes(appId, campaign.campaignId, sent)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(CampaignAttributesChecker(data) { start(data) }, CampaignStartErrorHandler(data))
    }

    private fun start(data: CampaignData) {
        data.onCampaignStarted()
        show(data.currentCampaign)
    }

    /**
     * Builds the campaign's session and shows its first page on the activity in front; the shown campaign counts as a
     * visit (one that is not multi-visited is not shown again).
     */
    fun show(campaign: Campaign) {
        // Set before rendering, so sendEvent ignores events that arrive meanwhile.
        applicationSdk.isCampaignShowing = true
        val session = appComponent.getSessionFactory().createSession(campaign, theme)
        session.stateProvider.get().setActivity(WeakReference(applicationSdk.activity))
        CampaignController(session).renderPages()
        appComponent.dialogProvider.get().onCampaignDismissed(campaign)
    }
}
