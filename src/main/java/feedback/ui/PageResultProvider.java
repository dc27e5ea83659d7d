/*
 * Builds a fresh CampaignPagesResult on each get, keyed by the current campaign's id and the
 * project id taken from the SDK's app component.
 */
package feedback.ui;

import feedback.shared.sdk.api.network.entities.Campaign;
import feedback.shared.sdk.api.network.entities.CampaignPagesResult;
import feedback.shared.sdk.api.network.entities.PageResult;

import java.util.ArrayList;

import javax.inject.Provider;

import org.joda.time.DateTime;

import xyz.dramenia.network.SdkHolder;

/**
 * Supplies the empty answers of the session's campaign, started now; pages are appended as they are
 * answered.
 */
public final class PageResultProvider implements dagger.internal.Factory {
  public final CampaignPagesFactory module;
  public final Provider<Campaign> campaignProvider;

  public PageResultProvider(CampaignPagesFactory module, Provider campaignProvider) {
    this.module = module;
    this.campaignProvider = campaignProvider;
  }

  @Override
  public Object get() {
    Campaign campaign = campaignProvider.get();
    // DateTime.now() is taken at get time, so each call stamps its own start. The result begins
    // with an empty array, an empty growable list and a null last argument.
    return new CampaignPagesResult(campaign.getCampaignId(), SdkHolder.SdkAccessor.INSTANCE.appComponent().getProjectId(),
        DateTime.now(), new PageResult[0], new ArrayList<>(), null);
  }
}
