package ru.bravilor.presentation.profile

import C.Y_2
import D.c_2
import N0.f_2
import X.I0_2
import androidx.compose.runtime.Composable
import m0.i_2
import ru.bravilor.presentation.base.compose.elements.toasts.Toast
import ru.bravilor.presentation.base.compose.elements.toasts.ToastVisuals
import androidx.compose.foundation.layout.t_2

// --- Файл: ComposableSingletons.kt ---
internal val `lambda-1`: @Composable (I0_2) -> Unit = { toast ->
    val data = toast.b() as ToastVisuals
    Toast(data.toastUi)
}

/**
 * Each of the three spacer lambdas builds the same space_2xl-sized element; they are kept as
 * separate values, so changing one leaves the others as they are.
 */
internal val `lambda-2`: @Composable c_2.() -> Unit = {
    Y_2.a(t_2.i(i_2.a_5, f_2.a(R.dimen.space_2xl)))
}

internal val `lambda-3`: @Composable c_2.() -> Unit = {
    Y_2.a(t_2.i(i_2.a_5, f_2.a(R.dimen.space_2xl)))
}

internal val `lambda-4`: @Composable c_2.() -> Unit = {
    Y_2.a(t_2.i(i_2.a_5, f_2.a(R.dimen.space_2xl)))
}
