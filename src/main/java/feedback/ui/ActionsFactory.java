/*
 * Dagger factory creating a new UrlBuilder from the current FeedbackConfig on each get;
 * AppComponent wraps it so one builder is shared.
 */
package feedback.ui;

import dagger.internal.Factory;

import javax.inject.Provider;

import xyz.dramenia.network.UrlBuilder;

public final class ActionsFactory implements Factory {
   public final Provider<FeedbackConfig> configProvider;

   public ActionsFactory(Provider<FeedbackConfig> configProvider) {
      this.configProvider = configProvider;
   }

   @Override
   public final Object get() {
      FeedbackConfig config = this.configProvider.get();
      return new UrlBuilder(config);
   }
}
