/*
 * Shows a labelled switch tied to the living-address state and forwards each toggle to the caller
 * unchanged.
 */
package ru.bravilor.presentation.credit.applyform

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import ru.bravilor.R
import ru.bravilor.presentation.base.compose.elements.switches.SwitchWithText

class AddressSwitchItem(
    private val state: CreditApplyViewModel.State,
    private val onAddressSwitchChange: (Boolean) -> Unit
) {

    @Composable
    fun invoke(item: LazyItemScope) {
        // isChecked is the inverse of livingAddress.enabled, so the switch reads on while that
        // field is disabled. The new Boolean goes to the caller as is.
        SwitchWithText(
            title = stringResource(id = R.string.coincides_with_registration_address),
            isChecked = !state.livingAddress.enabled,
            onCheckedChange = onAddressSwitchChange,
            maxLines = 3
        )
    }
}
