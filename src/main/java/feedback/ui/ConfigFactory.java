/*
 * Dagger factory that builds a CampaignClient by setting its URL builder, settings and application
 * context fields from three providers. It makes a new client on each get; AppComponent wraps this
 * factory in DoubleCheck, so its graph shares one client, and the context there is the Application
 * itself.
 */
package feedback.ui;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

import xyz.dramenia.network.CampaignClient;
import xyz.dramenia.network.UrlBuilder;

public final class ConfigFactory implements Factory {
   public final Provider<UrlBuilder> apiProvider;
   public final Provider<FeedbackConfig> configProvider;
   public final Provider<Context> contextProvider;

   public ConfigFactory(Provider<UrlBuilder> apiProvider, Provider<FeedbackConfig> configProvider, Provider<Context> contextProvider) {
      this.apiProvider = apiProvider;
      this.configProvider = configProvider;
      this.contextProvider = contextProvider;
   }

   @Override
   public final Object get() {
      CampaignClient client = new CampaignClient();
      client.urlBuilder = this.apiProvider.get();
      client.settings = this.configProvider.get();
      client.applicationContext = this.contextProvider.get();
      return client;
   }
}
