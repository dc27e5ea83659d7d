/*
 * Renders the registration-address text field from the regAddress entry of the form state and
 * returns edits and clear taps to the caller without filtering.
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

class RegAddressInput(
    private val state: CreditApplyViewModel.State,
    private val onRegAddressClear: () -> Unit,
    private val onRegAddressChange: (String) -> Unit
) {

    @Composable
    fun invoke(item: LazyItemScope) {
        val text = state.regAddress.currentValue
        val label = stringResource(id = R.string.address_of_registration)
        val supportingText = stringResource(id = R.string.address_of_registration_supporting_text)
        val error = state.regAddress.error

        // padding_small is applied above and on both sides but not below, matching the other text
        // and date inputs here.
        val modifier = Modifier
            .padding(top = dimensionResource(id = R.dimen.padding_small))
            .padding(horizontal = dimensionResource(id = R.dimen.padding_small))

        // backgroundColorEnabled is false, as in the birth-place and living-address fields, and
        // any length or character set is accepted.
        TextInput(
            text = text,
            label = label,
            modifier = modifier,
            isMaxLines = true,
            error = error,
            supportingText = supportingText,
            backgroundColorEnabled = false,
            trailingIconClick = onRegAddressClear,
            onTextChange = onRegAddressChange
        )
    }
}
