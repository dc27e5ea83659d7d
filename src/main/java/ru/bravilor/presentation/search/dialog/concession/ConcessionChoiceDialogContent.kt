/*
 * Shows a bottom-sheet list of concession variants and goes back to the previous screen once the
 * view model reports a selection. The screen composable collects view states from a view model
 * supplied by Koin and draws nothing until the first state arrives. Each row click is passed to
 * the view model's onVariantClick. Navigation happens only through the view model's action stream,
 * which is observed while the lifecycle is at least STARTED.
 */
package ru.bravilor.presentation.search.dialog.concession

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.Lifecycle
import androidx.navigation.NavController
import org.koin.androidx.compose.koinViewModel
import ru.bravilor.R
import ru.bravilor.presentation.base.compose.elements.layout.BottomSheetShapeLayoutWithTopInsets
import ru.bravilor.presentation.base.compose.elements.listitems.SimpleChoiceItem
import ru.bravilor.presentation.base.compose.observeWithLifecycle
import ru.bravilor.presentation.base.compose.themes.PNTheme
import ru.bravilor.presentation.search.dialog.concession.model.ConcessionVariantItem

/**
 * Stateless content: a title, then one choice row per variant with dividers between rows, and
 * fixed spacing at the bottom.
 */
@Composable
private fun ConcessionChoiceDialogContent(
    variants: List<ConcessionVariantItem>,
    onVariantClick: (ConcessionVariantItem) -> Unit,
    modifier: Modifier = Modifier,
) {
    // The theme is read once so that the colours and typography below come from the same instance.
    val theme = PNTheme
    Column(
        modifier = modifier
            .fillMaxWidth()
            .wrapContentHeight()
            .background(color = theme.colors.white),
        horizontalAlignment = Alignment.Start,
        verticalArrangement = Arrangement.Top
    ) {
        Text(
            text = stringResource(R.string.concession_choice_dialog_concession_title),
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight()
                .padding(top = dimensionResource(R.dimen.content_spacing_middle))
                .padding(horizontal = dimensionResource(R.dimen.content_spacing_middle)),
            color = theme.colors.black87,
            style = theme.typography.title2bold,
        )
        variants.forEachIndexed { index, concessionVariantItem ->
            SimpleChoiceItem(
                title = concessionVariantItem.title,
                onClick = { onVariantClick.invoke(concessionVariantItem) }
            )
            // Dividers go only between rows, so three variants get two dividers and a single
            // variant gets none.
            if (index != variants.lastIndex) {
                HorizontalDivider()
            }
        }
        Spacer(modifier = Modifier.height(20.dp))
    }
}

@Composable
fun ConcessionChoiceDialogScreen(
    navController: NavController,
    model: ConcessionChoiceDialogViewModel = koinViewModel()
) {
    val viewState by model.viewStates.collectAsState(null)
    // Inside the let block, the state is non-null. An empty variants list still draws the sheet,
    // with only the title and the bottom spacer.
    viewState?.let {
        BottomSheetShapeLayoutWithTopInsets(content = {
            ConcessionChoiceDialogContent(
                variants = it.variants,
                onVariantClick = model::onVariantClick
            )
        })
    }
    // A NavigateBackWithSelectedFilter action closes this dialog with navigateUp, and nothing else
    // in the action is read here.
    model.viewActions.observeWithLifecycle(minActiveState = Lifecycle.State.STARTED) {
        when(it){
            is ConcessionChoiceDialogViewModel.Action.NavigateBackWithSelectedFilter -> {
                navController.navigateUp()
            }
        }
    }
}
