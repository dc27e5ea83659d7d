/*
 * A second no-argument callback that, like ReferralMainBackClick, calls
 * ReferralMainViewModel.onBackClick.
 */
package ru.bravilor.presentation.profile.loyalty.referral

private class ReferralMainSecondBackClick(
    private val viewModel: ReferralMainViewModel
) : () -> Unit {
    override fun invoke() {
        viewModel.onBackClick()
    }
}
