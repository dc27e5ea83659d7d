package feedback.shared.sdk.api.network.entities

import b6.c_2

/**
 * Each constant is annotated with the exact string it maps to, so renaming a constant keeps that
 * mapping.
 */
enum class PrivacyType {
    @c_2("checkboxEnabled")
    CHECKBOX_ENABLED,
    @c_2("checkboxDisabled")
    CHECKBOX_DISABLED,
    @c_2("text")
    TEXT,
}
