/*
 * Builds a CampaignEventHandler by creating it empty and then filling seven of its fields from the
 * injected providers, calling each provider once per get. Nothing is cached here, so every get
 * yields a new handler. Whether handlers share their collaborators depends on how each provider is
 * scoped.
 */
package feedback.ui;

import feedback.shared.sdk.api.network.entities.Campaign;

import java.util.Map;

import javax.inject.Provider;

/**
 * Supplies the handler of a campaign's end: it logs, reports and queues the answers.
 */
public final class FeedbackManagerFactory implements dagger.internal.Factory {
  public final Provider<DebugLogger> loggerProvider;
  public final Provider<CampaignRequestQueue> queueProvider;
  public final Provider<Map<String, Campaign>> campaignsProvider;
  public final Provider<ExternalListenerProvider> externalListenerProvider;
  public final Provider<Listener> finishListenerProvider;
  public final Provider<PropertiesHelper> propertiesProvider;
  public final Provider<FeedbackConfig> configProvider;

  /**
   * The parameters are raw Provider types and are not checked here. Each must yield the type its
   * field declares, or get fails with a ClassCastException.
   */
  public FeedbackManagerFactory(Provider loggerProvider, Provider queueProvider, Provider campaignsProvider, Provider externalListenerProvider, Provider finishListenerProvider, Provider propertiesProvider, Provider configProvider) {
    this.loggerProvider = loggerProvider;
    this.queueProvider = queueProvider;
    this.campaignsProvider = campaignsProvider;
    this.externalListenerProvider = externalListenerProvider;
    this.finishListenerProvider = finishListenerProvider;
    this.propertiesProvider = propertiesProvider;
    this.configProvider = configProvider;
  }

  @Override
  public Object get() {
    // The fields are assigned after construction, so the handler's constructor runs before any of
    // them is set.
    CampaignEventHandler handler = new CampaignEventHandler();
    handler.logEvents = loggerProvider.get();
    handler.networkManager = queueProvider.get();
    handler.campaigns = campaignsProvider.get();
    handler.externalListenerHelper = externalListenerProvider.get();
    handler.campaignFinishListener = finishListenerProvider.get();
    handler.uxFbOnPropertiesHelper = propertiesProvider.get();
    handler.sdkSettings = configProvider.get();
    return handler;
  }
}
