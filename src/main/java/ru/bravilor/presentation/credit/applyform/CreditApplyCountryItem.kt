/*
 * Shows the "another country" radio option of the credit form as a lazy-list item. Selecting it
 * only calls onOtherCountrySelected, and any state change is left to the caller.
 */
package ru.bravilor.presentation.credit.applyform

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.Modifier
import ru.bravilor.R

internal class CreditApplyCountryItem(
	private val state: CreditApplyViewModel.State,
	private val onOtherCountrySelected: () -> Unit
) : @Composable (LazyItemScope) -> Unit {

	@Composable
	override fun invoke(item: LazyItemScope): Unit =
		RadioItem(
			text = stringResource(id = R.string.country_another),
			selected = state.isRussia.not(),
			onItemSelected = onOtherCountrySelected,
			modifier = Modifier.padding(top = dimensionResource(id = R.dimen.margin_normal)),
		)
}
