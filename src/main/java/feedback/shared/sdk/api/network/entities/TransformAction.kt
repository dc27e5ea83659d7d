package feedback.shared.sdk.api.network.entities

import b6.c_2

/**
 * Each constant carries its own c_2 string; keep them distinct per constant.
 */
enum class TransformAction {
    @c_2("show")
    SHOW,
    @c_2("transition")
    TRANSITION
}
