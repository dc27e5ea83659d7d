/*
 * Adapts ReferralMainViewModel.onDocumentClick into a function value that takes a
 * RecommendationDocument, so a screen can pass it as a click callback.
 */
package ru.bravilor.presentation.profile.loyalty.referral

import ru.bravilor.presentation.profile.loyalty.referral.model.RecommendationUiModel

private class ReferralMainDocumentClick(
    private val viewModel: ReferralMainViewModel
) : (RecommendationUiModel.RecommendationDocument) -> Unit {
    override fun invoke(document: RecommendationUiModel.RecommendationDocument) {
        viewModel.onDocumentClick(document)
    }
}
