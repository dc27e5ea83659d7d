/*
 * Fills a ScreenshotButtonView; PageInjector sets field, design, binding and click listener.
 */
package feedback.ui;

public interface ViewInjector {
    void inject(ScreenshotButtonView view);
}
