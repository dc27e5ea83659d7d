package ru.bravilor.presentation.search.dialog.apartment

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.Divider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Modifier
import androidx.navigation.NavController
import org.koin.androidx.compose.koinViewModel
import ru.bravilor.presentation.base.compose.elements.layout.BottomSheetShapeLayoutWithTopInsets
import ru.bravilor.presentation.base.compose.elements.listitems.SimpleChoiceItem
import ru.bravilor.presentation.base.compose.observeWithLifecycle
import ru.bravilor.presentation.base.compose.themes.PNTheme

/**
 * The apartment type sheet: one row per variant; a tap stores it and closes the sheet.
 */
@Composable
fun ApartmentsChoiceDialogScreen(
    navController: NavController,
    model: ApartmentChoiceDialogViewModel = koinViewModel(),
) {
    model.viewStates.collectAsState(null).value?.let { viewState ->
        BottomSheetShapeLayoutWithTopInsets({
            Column(Modifier.fillMaxWidth().background(PNTheme.colors.white)) {
                viewState.variants.forEachIndexed { index, item ->
                    SimpleChoiceItem(title = item.title, onClick = { model.onVariantClick(item) })
                    if (index != viewState.variants.lastIndex) Divider()
                }
            }
        })
    }
    model.viewActions.observeWithLifecycle { action ->
        when (action) {
            is ApartmentChoiceDialogViewModel.Action.NavigateBackWithSelectedFilter -> navController.popBackStack()
        }
    }
}
