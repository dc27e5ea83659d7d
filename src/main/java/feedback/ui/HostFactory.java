/*
 * Dagger factory that builds a new FeedbackDialog from the current activity and the session's
 * ServiceLocator each time get is called.
 */
package feedback.ui;

import android.app.Activity;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class HostFactory implements Factory {
   public final Provider<Activity> activityProvider;
   public final Provider<ServiceLocator> argsProvider;

   /**
    * Argument order is activity first, then locator.
    */
   public HostFactory(Provider activityProvider, Factory argsProvider) {
      this.activityProvider = activityProvider;
      this.argsProvider = argsProvider;
   }

   @Override
   public final Object get() {
      Activity activity = this.activityProvider.get();
      ServiceLocator listener = this.argsProvider.get();
      return new FeedbackDialog(activity, listener);
   }
}
