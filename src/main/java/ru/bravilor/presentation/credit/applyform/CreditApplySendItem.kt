/*
 * Shows the form's submit button as the last lazy-list item. Its appearance comes from
 * state.buttonState, and clicks go to onSendClick.
 */
package ru.bravilor.presentation.credit.applyform

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.Modifier
import ru.bravilor.R
import ru.bravilor.presentation.base.compose.elements.buttons.RedButton

internal class CreditApplySendItem(
	private val state: CreditApplyViewModel.State,
	private val onSendClick: () -> Unit
) : @Composable (LazyItemScope) -> Unit {

	@Composable
	override fun invoke(item: LazyItemScope): Unit =
		RedButton(
			state = state.buttonState,
			modifier = Modifier
				.padding(top = dimensionResource(id = R.dimen.margin_large))
				.padding(horizontal = dimensionResource(id = R.dimen.margin_big)),
			onClick = onSendClick,
		)
}
