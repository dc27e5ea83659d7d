/*
 * Dagger factory that reads the Application from its provider on each get call and wraps it in a
 * new ActivityTracker.
 */
package feedback.ui;

import android.app.Application;

public final class ApplicationSdkFactory implements dagger.internal.Factory {
  public final javax.inject.Provider<Application> applicationProvider;

  public ApplicationSdkFactory(dagger.internal.Factory applicationProvider) {
    this.applicationProvider = applicationProvider;
  }

  @Override
  public Object get() {
    Application application = applicationProvider.get();
    return new ActivityTracker(application);
  }
}
