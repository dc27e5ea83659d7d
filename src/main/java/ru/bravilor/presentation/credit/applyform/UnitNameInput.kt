/*
 * Renders the passport issuing-unit name field from passportUnitName in the form state and passes
 * edits and clear taps to the caller unchanged.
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

class UnitNameInput(
    private val state: CreditApplyViewModel.State,
    private val onUnitNameClear: () -> Unit,
    private val onUnitNameChange: (String) -> Unit
) {

    @Composable
    fun invoke(item: LazyItemScope) {
        val text = state.passportUnitName.currentValue
        val label = stringResource(id = R.string.unit_name)
        val supportingText = stringResource(id = R.string.unit_name_supporting_text)

        // The error comes from the same state entry as the value, so validation results appear
        // only through the caller's state.
        val error = state.passportUnitName.error

        val modifier = Modifier
            .padding(top = dimensionResource(id = R.dimen.padding_small))
            .padding(horizontal = dimensionResource(id = R.dimen.padding_small))

        // backgroundColorEnabled is not set, so TextInput's default applies, unlike the address
        // and birth-place fields, which turn it off. There is also no length filter here, unlike
        // the unit code.
        TextInput(
            text = text,
            label = label,
            modifier = modifier,
            isMaxLines = true,
            error = error,
            supportingText = supportingText,
            trailingIconClick = onUnitNameClear,
            onTextChange = onUnitNameChange
        )
    }
}
