/*
 * Shows the living-address input only while state.livingAddress.enabled is true, and animates it
 * in and out. The input itself comes from LivingAddressInput, built with the same state and both
 * callbacks.
 */
package ru.bravilor.presentation.credit.applyform

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

internal class CreditApplyLivingAddressItem(
	private val state: CreditApplyViewModel.State,
	private val onLivingAddressClear: () -> Unit,
	private val onLivingAddressChange: (String) -> Unit
) : @Composable (LazyItemScope) -> Unit {

	@Composable
	override fun invoke(item: LazyItemScope): Unit =
		with(state) {
			AnimatedVisibility(livingAddress.enabled) {
				// A new LivingAddressInput is created on each composition of this block.
				with(LivingAddressInput(state, onLivingAddressClear, onLivingAddressChange)) { invoke() }
			}
		}
}
