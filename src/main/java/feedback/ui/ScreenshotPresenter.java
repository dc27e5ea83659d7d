/*
 * Holds, unchanged after construction, the dialog binding, a ServiceLocator and a
 * ScreenshotListener for one screenshot form, and has no behaviour of its own.
 */
package feedback.ui;

/**
 * Controller of a screenshot form: the form's binding, the session's args and the listener.
 */
public final class ScreenshotPresenter {
  public final ScreenshotDialogBinding binding;
  public final ServiceLocator args;
  public final ScreenshotListener listener;

  public ScreenshotPresenter(ScreenshotDialogBinding binding, ServiceLocator args, ScreenshotListener listener) {
    this.binding = binding;
    this.args = args;
    this.listener = listener;
  }
}
