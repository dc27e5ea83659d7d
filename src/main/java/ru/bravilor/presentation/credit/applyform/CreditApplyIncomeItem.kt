/*
 * Shows the verified-income field of the credit form as a lazy-list item. Text and error come from
 * state.confirmedIncome, and the clear and change callbacks are passed straight through to
 * TextInput.
 */
package ru.bravilor.presentation.credit.applyform

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.Modifier
import ru.bravilor.R
import ru.bravilor.presentation.base.compose.elements.input.TextInput

internal class CreditApplyIncomeItem(
	private val state: CreditApplyViewModel.State,
	private val onIncomeClear: () -> Unit,
	private val onIncomeChange: (String) -> Unit
) : @Composable (LazyItemScope) -> Unit {

	@Composable
	override fun invoke(item: LazyItemScope): Unit =
		with(state.confirmedIncome) {
			// The Number keyboard type only chooses which soft keyboard is offered. Every typed
			// value still reaches onIncomeChange unfiltered, so any digit-only validation must
			// happen in the caller.
			TextInput(
				value = currentValue,
				label = stringResource(id = R.string.verified_income_label),
				modifier = Modifier
					.padding(top = dimensionResource(id = R.dimen.margin_normal))
					.padding(horizontal = dimensionResource(id = R.dimen.margin_normal)),
				singleLine = true,
				errorMessage = error,
				placeholder = stringResource(id = R.string.verified_income_input_hint),
				keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Number),
				onClearButtonClick = onIncomeClear,
				onValueChange = onIncomeChange,
			)
		}
}
