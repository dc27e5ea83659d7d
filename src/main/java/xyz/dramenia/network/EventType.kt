/*
 * Log messages for campaign events; the names in brackets list, in order, the values logged after
 * the message.
 */
package xyz.dramenia.network

/** What the SDK logs about a campaign's life, each with its text; the parameters follow it. */
enum class EventType(val message: String) {
    CAMPAIGN_STARTED("Campaign started"),
    CAMPAIGN_FINISH("Campaign finished (id, event, pages answered, pages)"),
    CAMPAIGN_TERMINATED("Campaign closed early (id, event, pages answered, pages)"),
    /**
     * loadCampaigns logs this one with the error's message as its only value.
     */
    CAMPAIGN_ERR_START("Campaign could not start"),
    CAMPAIGN_START_ATTRIBUTES_NOT_VALID("Campaign attributes not valid"),
    CAMPAIGN_START_BAD_ATTRIBUTES_INFO("Campaign attributes rejected (event, attributes)"),
    CAMPAIGN_GLOBAL_DELAY("Campaign held back by the pause (event, pause s, passed s)"),
    EVENT_FIELDS("Campaign answers (id, fields)")
}
