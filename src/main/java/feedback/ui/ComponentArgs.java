/*
 * Immutable bundle of six providers handed to CampaignSessionFactory so it can reach the campaign
 * client, settings, logger, two maps and a string.
 */
package feedback.ui;

import dagger.internal.Factory;

import javax.inject.Provider;

import java.util.Map;

import io.reactivex.disposables.Disposable;

import xyz.dramenia.network.CampaignClient;

public final class ComponentArgs {
   public final Provider<Map<String, Disposable>> actionsProvider;
   public final Provider<CampaignClient> apiProvider;
   public final Provider<DebugLogger> cacheProvider;
   public final Provider<String> sdkNameProvider;
   public final Provider<FeedbackConfig> settingsProvider;
   public final Provider<Map<String, Integer>> translationsProvider;

   /**
    * AppComponent fills sdkNameProvider with its API key factory and translationsProvider with its
    * integer map; callers follow this argument order, not the field order.
    */
   public ComponentArgs(Provider apiProvider, Provider settingsProvider, Provider cacheProvider, Provider translationsProvider, Provider actionsProvider, Factory sdkNameProvider) {
      this.apiProvider = apiProvider;
      this.settingsProvider = settingsProvider;
      this.cacheProvider = cacheProvider;
      this.translationsProvider = translationsProvider;
      this.actionsProvider = actionsProvider;
      this.sdkNameProvider = sdkNameProvider;
   }
}
