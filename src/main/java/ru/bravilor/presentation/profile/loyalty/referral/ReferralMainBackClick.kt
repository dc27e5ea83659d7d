/*
 * Wraps ReferralMainViewModel.onBackClick as a no-argument click callback.
 */
package ru.bravilor.presentation.profile.loyalty.referral

private class ReferralMainBackClick(
    private val viewModel: ReferralMainViewModel
) : () -> Unit {
    override fun invoke() {
        viewModel.onBackClick()
    }
}
