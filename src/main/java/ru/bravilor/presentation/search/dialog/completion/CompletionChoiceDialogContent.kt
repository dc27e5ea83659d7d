/*
 * Shows a bottom sheet that lists completion variants from CompletionChoiceDialogViewModel and
 * closes once one is picked. The screen collects the view model's state and wraps the stateless
 * content in BottomSheetShapeLayoutWithTopInsets. Each click is passed straight to the view model,
 * which stores the choice and emits a navigate-back action. The screen observes that action and
 * pops the back stack.
 */
package ru.bravilor.presentation.search.dialog.completion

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
import ru.bravilor.presentation.search.dialog.completion.model.CompletionVariantItem

/**
 * Stateless layout that takes its list and click handler from the caller. It shows a title, one
 * choice row per variant and a fixed bottom gap.
 */
@Composable
private fun CompletionChoiceDialogContent(
    variants: List<CompletionVariantItem>,
    onVariantClick: (CompletionVariantItem) -> Unit,
    modifier: Modifier = Modifier
) {
    Column(
        modifier = modifier
            .fillMaxWidth()
            .wrapContentHeight()
            .background(PNTheme.colors.white)
    ) {
        Text(
            text = stringResource(R.string.completion_dialog_title),
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight()
                .padding(top = dimensionResource(id = R.dimen.ds_16))
                .padding(horizontal = dimensionResource(id = R.dimen.ds_16)),
            color = PNTheme.colors.black87,
            style = PNTheme.typography.title2bold,
        )

        // Rows follow the list order that the mapper produced; each click hands back the whole
        // item, not just its title.
        variants.forEachIndexed { index, item ->
            SimpleChoiceItem(
                title = item.title,
                onClick = { onVariantClick(item) },
            )

            // Dividers go only between rows, so three variants get two dividers. An empty list
            // shows just the title and the spacer.
            if (index != variants.lastIndex) {
                Divider()
            }
        }
        Spacer(Modifier.height(20.dp))
    }
}

@Composable
fun CompletionChoiceDialogScreen(
    navController: NavController,
    model: CompletionChoiceDialogViewModel = koinViewModel(),
) {
    // The null initial value means nothing is drawn until the first state is collected; after that
    // the sheet redraws whenever the variants change.
    model.viewStates.collectAsState(null).value?.let { viewState ->
        BottomSheetShapeLayoutWithTopInsets({
            CompletionChoiceDialogContent(
                variants = viewState.variants,
                onVariantClick = model::onVariantClick,
            )
        })
    }

    val viewActions = model.viewActions
    // Actions are observed separately from state, so the dialog closes once per emitted action
    // rather than on every redraw.
    viewActions.observeWithLifecycle { action ->
        when (action) {
            is CompletionChoiceDialogViewModel.Action.NavigateBackWithSelectedFilter -> {
                // The action carries no data, since the view model has already stored the
                // selection; this only dismisses the dialog.
                navController.popBackStack()
            }
        }
    }
}
