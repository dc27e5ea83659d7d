/*
 * Renders the female option of the sex radio group from a state snapshot and sends clicks to the
 * supplied callback, keeping no selection of its own.
 */
package ru.bravilor.presentation.credit.applyform

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import ru.bravilor.R

class FemaleSexItem(
    private val state: CreditApplyViewModel.State,
    private val onFemaleSexSelected: () -> Unit
) {

    /**
     * Draws a padded RadioItem with the female abbreviation, selected only when state.sex equals
     * 2, so sex 1 or any other value leaves it unchecked.
     */
    @Composable
    fun invoke(receiver: LazyItemScope) {
        RadioItem(
            modifier = Modifier.padding(top = dimensionResource(id = R.dimen.half_vertical_margin)),
            text = stringResource(id = R.string.female_sex_abbreviation),
            selected = state.sex == 2,
            onItemSelected = onFemaleSexSelected
        )
    }
}
