/*
 * Implements ResourcesProvider by delegating each lookup to the wrapped Context, so callers can
 * format strings without holding a Context.
 */
package ru.bravilor.presentation.base

import android.content.Context
import android.content.res.Resources

class ContextResourcesProvider(
    override val context: Context
) : ResourcesProvider {
    override val resources: Resources
        get() = context.resources

    override fun getString(stringId: Int, vararg args: Any?): String {
        return context.getString(stringId, *args)
    }

    override fun getQuantityString(stringId: Int, quantity: Int, vararg args: Any): String {
        return context.resources.getQuantityString(stringId, quantity, *args)
    }


}
