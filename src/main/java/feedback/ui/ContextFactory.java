/*
 * Dagger factory that wraps the provided Context in a new FeedbackCache on each get; AppComponent
 * passes the Application context and caches the result.
 */
package feedback.ui;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ContextFactory implements Factory {
   public final Provider<Context> contextProvider;

   public ContextFactory(Provider<Context> contextProvider) {
      this.contextProvider = contextProvider;
   }

   @Override
   public final Object get() {
      Context context = this.contextProvider.get();
      return new FeedbackCache(context);
   }
}
