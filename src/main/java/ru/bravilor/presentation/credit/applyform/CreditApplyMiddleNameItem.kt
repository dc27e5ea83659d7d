/*
 * Shows the middle-name text field of the credit form as a lazy-list item. It is wrapped in an
 * animated show/hide driven by state.middleName.enabled. Text, error and both callbacks are taken
 * from the field and passed to TextInput.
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
import androidx.compose.animation.AnimatedVisibility

internal class CreditApplyMiddleNameItem(
	private val state: CreditApplyViewModel.State,
	private val onMiddleNameClear: () -> Unit,
	private val onMiddleNameChange: (String) -> Unit
) : @Composable (LazyItemScope) -> Unit {

	@Composable
	override fun invoke(item: LazyItemScope): Unit =
		with(state.middleName) {
			// When enabled turns false, the field animates out and then leaves composition, so it
			// shows no text or error while hidden.
			AnimatedVisibility(enabled) {
				TextInput(
					value = currentValue,
					label = stringResource(id = R.string.middle_name_label),
					modifier = Modifier
						.padding(top = dimensionResource(id = R.dimen.margin_normal))
						.padding(horizontal = dimensionResource(id = R.dimen.margin_normal)),
					singleLine = true,
					errorMessage = error,
					placeholder = stringResource(id = R.string.middle_name_input_hint),
					onClearButtonClick = onMiddleNameClear,
					onValueChange = onMiddleNameChange,
				)
			}
		}
}
