package ru.bravilor.presentation.credit.applyform

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import ru.bravilor.R

/**
 * List row for the Russian passport choice; it only reports the tap through onRussiaSelected and
 * shows state.isRussia as selected, so the state must change before the mark moves.
 */
class RussiaRadioItem(
    private val state: CreditApplyViewModel.State,
    private val onRussiaSelected: () -> Unit
) {

    @Composable
    fun invoke(item: LazyItemScope) {
        RadioItem(
            text = stringResource(id = R.string.russian_passport),
            selected = state.isRussia,
            onItemSelected = onRussiaSelected,
            modifier = Modifier.padding(top = dimensionResource(id = R.dimen.padding_small))
        )
    }
}
