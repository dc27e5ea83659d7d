package feedback.shared.sdk.api.network.entities

import b6.c_2

/**
 * Campaign flag for whether progress is enabled.
 */
data class Progress(
    @c_2("enabled")
    val enabled: Boolean
)
