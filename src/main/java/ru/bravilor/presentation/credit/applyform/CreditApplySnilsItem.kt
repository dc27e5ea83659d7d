/*
 * Shows the SNILS field of the credit form as a lazy-list item. The digits are stored raw in
 * state.snils and shown through a grouped mask. Changes reach onSnilsChange only while their
 * length fits the mask.
 */
package ru.bravilor.presentation.credit.applyform

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import ru.bravilor.R
import ru.bravilor.presentation.base.compose.elements.input.MaskVisualTransformation
import ru.bravilor.presentation.base.compose.elements.input.TextInput
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource

internal class CreditApplySnilsItem(
	private val state: CreditApplyViewModel.State,
	private val onSnilsClear: () -> Unit,
	private val onSnilsChange: (String) -> Unit
) : @Composable (LazyItemScope) -> Unit {

	@Composable
	override fun invoke(item: LazyItemScope): Unit =
		with(state.snils) {
			// The mask only changes how the text is shown, so the value in onValueChange has no
			// dashes or space. That raw length is what the check below compares.
			TextInput(
				value = currentValue,
				label = stringResource(id = R.string.snils_label),
				modifier = Modifier
					.padding(top = dimensionResource(id = R.dimen.margin_normal))
					.padding(horizontal = dimensionResource(id = R.dimen.margin_normal)),
				singleLine = true,
				errorMessage = error,
				placeholder = stringResource(id = R.string.snils_input_hint),
				visualTransformation = MaskVisualTransformation("###-###-### ##"),
				keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Number),
				onClearButtonClick = onSnilsClear,
				onValueChange = { value ->
					// Input longer than the number of digits in the mask is ignored
					if (value.length <= "###-###-### ##".count { it == '#' }) onSnilsChange(value)
				}
			)
		}
}
