package feedback.shared.sdk.api.network.entities

import b6.c_2

/**
 * Each constant has its own c_2 string, which differs from its name.
 */
enum class TransformType {
    @c_2("toURL")
    URL,
    @c_2("toField")
    FIELD,
    @c_2("toButton")
    BUTTON,
    @c_2("toPage")
    PAGE,
    @c_2("toDeeplink")
    DEEPLINK
}
