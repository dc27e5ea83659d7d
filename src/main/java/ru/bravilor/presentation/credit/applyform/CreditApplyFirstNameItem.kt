/*
 * Shows the first-name text field of the credit form as a lazy-list item. It takes the text and
 * error from state.firstName and forwards clear and edit events to the two callbacks without
 * changing the input.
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

internal class CreditApplyFirstNameItem(
	private val state: CreditApplyViewModel.State,
	private val onFirstNameClear: () -> Unit,
	private val onFirstNameChange: (String) -> Unit
) : @Composable (LazyItemScope) -> Unit {

	@Composable
	override fun invoke(item: LazyItemScope): Unit =
		with(state.firstName) {
			// The two padding calls add a normal top margin and equal normal side margins,
			// matching the other text-field items.
			TextInput(
				value = currentValue,
				label = stringResource(id = R.string.first_name_label),
				modifier = Modifier
					.padding(top = dimensionResource(id = R.dimen.margin_normal))
					.padding(horizontal = dimensionResource(id = R.dimen.margin_normal)),
				singleLine = true,
				errorMessage = error,
				placeholder = stringResource(id = R.string.first_name_input_hint),
				onClearButtonClick = onFirstNameClear,
				onValueChange = onFirstNameChange
			)
		}
}
