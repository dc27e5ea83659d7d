/*
 * Shows a bottom-sheet dialog that lists bathroom options as switch rows, with a confirm button
 * laid over the bottom of the list. The screen collects view states from the view model and draws
 * the content only once a state exists. It forwards row and confirm clicks to the model and pops
 * the back stack when the model emits its navigate-back action.
 */
package ru.bravilor.presentation.search.dialog.bathroom

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController

import org.koin.androidx.compose.koinViewModel

import ru.bravilor.R
import ru.bravilor.presentation.base.compose.elements.buttons.ButtonState
import ru.bravilor.presentation.base.compose.elements.buttons.RedButton
import ru.bravilor.presentation.base.compose.elements.layout.BottomSheetShapeLayoutWithTopInsets
import ru.bravilor.presentation.base.compose.observeWithLifecycle
import ru.bravilor.presentation.base.compose.themes.PNTheme
import ru.bravilor.presentation.search.SwitchFilter
import ru.bravilor.presentation.search.dialog.bathroom.model.BathroomChoiceDialogItem

/**
 * Holds no state of its own: each redraw shows the items and button state passed in, and selection
 * changes only through onItemClick.
 */
@Composable
private fun BathroomChoiceDialogContent(
    items: List<BathroomChoiceDialogItem>,
    onItemClick: (BathroomChoiceDialogItem) -> Unit,
    buttonState: ButtonState,
    onConfirmClick: () -> Unit,
    modifier: Modifier = Modifier
) {
    // The box centres its children, but the button sets its own bottom alignment so it floats over
    // the list rather than following it.
    Box(
        modifier =
            modifier
                .fillMaxWidth()
                .wrapContentHeight()
                .background(PNTheme.colors.white),
        contentAlignment = Alignment.Center
    ) {
        LazyColumn {
            // Together with the next spacer this leaves 24dp above the first row.
            item {
                Spacer(
                    modifier = Modifier.height(12.dp)
                )
            }
            item {
                Spacer(
                    modifier = Modifier.height(12.dp)
                )
            }
            // A row's divider shows unless the index found for it is the last one; with three
            // items, indices 0 and 1 get dividers and index 2 does not.
            items(items) { item ->
                SwitchFilter(
                    title = item.title,
                    checked = item.isSelected,
                    onCheckedChange = { onItemClick(item) },
                    showDivider = items.indexOf(item) != items.lastIndex,
                    height = 56.dp
                )
            }
            // This 78dp tail lets the last row scroll clear of the overlaid confirm button.
            item {
                Spacer(
                    modifier = Modifier.height(78.dp)
                )
            }
        }
        RedButton(
            state = buttonState,
            modifier = Modifier
                .padding(horizontal = dimensionResource(id = R.dimen.padding_xmedium))
                .padding(bottom = dimensionResource(id = R.dimen.padding_xxmedium))
                .align(Alignment.BottomCenter),
            onClick = onConfirmClick
        )
    }
}

@Composable
fun BathroomChoiceDialogScreen(
    navController: NavController,
    model: BathroomChoiceDialogViewModel = koinViewModel(),
) {
    // With the null initial value, nothing is drawn until the model emits its first state.
    val viewState by model.viewStates.collectAsState(initial = null)
    viewState?.let {
        BottomSheetShapeLayoutWithTopInsets({
            BathroomChoiceDialogContent(
                items = it.items,
                onItemClick = model::onItemClick,
                buttonState = it.buttonState,
                onConfirmClick = model::onConfirmClick
            )
        })

    }
    val viewActions = model.viewActions
    viewActions.observeWithLifecycle { action ->
        when (action) {
            is BathroomChoiceDialogViewModel.Action.NavigateBackWithSelectedFilter -> {
                // The only response to this action is to close the dialog.
                navController.popBackStack()
            }
        }
    }
}
