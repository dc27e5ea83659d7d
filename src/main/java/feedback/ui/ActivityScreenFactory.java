/*
 * Dagger factory that builds a new FeedbackMessageDialog on each get call from the current
 * Activity and ServiceLocator; PageInjector wires it to its cached Activity provider and the
 * session's argsProvider.
 */
package feedback.ui;

import android.app.Activity;

public final class ActivityScreenFactory implements dagger.internal.Factory {
  public final javax.inject.Provider<Activity> activityProvider;

  public final javax.inject.Provider<ServiceLocator> componentProvider;

  public ActivityScreenFactory(javax.inject.Provider<Activity> activityProvider, dagger.internal.Factory componentProvider) {
    this.activityProvider = activityProvider;
    this.componentProvider = componentProvider;
  }

  @Override
  public Object get() {
    Activity activity = activityProvider.get();
    ServiceLocator serviceLocator = componentProvider.get();
    return new FeedbackMessageDialog(activity, serviceLocator);
  }
}
