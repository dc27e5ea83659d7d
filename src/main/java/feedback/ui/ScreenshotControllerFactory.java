/*
 * Dagger factory that creates a new TYPE_ATTACH ScreenshotButtonView on every get call, with a
 * ViewInjector requested from injectorProvider at that moment.
 */
package feedback.ui;

/**
 * Supplies the screenshot field's attach button.
 */
public final class ScreenshotControllerFactory implements dagger.internal.Factory {
  public final ScreenshotModule module;
  public final javax.inject.Provider<ViewInjector> injectorProvider;

  public ScreenshotControllerFactory(ScreenshotModule module, javax.inject.Provider injectorProvider) {
    this.module = module;
    this.injectorProvider = injectorProvider;
  }

  @Override
  public Object get() {
    return new ScreenshotButtonView(ScreenshotButtonType.TYPE_ATTACH, injectorProvider.get());
  }
}
