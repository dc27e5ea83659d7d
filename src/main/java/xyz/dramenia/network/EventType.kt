package xyz.dramenia.network

/** What the SDK logs about a campaign's life: each with the text that its parameters fill. */
enum class EventType(val message: String) {
    CAMPAIGN_STARTED("Campaign started: %s"),
    CAMPAIGN_FINISH("Campaign finished: %s, event %s, pages %s of %s"),
    CAMPAIGN_TERMINATED("Campaign terminated: %s, event %s, pages %s of %s"),
    CAMPAIGN_ERR_START("Campaign could not start: %s"),
    CAMPAIGN_START_ATTRIBUTES_NOT_VALID("Campaign attributes not valid: %s"),
    CAMPAIGN_START_BAD_ATTRIBUTES_INFO("Campaign %s: attributes rejected: %s"),
    CAMPAIGN_GLOBAL_DELAY("Campaign %s held back: delay %s s, %s s passed"),
    EVENT_FIELDS("Campaign %s answers: %s")
}
