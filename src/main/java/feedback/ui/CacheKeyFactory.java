/*
 * Dagger factory that creates a new DebugLogger on each get and fills its config, image cache and
 * tag fields from three providers; AppComponent passes a fixed tag string and wraps the factory in
 * DoubleCheck, so it makes only one logger there.
 */
package feedback.ui;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CacheKeyFactory implements Factory {
   public final Provider<FeedbackConfig> cacheProvider;
   public final Provider<ImageCache> dataProvider;
   public final Provider<String> keyProvider;

   public CacheKeyFactory(Provider cacheProvider, Provider dataProvider, Factory keyProvider) {
      this.cacheProvider = cacheProvider;
      this.dataProvider = dataProvider;
      this.keyProvider = keyProvider;
   }

   @Override
   public final Object get() {
      DebugLogger logger = new DebugLogger();
      logger.config = this.cacheProvider.get();
      logger.imageCache = this.dataProvider.get();
      logger.tag = this.keyProvider.get();
      return logger;
   }
}
