/*
 * Shows the last-name text field of the credit form as a lazy-list item. The value and error come
 * from state.lastName, and clear and edit events go unchanged to the two callbacks.
 */
package ru.bravilor.presentation.credit.applyform

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.Modifier
import ru.bravilor.R
import ru.bravilor.presentation.base.compose.elements.input.TextInput

internal class CreditApplyLastNameItem(
	private val state: CreditApplyViewModel.State,
	private val onLastNameClear: () -> Unit,
	private val onLastNameChange: (String) -> Unit
) : @Composable (LazyItemScope) -> Unit {

	@Composable
	override fun invoke(item: LazyItemScope): Unit =
		with(state.lastName) {
			// The padding chain gives a normal top gap plus normal horizontal margins, the same
			// layout as the other name fields.
			TextInput(
				value = currentValue,
				label = stringResource(id = R.string.last_name_label),
				modifier = Modifier
					.padding(top = dimensionResource(id = R.dimen.margin_normal))
					.padding(horizontal = dimensionResource(id = R.dimen.margin_normal)),
				singleLine = true,
				errorMessage = error,
				placeholder = stringResource(id = R.string.last_name_input_hint),
				onClearButtonClick = onLastNameClear,
				onValueChange = onLastNameChange
			)
		}
}
