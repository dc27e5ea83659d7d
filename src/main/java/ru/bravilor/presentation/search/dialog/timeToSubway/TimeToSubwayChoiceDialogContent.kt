/*
 * Renders a bottom-sheet dialog for choosing a time-to-subway variant, split into an on-foot tab
 * and a by-car tab. The public screen collects view states from a Koin-provided view model and
 * draws nothing until the first state arrives. It then passes the current tab index and both
 * variant lists into a stateless content composable. Tab and variant clicks go back to the view
 * model, and when the view model emits its navigate-back action the screen pops the back stack.
 */
package ru.bravilor.presentation.search.dialog.timeToSubway

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.material3.Divider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController
import org.koin.androidx.compose.koinViewModel
import ru.bravilor.R
import ru.bravilor.presentation.base.compose.elements.layout.BottomSheetShapeLayoutWithTopInsets
import ru.bravilor.presentation.base.compose.elements.listitems.SimpleChoiceItem
import ru.bravilor.presentation.base.compose.elements.tabs.SearchTabs
import ru.bravilor.presentation.base.compose.observeWithLifecycle
import ru.bravilor.presentation.base.compose.themes.PNTheme
import ru.bravilor.presentation.search.dialog.timeToSubway.model.TimeToSubwayVariantItem

/**
 * Tab indices follow the order of the labels given to SearchTabs, and the when below picks the
 * list to show by these same values.
 */
private const val TAB_ON_FEET = 0
private const val TAB_ON_CAR = 1

@Composable
private fun TimeToSubwayChoiceDialogContent(
    currentTab: Int,
    variantsOnFeet: List<TimeToSubwayVariantItem>,
    variantsOnCar: List<TimeToSubwayVariantItem>,
    onVariantClick: (TimeToSubwayVariantItem) -> Unit,
    onTabClick: (Int) -> Unit,
    modifier: Modifier = Modifier
) {
    // Pairs the screen width with 95% of the screen height in dp; for example, an 800dp tall
    // screen caps the list at 760dp.
    val screenSize = LocalConfiguration.current.run { screenWidthDp.dp to (screenHeightDp * 0.95).dp }
    // Two tabs share half of the screen width each, minus the horizontal padding
    val tabWidth = screenSize.first / 2 - dimensionResource(R.dimen.padding_medium)

    // The header, tabs and variants all sit in one LazyColumn, so a long list scrolls inside the
    // height cap instead of overflowing the sheet.
    LazyColumn(
        modifier
            .fillMaxWidth()
            .heightIn(max = screenSize.second)
            .background(color = PNTheme.colors.white)
    ) {
        item { Spacer(modifier = Modifier.height(16.dp)) }
        item {
            Text(
                modifier = Modifier.padding(horizontal = 16.dp),
                text = stringResource(R.string.i__time_to_subway_dialog_title)
            )
        }

        item {
            SearchTabs(
                selectedIndex = currentTab,
                items = listOf(
                    stringResource(R.string.i__time_to_subway_dialog_tabLabel_onFeet),
                    stringResource(R.string.i__time_to_subway_dialog_tabLabel_onCar)
                ),
                itemWidth = tabWidth,
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = dimensionResource(R.dimen.padding_medium)),
                onClick = onTabClick
            )
        }

        // Only the selected tab's rows are emitted; a currentTab other than the two constants
        // shows just the title, tabs and spacers.
        when (currentTab) {
            TAB_ON_FEET -> itemsIndexed(
                items = variantsOnFeet
            ) { index, item ->
                SimpleChoiceItem(
                    title = item.title,
                    onClick = { onVariantClick(item) }
                )
                // Draws dividers only between rows: with three variants, indices 0 and 1 get one
                // and index 2 does not; an empty list emits no rows at all.
                if (index != variantsOnFeet.lastIndex) Divider()
            }

            TAB_ON_CAR -> itemsIndexed(
                items = variantsOnCar
            ) { index, item ->
                SimpleChoiceItem(
                    title = item.title,
                    onClick = { onVariantClick(item) }
                )
                if (index != variantsOnCar.lastIndex) Divider()
            }
        }

        item { Spacer(modifier = Modifier.height(16.dp)) }
    }
}

@Composable
fun TimeToSubwayChoiceDialogScreen(
    navController: NavController,
    model: TimeToSubwayChoiceDialogViewModel = koinViewModel()
) {
    // Starts as null so the screen stays empty until the view model publishes its first state.
    val state by model.viewStates.collectAsState(initial = null)

    // The only handled action closes the dialog by popping the back stack.
    model.viewActions.observeWithLifecycle { action ->
        when (action) {
            is TimeToSubwayChoiceDialogViewModel.Action.NavigateBackWithSelectedFilter -> navController.popBackStack()
        }
    }

    // While the state is null, the bottom sheet and its content are not composed.
    state?.let {
        BottomSheetShapeLayoutWithTopInsets({
            TimeToSubwayChoiceDialogContent(
                currentTab = it.currentTab,
                variantsOnFeet = it.variantsOnFeet,
                variantsOnCar = it.variantsOnCar,
                onVariantClick = model::onVariantClick,
                onTabClick = model::onTabClick
            )
        })
    }
}
