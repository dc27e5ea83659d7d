package ru.bravilor.presentation.multisearch

import androidx.compose.runtime.DisposableEffectResult

import android.view.View
import android.view.ViewTreeObserver

// Detaches the global layout listener when the effect leaves the composition.
internal class MultiSearchScreenDispose(
    private val view: View,
    private val onGlobalListener: ViewTreeObserver.OnGlobalLayoutListener
) : DisposableEffectResult {
    /**
     * The listener must be the same instance that was added, otherwise removal has no effect and
     * it stays attached.
     */
    override fun dispose() {
        view.viewTreeObserver.removeOnGlobalLayoutListener(onGlobalListener)
    }
}
