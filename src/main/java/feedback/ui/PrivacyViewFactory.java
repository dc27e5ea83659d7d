/*
 * Dagger factory that resolves privacy data, layout binding, inflater, ServiceLocator and callback
 * and passes them to a new PrivacyView. PrivacyDialogHolder supplies instance providers for all
 * but the ServiceLocator, which comes from the session's argsProvider.
 */
package feedback.ui;

import android.view.LayoutInflater;

import feedback.shared.sdk.api.network.entities.Privacy;

public final class PrivacyViewFactory implements dagger.internal.Factory {
  public final javax.inject.Provider<Privacy> privacyProvider;

  public final javax.inject.Provider<PrivacyLayoutBinding> layoutProvider;

  public final javax.inject.Provider<LayoutInflater> inflaterProvider;

  /**
   * Despite its name, this supplies the ServiceLocator handed to PrivacyView.
   */
  public final javax.inject.Provider<ServiceLocator> loggerProvider;

  /**
   * Supplies the Callback passed last to PrivacyView.
   */
  public final javax.inject.Provider<Callback> presenterProvider;

  public PrivacyViewFactory(
      javax.inject.Provider<Privacy> privacyProvider,
      javax.inject.Provider<PrivacyLayoutBinding> layoutProvider,
      javax.inject.Provider<LayoutInflater> inflaterProvider,
      dagger.internal.Factory loggerProvider,
      dagger.internal.Factory presenterProvider) {
    this.privacyProvider = privacyProvider;
    this.layoutProvider = layoutProvider;
    this.inflaterProvider = inflaterProvider;
    this.loggerProvider = loggerProvider;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public Object get() {
    // Every get reads each provider anew; caching in the caller is what makes the view a single
    // instance.
    Privacy privacy = privacyProvider.get();
    PrivacyLayoutBinding binding = layoutProvider.get();
    LayoutInflater inflater = inflaterProvider.get();
    ServiceLocator serviceLocator = loggerProvider.get();
    Callback callback = presenterProvider.get();
    return new PrivacyView(privacy, binding, inflater, serviceLocator, callback);
  }
}
