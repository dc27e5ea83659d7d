package feedback.ui;

import android.app.Activity;

/**
 * Factory that builds a FeedbackMessageDialog for the current activity.
 */
public final class ActivityScreenFactory implements M7.b_2 {
  public final n8.a_2<Activity> activityProvider;

  public final n8.a_2<ServiceLocator> componentProvider;

  public ActivityScreenFactory(n8.a_2<Activity> activityProvider, M7.b_2 componentProvider) {
    this.activityProvider = activityProvider;
    this.componentProvider = componentProvider;
  }

  @Override
  public Object get() {
    Activity activity = activityProvider.get();
    ServiceLocator serviceLocator = componentProvider.get();
    // A new dialog is made on every call.
    return new FeedbackMessageDialog(activity, serviceLocator);
  }
}
