package feedback.shared.sdk.api.network.entities

import b6.c_2

/**
 * PAGE is the only constant, so every Targeting mode equals it.
 */
enum class TriggerMode {
    @c_2("page")
    PAGE
}
