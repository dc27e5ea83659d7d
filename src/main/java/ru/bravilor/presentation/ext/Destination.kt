/*
 * Describes a navigation route together with its named arguments, which default to none.
 */
package ru.bravilor.presentation.ext

import androidx.navigation.NamedNavArgument

open class Destination(
    val route: String,
    val navArguments: List<NamedNavArgument> = emptyList()
) {
    companion object {
        const val KEY_ARG = "arg"
    }
}
