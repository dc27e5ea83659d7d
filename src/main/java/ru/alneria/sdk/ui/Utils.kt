/*
 * Layout helpers that convert dp and sp to pixels with the display metrics, visit the children of
 * one type, and build or edit margin layout params.
 */
package ru.alneria.sdk.ui

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT

/**
 * The result is truncated toward zero: 10 dp at density 2.75 is 27.5, which gives 27 px.
 */
internal fun dp(context: Context, value: Int): Int {
    return (value * context.resources.displayMetrics.density).toInt()
}

/**
 * reified lets the is-check use T at runtime, and children of other types are skipped.
 */
internal inline fun <reified T : View> ViewGroup.forEachChild(action: (T) -> Unit) {
    for (index in 0 until childCount) {
        val child = getChildAt(index)
        if (child is T) {
            action(child)
        }
    }
}

internal fun layoutParams(
    context: Context,
    width: Int = WRAP_CONTENT,
    height: Int = WRAP_CONTENT,
    leftMargin: Int = 0,
    topMargin: Int = 0,
    rightMargin: Int = 0,
    bottomMargin: Int = 0,
): ViewGroup.MarginLayoutParams {
    // Negative sizes are special layout values and are passed through unchanged.
    val getDp = { value: Int ->
        if (value >= 0) {
            dp(context, value)
        } else {
            value
        }
    }

    return ViewGroup.MarginLayoutParams(getDp(width), getDp(height)).apply {
        // Unlike width and height, the margins are converted with no check for negative values.
        setMargins(
            dp(context, leftMargin),
            dp(context, topMargin),
            dp(context, rightMargin),
            dp(context, bottomMargin),
        )
    }
}

internal fun View.setMargins(
    left: Int? = null,
    top: Int? = null,
    right: Int? = null,
    bottom: Int? = null,
) {
    // Takes raw pixel values, not dp, and the cast fails unless the view's params are
    // MarginLayoutParams; a null argument leaves that margin unchanged.
    val layoutParams = this.layoutParams as ViewGroup.MarginLayoutParams

    left?.let {
        layoutParams.leftMargin = it
    }

    top?.let {
        layoutParams.topMargin = it
    }

    right?.let {
        layoutParams.rightMargin = it
    }

    bottom?.let {
        layoutParams.bottomMargin = it
    }

    // Editing the params in place does not trigger a new layout, so it is requested here.
    requestLayout()
}

/**
 * scaledDensity includes the user's font scale, so the result follows text size settings; it is
 * returned unrounded as a Float.
 */
internal fun sp(context: Context, value: Int): Float {
    return value * context.resources.displayMetrics.scaledDensity
}
