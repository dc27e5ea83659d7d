/*
 * Composable helpers that run a UI action for values from a SavedStateHandle or a Flow, tied to a
 * LifecycleOwner. Each one subscribes inside a DisposableEffect, so the subscription starts when
 * the caller enters composition. It is torn down in onDispose when the caller leaves composition.
 */
package ru.bravilor.presentation.base.compose

import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.compose.LocalLifecycleOwner
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch

// Delivers each non-null value stored under the key once, then resets it to null.
@Composable
inline fun <reified T> SavedStateHandle?.observeValueChange(
    key: String,
    owner: LifecycleOwner = LocalLifecycleOwner.current,
    noinline action: (T) -> Unit
) {
    this?.let {
        // Keyed on the handle, key and owner, so changing any of them disposes the old observer
        // and registers a new one.
        DisposableEffect(it, key, owner) {
            val liveData = it.getLiveData<T>(key)
            // Writing null back fires this observer again, and the null check stops the action
            // from running a second time.
            val observer = Observer<T> { item ->
                if (item != null) {
                    action(item)
                    it.getLiveData<T>(key).value = null
                }
            }
            liveData.observe(owner, observer)

            onDispose {
                liveData.removeObserver(observer)
            }
        }
    }
}

@Composable
inline fun <T> Flow<T>.observeWithLifecycle(
    lifecycleOwner: LifecycleOwner = LocalLifecycleOwner.current,
    minActiveState: Lifecycle.State = Lifecycle.State.STARTED,
    noinline action: suspend (T) -> Unit
) {
    // The Unit key starts collection once when the caller enters composition, and recomposition
    // with another flow or owner does not restart it.
    DisposableEffect(key1 = Unit) {
        val job = lifecycleOwner.lifecycleScope.launch {
            // flowWithLifecycle pauses collection when the lifecycle drops below minActiveState
            // and resumes it when the lifecycle is back at that state.
            flowWithLifecycle(lifecycleOwner.lifecycle, minActiveState).collect(action)
        }

        onDispose {
            // The job runs in lifecycleScope, which can outlive this composable, so it is
            // cancelled here on dispose.
            job.cancel()
        }
    }
}
