/*
 * Wraps ReferralMainViewModel.onRecommendClick as a no-argument click callback function value.
 */
package ru.bravilor.presentation.profile.loyalty.referral

private class ReferralMainRecommendClick(
    private val viewModel: ReferralMainViewModel
) : () -> Unit {
    override fun invoke() {
        viewModel.onRecommendClick()
    }
}
