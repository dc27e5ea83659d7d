package feedback.shared.sdk.api.network.entities

import b6.c_2

/**
 * The five entries map from the keys "0" to "4".
 */
data class Smiles (
    @c_2("0") val zero: Smile,
    @c_2("1") val one: Smile,
    @c_2("2") val two: Smile,
    @c_2("3") val three: Smile,
    @c_2("4") val four: Smile
    )
