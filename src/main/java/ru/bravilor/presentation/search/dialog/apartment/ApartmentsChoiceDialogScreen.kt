/*
 * Draws the apartment sheet from the Koin-provided view model's state. Taps only go back to the
 * view model through onVariantClick. The sheet closes only when the view model emits
 * NavigateBackWithSelectedFilter, so the screen itself never decides when to pop. The content
 * composable is stateless and receives the variants and the callback as parameters.
 */
package ru.bravilor.presentation.search.dialog.apartment

import ru.bravilor.R

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.material3.Divider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController
import org.koin.androidx.compose.koinViewModel
import ru.bravilor.presentation.base.compose.elements.layout.BottomSheetShapeLayoutWithTopInsets
import ru.bravilor.presentation.base.compose.elements.listitems.SimpleChoiceItem
import ru.bravilor.presentation.base.compose.observeWithLifecycle
import ru.bravilor.presentation.base.compose.themes.PNTheme
import ru.bravilor.presentation.search.dialog.apartment.model.ApartmentVariantItem

/**
 * Bottom sheet of the apartment filter: one row per variant; a tap stores it and closes the sheet.
 */
@Composable
internal fun ApartmentsChoiceDialogScreen(
    navController: NavController,
    model: ApartmentChoiceDialogViewModel = koinViewModel(),
) {
    // Collection starts from null, so nothing is drawn until the first state arrives. Each later
    // state redraws the list.
    model.viewStates.collectAsState(null).value?.let { viewState ->
        BottomSheetShapeLayoutWithTopInsets({
            // The function reference sends each tap straight to the view model along with the
            // tapped item.
            ApartmentsChoiceDialogContent(
                variants = viewState.variants,
                onVariantClick = model::onVariantClick,
            )
        })
    }
    // One-shot actions are collected apart from the state, through observeWithLifecycle. The only
    // action pops this sheet off the back stack, which returns to the screen below it.
    model.viewActions.observeWithLifecycle { action ->
        when (action) {
            is ApartmentChoiceDialogViewModel.Action.NavigateBackWithSelectedFilter -> navController.popBackStack()
        }
    }
}

/**
 * Stateless content: the title, the variant rows, and a 20dp space at the bottom, all on a white
 * background.
 */
@Composable
private fun ApartmentsChoiceDialogContent(
    variants: List<ApartmentVariantItem>,
    onVariantClick: (ApartmentVariantItem) -> Unit,
    modifier: Modifier = Modifier
) {
    Column(
        modifier = modifier
            .fillMaxWidth()
            .wrapContentHeight()
            .background(PNTheme.colors.white)
    ) {
        // The title is padded by the ds_16 dimension on top and at both sides. There is no bottom
        // padding, so the first row follows it directly.
        Text(
            text = stringResource(R.string.search_filters_apartments),
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight()
                .padding(top = dimensionResource(id = R.dimen.ds_16))
                .padding(horizontal = dimensionResource(id = R.dimen.ds_16)),
            color = PNTheme.colors.black87,
            style = PNTheme.typography.title2bold,
        )
        // Rows keep the order of the variants list. An empty list draws only the title and the
        // bottom space.
        variants.forEachIndexed { index, item ->
            SimpleChoiceItem(
                title = item.title,
                onClick = { onVariantClick(item) },
            )
            // A divider goes between rows but not after the last one. With three variants,
            // dividers follow rows 0 and 1.
            if (index != variants.lastIndex) {
                Divider()
            }
        }
        Spacer(Modifier.height(20.dp))
    }
}
