/*
 * Renders the passport issue-date picker from the passportObtainedAt entry of the form state and
 * forwards picked dates and clear taps to the caller.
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

class ObtainDateInput(
    private val state: CreditApplyViewModel.State,
    private val onObtainDateChange: (Long?) -> Unit,
    private val onObtainDateClear: () -> Unit
) {

    @Composable
    fun invoke(item: LazyItemScope) {
        val label = stringResource(id = R.string.obtain_date)
        val supportingText = stringResource(id = R.string.obtain_date_supporting_text)

        // Both value and error are read from state.passportObtainedAt on each recomposition;
        // nothing is cached in this class.
        val date = state.passportObtainedAt.currentValue
        val error = state.passportObtainedAt.error

        val modifier = Modifier
            .padding(top = dimensionResource(id = R.dimen.padding_small))
            .padding(horizontal = dimensionResource(id = R.dimen.padding_small))

        // As in BirthdayDateInput, the callback takes Long?, so an unset or cleared pick may
        // arrive as null, and no conversion happens here.
        BorderedDateInput(
            text = label,
            dateValue = date,
            onDateChanged = onObtainDateChange,
            onTrailingIconClick = onObtainDateClear,
            modifier = modifier,
            supportingText = supportingText,
            error = error
        )
    }
}
