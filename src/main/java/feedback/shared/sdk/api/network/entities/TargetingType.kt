package feedback.shared.sdk.api.network.entities

import b6.c_2

/**
 * Adding a constant here changes ordinal values of nothing above it.
 */
enum class TargetingType {
    @c_2("event")
    EVENT,
    @c_2("trigger")
    TRIGGER,
    @c_2("language")
    LANGUAGE
}
