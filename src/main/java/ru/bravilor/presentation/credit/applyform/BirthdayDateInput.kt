/*
 * Renders the birth-date picker field from the birthDate entry of the form state, with its label,
 * hint and error, and forwards picked dates and clear taps to the caller.
 */
package ru.bravilor.presentation.credit.applyform

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import ru.bravilor.R
import ru.bravilor.presentation.base.compose.elements.input.BorderedDateInput

class BirthdayDateInput(
    private val state: CreditApplyViewModel.State,
    private val onBirthdayDateChange: (Long?) -> Unit,
    private val onBirthdayDateClear: () -> Unit
) {

    @Composable
    fun invoke(item: LazyItemScope) {
        val label = stringResource(id = R.string.birth_date)
        val supportingText = stringResource(id = R.string.birth_date_supporting_text)

        // Value and error both come from state.birthDate, so this row holds no state of its own
        // and shows whatever the caller last stored.
        val date = state.birthDate.currentValue
        val error = state.birthDate.error

        val modifier = Modifier
            .padding(top = dimensionResource(id = R.dimen.padding_small))
            .padding(horizontal = dimensionResource(id = R.dimen.padding_small))

        // onBirthdayDateChange takes Long?, so the picker may report null; values pass through in
        // both directions without conversion.
        BorderedDateInput(
            text = label,
            dateValue = date,
            onDateChanged = onBirthdayDateChange,
            onTrailingIconClick = onBirthdayDateClear,
            modifier = modifier,
            supportingText = supportingText,
            error = error
        )
    }
}
