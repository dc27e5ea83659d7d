/*
 * Collects a Flow only while a lifecycle is at least STARTED, handing each value to a suspending
 * callback.
 */
package ru.bravilor.presentation.ext

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.coroutineScope
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch

fun <T> Flow<T>.observe(lifecycle: Lifecycle, block: suspend (T) -> Unit) {
    lifecycle.coroutineScope.launch {
        // Collection is cancelled when the lifecycle drops below STARTED and restarts from the
        // beginning when it returns.
        lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
            collect {
                block(it)
            }
        }
    }
}
