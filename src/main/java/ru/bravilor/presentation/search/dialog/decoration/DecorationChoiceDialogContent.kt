/*
 * Shows a bottom sheet that lists decoration options as switch rows, with a confirm button pinned
 * to the bottom. The screen collects view states from the view model and passes each row toggle
 * and the confirm click back to it. When the view model emits its navigate-back action, the screen
 * pops the back stack.
 */
package ru.bravilor.presentation.search.dialog.decoration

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
import ru.bravilor.presentation.search.dialog.decoration.model.DecorationChoiceDialogItem

@Composable
fun DecorationChoiceDialogScreen(
    navController: NavController,
    model: DecorationChoiceDialogViewModel = koinViewModel()
) {
    // The initial value is null, so nothing is drawn until the view model's flow emits;
    // state?.apply then exposes that state's items and buttonState.
    val state by model.viewStates.collectAsState(null)
    state?.apply {
        BottomSheetShapeLayoutWithTopInsets({
            DecorationChoiceDialogContent(
                items = items,
                onItemClick = model::onItemClick,
                buttonState = buttonState,
                onConfirmClick = model::onConfirmClick
            )
        })
    }
    // Only one action type is handled, and it just pops the current destination without reading
    // anything from the action.
    model.viewActions.observeWithLifecycle {
        when (it) {
            is DecorationChoiceDialogViewModel.Action.NavigateBackWithSelectedFilter -> {
                navController.popBackStack()
            }
        }
    }
}

@Composable
private fun DecorationChoiceDialogContent(
    items: List<DecorationChoiceDialogItem>,
    onItemClick: (DecorationChoiceDialogItem) -> Unit,
    buttonState: ButtonState,
    onConfirmClick: () -> Unit,
    modifier: Modifier = Modifier
) {
    Box(
        modifier = modifier
            .fillMaxWidth()
            .wrapContentHeight()
            .background(PNTheme.colors.white)
    ) {
        LazyColumn {
            // Together with the next spacer, this adds a 24 dp gap above the first row.
            item { Spacer(modifier = Modifier.height(16.dp)) }
            item { Spacer(modifier = Modifier.height(8.dp)) }
            // showDivider uses indexOf, which finds the first equal element, so for rows a, b, c
            // only c has no divider; equal duplicates share the first one's index.
            items(items) { item ->
                SwitchFilter(
                    title = item.title,
                    checked = item.isSelected,
                    onCheckedChange = { onItemClick(item) },
                    showDivider = items.indexOf(item) != items.lastIndex,
                    height = 56.dp
                )
            }
            // The 80 dp tail lets the last row scroll clear of the button drawn over the list.
            item { Spacer(modifier = Modifier.height(80.dp)) }
        }

        // The button is declared after the LazyColumn in the Box, so it overlays the list,
        // anchored bottom centre with horizontal and bottom padding.
        RedButton(
            state = buttonState,
            modifier = Modifier
                .padding(horizontal = dimensionResource(id = R.dimen.screen_horizontal_padding))
                .padding(bottom = dimensionResource(id = R.dimen.half_vertical_padding))
                .align(Alignment.BottomCenter),
            onClick = onConfirmClick
        )
    }
}
