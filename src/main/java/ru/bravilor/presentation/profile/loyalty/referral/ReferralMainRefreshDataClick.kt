/*
 * Refresh callback: each invocation calls ReferralMainViewModel.getData again, with no arguments.
 */
package ru.bravilor.presentation.profile.loyalty.referral

private class ReferralMainRefreshDataClick(
    private val viewModel: ReferralMainViewModel
) : () -> Unit {
    override fun invoke() {
        viewModel.getData()
    }
}
