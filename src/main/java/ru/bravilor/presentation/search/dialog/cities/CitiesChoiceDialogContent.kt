/*
 * Shows a bottom sheet that lists city variants from CitiesChoiceDialogViewModel and closes it
 * when the view model sends its navigation action. The screen collects the view model's state and
 * passes each tap to onVariantClick. The view model replies through its action stream, and the
 * screen handles NavigateBackWithSelectedFilter by popping the back stack.
 */
package ru.bravilor.presentation.search.dialog.cities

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
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController
import org.koin.androidx.compose.koinViewModel
import ru.bravilor.R
import ru.bravilor.presentation.base.compose.elements.layout.BottomSheetShapeLayoutWithTopInsets
import ru.bravilor.presentation.base.compose.elements.listitems.SimpleChoiceItem
import ru.bravilor.presentation.base.compose.observeWithLifecycle
import ru.bravilor.presentation.base.compose.themes.PNTheme
import ru.bravilor.presentation.search.dialog.cities.model.CitiesVariantItem

/**
 * A stateless list with a title, one row per variant and a bottom spacer. Clicks go up to the
 * caller with the chosen item unchanged.
 */
@Composable
private fun CitiesChoiceDialogContent(
    variants: List<CitiesVariantItem>,
    onVariantClick: (CitiesVariantItem) -> Unit,
    modifier: Modifier = Modifier,
) {
    Column(
        modifier = modifier
            .fillMaxWidth()
            .wrapContentHeight()
            .background(PNTheme.colors.white),
    ) {
        Text(
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight()
                .padding(top = dimensionResource(id = R.dimen.padding_screen_side))
                .padding(horizontal = dimensionResource(id = R.dimen.padding_screen_side)),
            text = stringResource(id = R.string.filter_item_title_city),
            style = PNTheme.typography.title2bold,
            color = PNTheme.colors.black87,
        )

        variants.forEachIndexed { index, cityItem ->
            SimpleChoiceItem(
                title = cityItem.title,
                onClick = { onVariantClick(cityItem) },
            )
            // No divider is drawn after the last row. With one variant there is no divider, and
            // with an empty list only the title and the spacer show.
            if (index != variants.lastIndex) {
                Divider()
            }
        }

        Spacer(modifier = Modifier.height(20.dp))
    }
}

@Composable
fun CitiesChoiceDialogScreen(
    navController: NavController,
    viewModel: CitiesChoiceDialogViewModel = koinViewModel(),
) {
    // The initial value is null, so nothing is drawn until the view model emits its first state.
    val viewState by viewModel.viewStates.collectAsState(initial = null)

    viewState?.let { state ->
        BottomSheetShapeLayoutWithTopInsets({
            // The tap handler is a method reference, so the content composable never holds the
            // view model itself.
            CitiesChoiceDialogContent(
                variants = state.variants,
                onVariantClick = viewModel::onVariantClick,
            )
        })
    }

    val viewActions = viewModel.viewActions
    // Closing the sheet is the only thing this screen does in response to a variant choice.
    viewActions.observeWithLifecycle { action ->
        when (action) {
            is CitiesChoiceDialogViewModel.Action.NavigateBackWithSelectedFilter -> {
                navController.popBackStack()
            }
        }
    }
}
