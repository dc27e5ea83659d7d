/*
 * Receives campaign events: pages loaded with a boolean manually flag, a result view produced, and
 * dismissal, each with its Campaign.
 */
package feedback.ui;

import feedback.shared.sdk.api.network.entities.Campaign;
import feedback.shared.sdk.api.network.entities.CampaignPagesResult;

/**
 * Callback for campaign-related events.
 */
public interface CampaignCallback {

  void onPagesLoaded(CampaignPagesResult result, Campaign campaign, boolean manually);

  void onCampaignResult(Campaign campaign, BaseFieldView result);

  void onCampaignDismissed(Campaign campaign);
}
