/*
 * Keeps each composable lambda in an object field, so every use gets the same instance instead of
 * a new one.
 */
package ru.bravilor.presentation.requirecall

import androidx.compose.material3.SnackbarData
import androidx.compose.runtime.Composable

// Shared composable lambdas of the require-call screen
object RequireCallScreenComposableSingletons {
	internal val lambda1: @Composable () -> Unit = { RequireCallScreenTitle() }

	internal val lambda2: @Composable (SnackbarData) -> Unit = { data -> RequireCallScreenToast(data) }
}
