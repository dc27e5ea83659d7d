package feedback.ui;

/**
 * Receives the events of a screenshot form; the session hands it to its presenter.
 */
public interface ScreenshotListener {
}
