/*
 * Adapts ReferralMainViewModel.onUploadDocumentClick into a function value that takes the clicked
 * RecommendationUiModel and forwards it unchanged.
 */
package ru.bravilor.presentation.profile.loyalty.referral

import ru.bravilor.presentation.profile.loyalty.referral.model.RecommendationUiModel

private class ReferralMainUploadDocumentClick(
    private val viewModel: ReferralMainViewModel
) : (RecommendationUiModel) -> Unit {
    override fun invoke(recommendation: RecommendationUiModel) {
        viewModel.onUploadDocumentClick(recommendation)
    }
}
