/*
 * Draws the birth-place text field from the birthPlace entry of the shared form state, with its
 * current value, error and hint. Every edit and clear tap goes back to the caller without
 * filtering.
 */
package ru.bravilor.presentation.credit.applyform

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import ru.bravilor.R
import ru.bravilor.presentation.base.compose.elements.input.TextInput

class BirthPlaceInput(
    private val state: CreditApplyViewModel.State,
    private val onBirthPlaceClear: () -> Unit,
    private val onBirthPlaceChange: (String) -> Unit
) {

    @Composable
    fun invoke(item: LazyItemScope) {
        val text = state.birthPlace.currentValue
        val label = stringResource(id = R.string.birth_place)
        val supportingText = stringResource(id = R.string.birth_place_supporting_text)
        val error = state.birthPlace.error

        // The two chained padding calls add up to padding_small above and on each side, with
        // nothing below.
        val modifier = Modifier
            .padding(top = dimensionResource(id = R.dimen.padding_small))
            .padding(horizontal = dimensionResource(id = R.dimen.padding_small))

        // backgroundColorEnabled is false here, unlike the passport and unit-name fields, which
        // leave TextInput's default.
        TextInput(
            text = text,
            label = label,
            modifier = modifier,
            isMaxLines = true,
            error = error,
            supportingText = supportingText,
            backgroundColorEnabled = false,
            trailingIconClick = onBirthPlaceClear,
            onTextChange = onBirthPlaceChange
        )
    }
}
