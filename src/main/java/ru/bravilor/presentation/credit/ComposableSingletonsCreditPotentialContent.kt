/*
 * Holds shared composable lambdas for the credit potential screen: one snackbar renderer that
 * shows toast data, and six lazy-list items. The items draw the how-the-service-works title, two
 * icon-and-text step items, the FAQ title and two vertical spacers. Each title and step item fills
 * the width with medium horizontal padding, and only its top padding varies, so that top padding
 * sets the gap above the item.
 */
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
import ru.bravilor.R
import ru.bravilor.presentation.base.compose.elements.toasts.Toast
import ru.bravilor.presentation.base.compose.elements.toasts.ToastVisuals

internal object `ComposableSingletonsCreditPotentialContent` {
    // Snackbar content: shows the host's data as a toast
    internal val lambda_1: @Composable (SnackbarData) -> Unit = { data ->
        Toast((data.visuals as ToastVisuals).toastUi)
    }

    /**
     * Chained padding modifiers add up: the horizontal inset comes first, then the extra top inset
     * on the same content.
     */
    internal val lambda_2: @Composable LazyItemScope.() -> Unit = {
        TitleItem(
            stringResource(R.string.credit_potential_how_service_work),
            Modifier
                .fillMaxWidth()
                .padding(horizontal = dimensionResource(R.dimen.padding_medium))
                .padding(top = dimensionResource(R.dimen.padding_medium)),
        )
    }

    /**
     * Top padding here is padding_xxmedium, unlike the padding_medium top padding of the other
     * step item in lambda_4.
     */
    internal val lambda_3: @Composable LazyItemScope.() -> Unit = {
        HowServiceWorkItem(
            R.drawable.ic_file_check,
            stringResource(R.string.credit_potential_how_service_work_1),
            Modifier
                .fillMaxWidth()
                .padding(horizontal = dimensionResource(R.dimen.padding_medium))
                .padding(top = dimensionResource(R.dimen.padding_xxmedium)),
        )
    }

    internal val lambda_4: @Composable LazyItemScope.() -> Unit = {
        HowServiceWorkItem(
            R.drawable.ic_creditometer,
            stringResource(R.string.credit_potential_how_service_work_2),
            Modifier
                .fillMaxWidth()
                .padding(horizontal = dimensionResource(R.dimen.padding_medium))
                .padding(top = dimensionResource(R.dimen.padding_medium)),
        )
    }

    /**
     * A fixed 32.dp top gap rather than a dimension resource, so this spacing stays the same
     * across resource configurations.
     */
    internal val lambda_5: @Composable LazyItemScope.() -> Unit = {
        TitleItem(
            stringResource(R.string.credit_potential_faq_title),
            Modifier
                .fillMaxWidth()
                .padding(horizontal = dimensionResource(R.dimen.padding_medium))
                .padding(top = 32.dp),
        )
    }

    internal val lambda_6: @Composable LazyItemScope.() -> Unit = {
        Spacer(Modifier.height(dimensionResource(R.dimen.padding_medium)))
    }

    /**
     * A fixed 70.dp spacer, unlike the resource-based height of the spacer in lambda_6.
     */
    internal val lambda_7: @Composable LazyItemScope.() -> Unit = {
        Spacer(Modifier.height(70.dp))
    }
}
