package feedback.shared.sdk.api.network.entities

import b6.c_2

/**
 * Every constant pairs with a separate c_2 string; reordering keeps those pairings.
 */
enum class TransformRule {
    @c_2("equal")
    EQUAL,
    @c_2("filled")
    FILLED,
    @c_2("unfilled")
    UNFILLED,
    @c_2("contain")
    CONTAIN
}
