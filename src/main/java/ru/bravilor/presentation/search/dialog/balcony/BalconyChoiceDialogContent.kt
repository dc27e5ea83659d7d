/*
 * Shows a bottom-sheet dialog that lists balcony options as switches, with a confirm button pinned
 * to the bottom. The screen composable reads state from the view model and hands the items and
 * button state to a stateless content composable. Switch toggles and confirm clicks go back to the
 * view model. The view model answers with state updates or a navigate-back action, which closes
 * the sheet by popping the back stack.
 */
package ru.bravilor.presentation.search.dialog.balcony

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
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController

import org.koin.androidx.compose.koinViewModel

import ru.bravilor.R
import ru.bravilor.presentation.base.compose.elements.buttons.ButtonState
import ru.bravilor.presentation.base.compose.elements.buttons.RedButton
import ru.bravilor.presentation.base.compose.elements.layout.BottomSheetHeader
import ru.bravilor.presentation.base.compose.elements.layout.BottomSheetShapeLayoutWithTopInsets
import ru.bravilor.presentation.base.compose.observeWithLifecycle
import ru.bravilor.presentation.base.compose.themes.PNTheme
import ru.bravilor.presentation.search.Search
import ru.bravilor.presentation.search.SwitchFilter
import ru.bravilor.presentation.search.dialog.balcony.model.BalconyChoiceDialogItem

@Composable
fun BalconyChoiceDialogScreen(
    navController: NavController,
    viewModel: BalconyChoiceDialogViewModel = koinViewModel(),
) {
    // The initial value is null, so nothing is drawn until the view model emits its first state.
    val viewState by viewModel.viewStates.collectAsState(initial = null)
    viewState?.let {
        BottomSheetShapeLayoutWithTopInsets({
            BalconyChoiceDialogContent(
                items = it.items,
                onItemClick = viewModel::onItemClick,
                buttonState = it.buttonState,
                onConfirmClick = viewModel::onConfirmClick,
            )
        })
    }
    // The selected-filter action only pops the back stack here, and any data it carries is not
    // read at this point.
    viewModel.viewActions.observeWithLifecycle { action ->
        when (action) {
            is BalconyChoiceDialogViewModel.Action.NavigateBackWithSelectedFilter -> navController.popBackStack()
        }
    }
}

/**
 * Takes all data and callbacks as parameters, so it holds no state itself and redraws from
 * whatever the screen passes in.
 */
@Composable
private fun BalconyChoiceDialogContent(
    items: List<BalconyChoiceDialogItem>,
    onItemClick: (BalconyChoiceDialogItem) -> Unit,
    buttonState: ButtonState,
    onConfirmClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // The Box stacks its children, so the button is drawn over the list instead of below it.
    Box(
        modifier = modifier
            .fillMaxWidth()
            .wrapContentHeight()
            .background(PNTheme.colors.white),
    ) {
        LazyColumn {
            item {
                Spacer(modifier = Modifier.height(dimensionResource(R.dimen.list_vertical_spacing_8)))
            }
            item {
                BottomSheetHeader(text = stringResource(id = R.string.balcony_choice_dialog_title))
            }
            // A divider is drawn under every row but the last, found by looking up each item's
            // index in the list. With three items, indices 0 and 1 get a divider and index 2 does
            // not.
            items(
                items = items,
            ) { item ->
                SwitchFilter(
                    title = item.title,
                    checked = item.isSelected,
                    onCheckedChange = { onItemClick(item) },
                    showDivider = items.indexOf(item) != items.lastIndex,
                    height = 56.dp,
                )
            }
            // Adds trailing space to the list so its last row can scroll clear of the button drawn
            // over it.
            item {
                Spacer(modifier = Modifier.height(Search.Indents.Large))
            }
        }
        // Aligned to the bottom center of the Box, with side and bottom margins taken from
        // dimension resources.
        RedButton(
            state = buttonState,
            modifier = Modifier
                .padding(horizontal = dimensionResource(R.dimen.core_margin_16))
                .padding(bottom = dimensionResource(R.dimen.core_margin_24))
                .align(Alignment.BottomCenter),
            onClick = onConfirmClick,
        )
    }
}
