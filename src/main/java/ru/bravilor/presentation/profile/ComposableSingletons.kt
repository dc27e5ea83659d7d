/*
 * Holds reusable composable lambdas for the profile package: one renders a snackbar's visuals as a
 * custom Toast, the others emit a fixed-height vertical spacer as a lazy-list item.
 */
package ru.bravilor.presentation.profile

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.SnackbarData
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import ru.bravilor.R
import ru.bravilor.presentation.base.compose.elements.toasts.Toast
import ru.bravilor.presentation.base.compose.elements.toasts.ToastVisuals

// --- Файл: ComposableSingletons.kt ---
internal val `lambda-1`: @Composable (SnackbarData) -> Unit = { toast ->
    val data = toast.visuals as ToastVisuals
    Toast(data.toastUi)
}

/**
 * Emits a spacer of space_2xl height; lambda-3 and lambda-4 are separate identical copies, so
 * changing this spacing does not change theirs.
 */
internal val `lambda-2`: @Composable LazyItemScope.() -> Unit = {
    Spacer(Modifier.height(dimensionResource(R.dimen.space_2xl)))
}

internal val `lambda-3`: @Composable LazyItemScope.() -> Unit = {
    Spacer(Modifier.height(dimensionResource(R.dimen.space_2xl)))
}

internal val `lambda-4`: @Composable LazyItemScope.() -> Unit = {
    Spacer(Modifier.height(dimensionResource(R.dimen.space_2xl)))
}
