/*
 * Decides whether a campaign may start for an event, and records the start. checkAttributes
 * evaluates every targeting attribute rule against the current feedback attributes.
 * checkGlobalDelay enforces a minimum gap in seconds since the last recorded start. Both log a
 * debug event when they refuse. Once a start goes ahead, onCampaignStarted disposes pending start
 * subscriptions, stores delayCount in startEventCounts and refreshes the persisted start time.
 */
package feedback.ui

import io.reactivex.disposables.Disposable

import feedback.shared.sdk.api.network.entities.AttributeRule
import feedback.shared.sdk.api.network.entities.Campaign
import feedback.shared.sdk.api.network.entities.Targeting

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import org.joda.time.DateTime
import xyz.dramenia.network.CampaignClient
import xyz.dramenia.network.EventType

class CampaignData(
    val currentCampaign: Campaign,
    val eventName: String,
    val currentTargeting: Targeting,
    val feedbackAttributes: MapProvider,
    val networkApi: CampaignClient,
    val settings: FeedbackConfig,
    val logEvents: DebugLogger,
    val startEventCounts: MutableMap<String, Int>,
    val startCampaignDisposables: MutableMap<String, Disposable>,
    val appId: String
) {
    // Time of the last campaign start, persisted by the delegate
    private var startDelayTimer: DateTime by createStartDelayTimerStore()

    init {
        String.empty()
    }

    /**
     * Written into startEventCounts under eventName plus "delay" by onCampaignStarted, and nothing
     * in this class changes it.
     */
    var delayCount = 0

    fun checkAttributes(): Boolean {
        val result = triggerAttributesMatching()
        if (!result) logEvents.logEventWithParams(EventType.CAMPAIGN_START_ATTRIBUTES_NOT_VALID, eventName)
        return result
    }

    /**
     * Passes if the targeting is multi-visited, or if the whole seconds since startDelayTimer
     * reach settings.textSize. For example, a start 100.9 s ago truncates to 100, which passes a
     * threshold of 60.
     */
    fun checkGlobalDelay(): Boolean {
        val now = DateTime.now().millis
        val delayInSeconds = (now - startDelayTimer.millis) / 1000
        val result = currentTargeting.isMultiVisited || delayInSeconds >= settings.textSize
        if (!result) logEvents.logEventWithParams(
            EventType.CAMPAIGN_GLOBAL_DELAY,
            eventName,
            settings.textSize.toString(),
            delayInSeconds.toString()
        )
        return result
    }

    fun onCampaignStarted() {
        AppUtils.disposeAll(startCampaignDisposables)
        startEventCounts.put(eventName + "delay", delayCount)
        // Multi-visited starts leave the stored time alone, so they never restart the delay that
        // checkGlobalDelay measures.
        if (!currentTargeting.isMultiVisited) startDelayTimer = DateTime.now()
    }

    /**
     * Maps each attribute rule to a pass flag, and a throw while evaluating one rule, such as an
     * unparsable bound, makes only that rule false. A null or empty list yields true; otherwise
     * every rule must pass.
     */
    private fun triggerAttributesMatching(): Boolean {
        val attributes = currentTargeting.attributes
        return attributes?.map { attribute ->
            try {
                when (attribute.rule) {
                    AttributeRule.LIST -> true
                    // Both bounds are inclusive and a null bound is skipped, while a missing
                    // attribute fails any bound that is set. For example, from 18, to 65 and an
                    // Int value 30 gives 18 <= 30 and 65 >= 30, so the rule is true.
                    AttributeRule.NUMBER_RANGE -> {
                        (attribute.valueFrom?.let { valueFrom ->
                            valueFrom.toDouble() <= (feedbackAttributes.toMap()
                            [attribute.attributeName] ?: return@let false).let { value ->
                                when (value) {
                                    is Float -> value.toDouble()
                                    is Double -> value
                                    is Int -> value.toDouble()
                                    is Long -> value.toDouble()
                                    else -> Double.MIN_VALUE
                                }
                            }
                        } ?: true) && (attribute.valueTo?.let { valueTo ->
                            valueTo.toDouble() >= (feedbackAttributes.toMap()
                            [attribute.attributeName] ?: return@let false).let { value ->
                                when (value) {
                                    is Float -> value.toDouble()
                                    is Double -> value
                                    is Int -> value.toDouble()
                                    is Long -> value.toDouble()
                                    else -> Double.MAX_VALUE
                                }
                            }
                        } ?: true)
                    }
                    // Bounds are parsed as year-month-day dates in English locale and compared
                    // inclusively. A null bound passes, while a missing attribute fails any bound
                    // that is set.
                    AttributeRule.DATE_RANGE -> {
                        val format = SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH)
                        (attribute.valueFrom?.let { valueFrom ->
                            format.parse(valueFrom)?.let { date ->
                                feedbackAttributes.toMap()[attribute.attributeName]?.let {
                                    val other = it as? Date ?: Date(Long.MAX_VALUE)
                                    date.before(other) || date == other
                                } ?: false
                            } ?: true
                        } ?: true) && (attribute.valueTo?.let { valueTo ->
                            format.parse(valueTo)?.let { date ->
                                feedbackAttributes.toMap()[attribute.attributeName]?.let {
                                    val other = it as? Date ?: Date(0)
                                    date.after(other) || date == other
                                } ?: false
                            } ?: true
                        } ?: true)
                    }
                    // Compares the rule value with the attribute's string form, so an Int 5
                    // matches "5".
                    AttributeRule.EQUAL ->
                        feedbackAttributes.toMap()[attribute.attributeName]?.let {
                            attribute.value == it.toString()
                        } ?: false
                    // Only String attributes can match, by case-insensitive substring, and any
                    // other type fails.
                    AttributeRule.CONTAIN ->
                        (feedbackAttributes.toMap()[attribute.attributeName] as? String)
                            ?.contains(attribute.value.toString(), ignoreCase = true) == true
                }
            } catch (e: Exception) {
                false
            }
        }?.takeIf { it.isNotEmpty() }?.all { it } ?: true
    }
}
