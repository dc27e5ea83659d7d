/*
 * Factory whose get() wraps the provider's current activity in a new ActivityHolder on every call.
 * The raw constructor argument is stored without a type check.
 */
package feedback.ui;

import javax.inject.Provider;

/**
 * Supplies the holder of the activity that the screenshot field is shown on.
 */
public final class ActivityAccessor implements dagger.internal.Factory {
  public final Provider<android.app.Activity> activityProvider;

  public ActivityAccessor(Provider activityProvider) {
    this.activityProvider = activityProvider;
  }

  @Override
  public Object get() {
    return new ActivityHolder(activityProvider.get());
  }
}
