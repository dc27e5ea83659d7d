package feedback.ui

import dagger.internal.Factory
import feedback.shared.sdk.api.network.entities.Campaign
import feedback.shared.sdk.api.network.entities.CampaignType
import javax.inject.Provider

/** Dagger provider to inject proper dialog implementation based on campaign type. */
internal class CampaignDialogProvider(
    /** Module that picks the dialog for the current [Campaign]. */
    private val factory: CampaignModule,

    campaignProvider: Factory<Campaign>,

    /** Popup dialog implementation to be injected. */
    private val popupDialogProvider: Provider<BaseFeedbackForm>,

    /** Bottom sheet dialog implementation to be injected. */
    private val bottomSheetDialogProvider: Provider<BaseFeedbackForm>,

    ) :
    Factory<BaseFeedbackForm> {
    /** Current [Campaign]. */
    private val campaignProvider: Provider<Campaign> = campaignProvider

    override fun get(): BaseFeedbackForm {
        val currentCampaign = campaignProvider.get()

        // Both providers are wrapped, yet only the one matching the campaign type is asked for a
        // dialog.
        val popupDialogWrapper = dagger.internal.DoubleCheck.lazy(popupDialogProvider)
        val bottomSheetDialogWrapper = dagger.internal.DoubleCheck.lazy(bottomSheetDialogProvider)
        // The when has no else branch, so a new campaign type must be added here before this
        // compiles.
        val dialog = when (currentCampaign.type) {
            CampaignType.POPUP -> popupDialogWrapper.get()
            CampaignType.BOTTOM_SHEET -> bottomSheetDialogWrapper.get()
        }

        // The chosen dialog passes a null check before it is returned.
        return dagger.internal.Preconditions.checkNotNullFromProvides(dialog)
    }
}
