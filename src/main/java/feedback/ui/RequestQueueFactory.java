/*
 * Dagger factory that builds a new CampaignRequestQueue on each get call. The constructor only
 * stores the module and the providers, and nothing is resolved until get runs. get then pulls a
 * CampaignClient, a FeedbackCache and a DebugLogger from their providers, in that order, and
 * passes them to the queue's constructor.
 */
package feedback.ui;

import feedback.shared.sdk.api.network.entities.Campaign;

import java.util.Map;

import javax.inject.Provider;

import xyz.dramenia.network.CampaignClient;

/**
 * Supplies the queue that sends the SDK's requests to the survey service in order.
 */
public final class RequestQueueFactory implements dagger.internal.Factory {
  public final NoOpModule module;
  public final Provider<CampaignClient> clientProvider;
  public final Provider<String> appIdProvider;
  public final Provider<DebugLogger> loggerProvider;
  public final Provider<FeedbackConfig> configProvider;
  public final Provider<FeedbackCache> cacheProvider;
  public final Provider<ExternalListenerProvider> externalListenerProvider;
  public final Provider<Map<String, Campaign>> campaignsProvider;

  public RequestQueueFactory(NoOpModule module, Provider clientProvider, Provider appIdProvider, Provider loggerProvider, Provider configProvider, Provider cacheProvider, Provider externalListenerProvider, Provider campaignsProvider) {
    this.module = module;
    this.clientProvider = clientProvider;
    this.appIdProvider = appIdProvider;
    this.loggerProvider = loggerProvider;
    this.configProvider = configProvider;
    this.cacheProvider = cacheProvider;
    this.externalListenerProvider = externalListenerProvider;
    this.campaignsProvider = campaignsProvider;
  }

  @Override
  public Object get() {
    // Each call creates a fresh queue from newly requested client, cache and logger.
    // checkNotNullFromProvides hands back its argument unchanged when it is non-null.
    return dagger.internal.Preconditions.checkNotNullFromProvides(new CampaignRequestQueue(
        clientProvider.get(), cacheProvider.get(), loggerProvider.get()));
  }
}
