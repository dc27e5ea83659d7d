/*
 * Shows a bottom-sheet dialog where the user toggles filter rows and confirms with a button. The
 * screen reads state from a Koin-provided view model and passes row clicks and confirm clicks back
 * to it. When the view model emits a navigate-back action, the dialog closes by popping the back
 * stack. The content composable is stateless and only draws the items and the button state it is
 * given.
 */
package ru.bravilor.presentation.search.dialog.unique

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
import ru.bravilor.presentation.search.dialog.unique.model.UniqueChoiceDialogItem

@Composable
fun UniqueChoiceDialogScreen(
    navController: NavController,
    viewModel: UniqueChoiceDialogViewModel = koinViewModel(),
) {
    // The initial value is null, so nothing is drawn until the view model emits its first state.
    val state by viewModel.viewStates.collectAsState(initial = null)

    // Only the navigate-back action is handled here; the selected filter in that action is not
    // read by this screen.
    viewModel.viewActions.observeWithLifecycle { action ->
        when (action) {
            is UniqueChoiceDialogViewModel.Action.NavigateBackWithSelectedFilter -> {
                navController.popBackStack()
            }
        }
    }

    // Each new state rebuilds the sheet with that state's items and button state.
    state?.let {
        BottomSheetShapeLayoutWithTopInsets({
            UniqueChoiceDialogContent(
                items = it.items,
                onItemClick = viewModel::onItemClick,
                buttonState = it.buttonState,
                onConfirmClick = viewModel::onConfirmClick
            )
        })
    }
}

@Composable
private fun UniqueChoiceDialogContent(
    items: List<UniqueChoiceDialogItem>,
    onItemClick: (UniqueChoiceDialogItem) -> Unit,
    buttonState: ButtonState,
    onConfirmClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // A Box is used so the button can sit on top of the list instead of below it.
    Box(
        modifier = modifier
            .fillMaxWidth()
            .wrapContentHeight()
            .background(PNTheme.colors.white)
    ) {
        LazyColumn {
            // The two 8dp spacers together leave a 16dp gap above the first row.
            item { Spacer(modifier = Modifier.height(8.dp)) }
            item { Spacer(modifier = Modifier.height(8.dp)) }
            // The divider is hidden for the row equal to the last item, so the list does not end
            // with a line.
            items(items) { item ->
                SwitchFilter(
                    item.title,
                    item.isSelected,
                    { onItemClick(item) },
                    showDivider = items.indexOf(item) != items.lastIndex,
                    height = 56.dp
                )
            }
            // Leaves room for the confirm button aligned to the bottom
            item { Spacer(modifier = Modifier.height(80.dp)) }
        }
        // Aligned to the bottom centre of the Box, so the button overlays the bottom of the list.
        RedButton(
            state = buttonState,
            modifier = Modifier
                .padding(horizontal = dimensionResource(R.dimen.palimry_general_spacing_div2))
                .padding(bottom = dimensionResource(R.dimen.palimry_general_spacing_x2))
                .align(Alignment.BottomCenter),
            onClick = onConfirmClick
        )
    }
}
