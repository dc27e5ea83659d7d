/*
 * Creates a new ScreenshotPresenter on every get from its binding, ServiceLocator and
 * ScreenshotListener providers.
 */
package feedback.ui;

import javax.inject.Provider;

/**
 * Supplies the controller of a screenshot form.
 */
public final class PresenterProvider implements dagger.internal.Factory {
  public final Provider<ScreenshotDialogBinding> bindingProvider;
  public final Provider<ServiceLocator> argsProvider;
  public final Provider<ScreenshotListener> listenerProvider;

  public PresenterProvider(Provider bindingProvider, Provider argsProvider, Provider listenerProvider) {
    this.bindingProvider = bindingProvider;
    this.argsProvider = argsProvider;
    this.listenerProvider = listenerProvider;
  }

  @Override
  public Object get() {
    // The three providers are read fresh on each call, in the order binding, ServiceLocator,
    // listener.
    return new ScreenshotPresenter(bindingProvider.get(), argsProvider.get(), listenerProvider.get());
  }
}
