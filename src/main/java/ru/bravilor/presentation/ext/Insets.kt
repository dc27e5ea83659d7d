/*
 * Lets a view add window insets to its own padding without the values piling up. The listener
 * always passes the padding captured at call time.
 */
package ru.bravilor.presentation.ext

import android.graphics.Rect
import android.view.View
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat

/**
 * Calls block with the view, each new set of window insets and the padding the view had before
 * any insets were applied; block returns the insets to pass on. Insets are asked for at once when
 * the view is already attached.
 */
fun View.doOnApplyWindowInsets(block: (View, WindowInsetsCompat, Rect) -> WindowInsetsCompat) {
    // Captured once, so each new inset set is applied to the original padding, not the previous
    // result.
    val initialPadding = Rect(paddingLeft, paddingTop, paddingRight, paddingBottom)
    ViewCompat.setOnApplyWindowInsetsListener(this) { view, insets -> block(view, insets, initialPadding) }
    if (isAttachedToWindow) ViewCompat.requestApplyInsets(this)
}
