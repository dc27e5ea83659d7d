/*
 * Renders the middle-name skip switch from the form state and reports each toggle through the
 * supplied callback.
 */
package ru.bravilor.presentation.credit.applyform

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import ru.bravilor.R
import ru.bravilor.presentation.base.compose.elements.switches.SwitchWithText

class MiddleNameSwitchItem(
    private val state: CreditApplyViewModel.State,
    private val onMiddleNameSwitchChange: (Boolean) -> Unit
) {

    @Composable
    fun invoke(receiver: LazyItemScope) {
        // The checked state is inverted: the switch shows on when state.middleName.enabled is
        // false, and the switch's new Boolean goes to the callback unchanged.
        SwitchWithText(
            title = stringResource(id = R.string.middle_name_skip),
            isChecked = !state.middleName.enabled,
            onCheckedChange = onMiddleNameSwitchChange,
            showDivider = false
        )
    }
}
