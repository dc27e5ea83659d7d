/*
 * Shows a bottom sheet of sort options supplied by a view model and passes the chosen option's key
 * back to the caller. SortVariantBottomSheet gets the model through Koin with isForBuilding as its
 * init parameter. It draws the model's state with SortDialogContent and sends each item click to
 * the model, not straight to the callback. The model replies with a DoneAction, and only that
 * action's key reaches onSortSelected.
 */
package ru.bravilor.presentation.map.maplist.dialog.sort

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
import org.koin.androidx.compose.koinViewModel
import org.koin.core.parameter.parametersOf
import ru.bravilor.R
import ru.bravilor.presentation.base.compose.observeWithLifecycle
import ru.bravilor.presentation.base.compose.elements.layout.BottomSheetShapeLayoutWithTopInsets
import ru.bravilor.presentation.base.compose.elements.listitems.SimpleChoiceItem
import ru.bravilor.presentation.base.compose.themes.PNTheme

@Composable
fun SortVariantBottomSheet(
    isForBuilding: Boolean,
    model: SortVariantViewModel = koinViewModel {
        // This default runs only when the caller passes no model, and it wraps the flag in
        // InitParams so the model can decide which variants to list.
        parametersOf(SortVariantViewModel.InitParams(isForBuilding))
    },
    onSortSelected: (String) -> Unit
) {
    // Because collection starts from null, nothing is drawn until the model has published a state.
    model.viewStates.collectAsState(initial = null).value?.let { state ->
        BottomSheetShapeLayoutWithTopInsets({
            SortDialogContent(
                variants = state.sortVariants,
                onVariantClick = model::onItemSelected
            )
        })
    }
    // Each DoneAction becomes a call to onSortSelected with its key, so tapping the price entry
    // delivers "price".
    model.viewActions.observeWithLifecycle {
        when (it) {
            is SortVariantViewModel.SortAction.DoneAction -> onSortSelected(it.key)
        }
    }
}

@Composable
private fun SortDialogContent(
    variants: List<SortVariantsItem>,
    onVariantClick: (SortVariantsItem) -> Unit,
    modifier: Modifier = Modifier
) {
    Column(modifier = modifier
        .fillMaxWidth()
            .wrapContentHeight()
            .background(PNTheme.colors.white)
    ) {
        Text(text = stringResource(id = R.string.sort_title),
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight()
                .padding(top = dimensionResource(id = R.dimen.app_18_dest))
                .padding(horizontal = dimensionResource(id = R.dimen.app_18_dest)),
            color = PNTheme.colors.black87,
            style = PNTheme.typography.title2bold)
        Spacer(modifier = Modifier.height(20.dp))

        variants.forEachIndexed { index, item ->

            SimpleChoiceItem(
                title = item.title,
                onClick = { onVariantClick(item) }
            )

            // Dividers go only between items: three variants give two dividers, and none follows
            // the last one.
            if (index != variants.lastIndex) {
                Divider()
            }

        }

        Spacer(modifier = Modifier.height(20.dp))
    }
}
