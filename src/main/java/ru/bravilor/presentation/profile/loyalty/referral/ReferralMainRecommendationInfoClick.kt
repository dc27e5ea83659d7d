/*
 * Adapts ReferralMainViewModel.onRecommendationInfoClick into a function value that takes a
 * RecommendationUiModel and forwards the clicked item unchanged.
 */
package ru.bravilor.presentation.profile.loyalty.referral

import ru.bravilor.presentation.profile.loyalty.referral.model.RecommendationUiModel

private class ReferralMainRecommendationInfoClick(
    private val viewModel: ReferralMainViewModel
) : (RecommendationUiModel) -> Unit {
    override fun invoke(recommendation: RecommendationUiModel) {
        viewModel.onRecommendationInfoClick(recommendation)
    }
}
