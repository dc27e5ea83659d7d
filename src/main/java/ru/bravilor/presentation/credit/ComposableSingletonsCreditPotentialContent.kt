package ru.bravilor.presentation.credit

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.SnackbarData
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import ru.bravilor.presentation.base.compose.elements.toasts.Toast
import ru.bravilor.presentation.base.compose.elements.toasts.ToastVisuals

/**
 * Shared, allocation-free item lambdas for the credit potential list.
 */
internal object `ComposableSingletonsCreditPotentialContent` {
    // Snackbar content: shows the host's data as a toast
    internal val lambda_1: @Composable (SnackbarData) -> Unit = { data ->
        Toast((data.visuals as ToastVisuals).toastUi)
    }

    /**
     * Uses the same dimension for side and top padding, so the title's offset from the edge and
     * from the item above stay equal.
     */
    internal val lambda_2: @Composable LazyItemScope.() -> Unit = {
        TitleItem(
            stringResource(2131820861),
            Modifier
                .fillMaxWidth()
                .padding(horizontal = dimensionResource(2131100541))
                .padding(top = dimensionResource(2131100541)),
        )
    }

    /**
     * Differs from the other items only in its top padding dimension.
     */
    internal val lambda_3: @Composable LazyItemScope.() -> Unit = {
        HowServiceWorkItem(
            2131165544,
            stringResource(2131820862),
            Modifier
                .fillMaxWidth()
                .padding(horizontal = dimensionResource(2131100541))
                .padding(top = dimensionResource(2131100546)),
        )
    }

    internal val lambda_4: @Composable LazyItemScope.() -> Unit = {
        HowServiceWorkItem(
            2131165537,
            stringResource(2131820863),
            Modifier
                .fillMaxWidth()
                .padding(horizontal = dimensionResource(2131100541))
                .padding(top = dimensionResource(2131100541)),
        )
    }

    /**
     * Uses a fixed 32.dp top gap instead of a dimension resource, so it does not follow resource
     * overrides.
     */
    internal val lambda_5: @Composable LazyItemScope.() -> Unit = {
        TitleItem(
            stringResource(2131820855),
            Modifier
                .fillMaxWidth()
                .padding(horizontal = dimensionResource(2131100541))
                .padding(top = 32.dp),
        )
    }

    internal val lambda_6: @Composable LazyItemScope.() -> Unit = {
        Spacer(Modifier.height(dimensionResource(2131100541)))
    }

    /**
     * A fixed 70.dp spacer adds room below the last item.
     */
    internal val lambda_7: @Composable LazyItemScope.() -> Unit = {
        Spacer(Modifier.height(70.dp))
    }
}
