/*
 * Wraps ReferralMainViewModel.onSelectFlatClick as a no-argument click callback function value.
 */
package ru.bravilor.presentation.profile.loyalty.referral

private class ReferralMainSelectFlatClick(
    private val viewModel: ReferralMainViewModel
) : () -> Unit {
    override fun invoke() {
        viewModel.onSelectFlatClick()
    }
}
