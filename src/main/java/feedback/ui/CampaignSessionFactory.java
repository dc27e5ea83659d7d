/*
 * Creates CampaignData sessions by combining the caller's campaign, project id, targeting and
 * global properties with six services read from ComponentArgs providers.
 */
package feedback.ui;

import feedback.shared.sdk.api.network.entities.Campaign;
import feedback.shared.sdk.api.network.entities.Targeting;

public final class CampaignSessionFactory implements SessionFactory2 {
  public final ComponentArgs dependencies;

  public CampaignSessionFactory(ComponentArgs dependencies) {
    this.dependencies = dependencies;
  }

  @Override
  public CampaignData createSession(Campaign campaign, String projectId, Targeting config, MapProvider globalProperties) {
    // The providers are queried on each call, so whether sessions share these services depends on
    // how ComponentArgs scopes them.
    return new CampaignData(
        campaign,
        projectId,
        config,
        globalProperties,
        dependencies.apiProvider.get(),
        dependencies.settingsProvider.get(),
        dependencies.cacheProvider.get(),
        dependencies.translationsProvider.get(),
        dependencies.actionsProvider.get(),
        dependencies.sdkNameProvider.get()
    );
  }
}
