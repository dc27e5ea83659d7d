/*
 * Abstracts string and plural lookups; context is nullable here, though the Context-backed
 * implementation always supplies one.
 */
package ru.bravilor.presentation.base

import android.content.Context
import android.content.res.Resources

interface ResourcesProvider {
    val resources: Resources
    val context: Context?
    fun getString(stringId: Int, vararg args: Any?): String

    fun getQuantityString(stringId: Int, quantity: Int, vararg args: Any): String

}
