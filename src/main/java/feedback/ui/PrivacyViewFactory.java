package feedback.ui;

import android.view.LayoutInflater;

import feedback.shared.sdk.api.network.entities.Privacy;

/**
 * Factory for PrivacyView from the privacy data, layout, inflater and callback.
 */
public final class PrivacyViewFactory implements M7.b_2 {
  public final n8.a_2<Privacy> privacyProvider;

  public final n8.a_2<PrivacyLayoutBinding> layoutProvider;

  public final n8.a_2<LayoutInflater> inflaterProvider;

  public final n8.a_2<ServiceLocator> loggerProvider;

  public final n8.a_2<Callback> presenterProvider;

  public PrivacyViewFactory(
      n8.a_2<Privacy> privacyProvider,
      n8.a_2<PrivacyLayoutBinding> layoutProvider,
      n8.a_2<LayoutInflater> inflaterProvider,
      M7.b_2 loggerProvider,
      M7.b_2 presenterProvider) {
    this.privacyProvider = privacyProvider;
    this.layoutProvider = layoutProvider;
    this.inflaterProvider = inflaterProvider;
    this.loggerProvider = loggerProvider;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public Object get() {
    Privacy privacy = privacyProvider.get();
    PrivacyLayoutBinding binding = layoutProvider.get();
    LayoutInflater inflater = inflaterProvider.get();
    ServiceLocator serviceLocator = loggerProvider.get();
    Callback callback = presenterProvider.get();
    return new PrivacyView(privacy, binding, inflater, serviceLocator, callback);
  }
}
