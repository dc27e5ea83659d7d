/*
 * Shows the credit form's confirmation checkbox as a lazy-list item. The checked flag is read from
 * state.confirm. Each toggle goes to onConfirmCheck and is not written to the state here.
 */
package ru.bravilor.presentation.credit.applyform

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.Modifier
import ru.bravilor.R
import ru.bravilor.presentation.base.compose.elements.check.CheckItem

/**
 * Holds a state snapshot and a callback, and is itself a composable lambda over LazyItemScope, so
 * an instance can be passed wherever lazy item content is expected.
 */
internal class CreditApplyConfirmItem(
	private val state: CreditApplyViewModel.State,
	private val onConfirmCheck: (Boolean) -> Unit
) : @Composable (LazyItemScope) -> Unit {

	@Composable
	override fun invoke(item: LazyItemScope): Unit =
		CheckItem(
			text = stringResource(id = R.string.credit_calculator_check),
			isChecked = state.confirm,
			modifier = Modifier.padding(top = dimensionResource(id = R.dimen.margin_normal)),
			onCheckedChange = onConfirmCheck,
		)
}
