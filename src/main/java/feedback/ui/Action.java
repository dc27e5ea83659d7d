/*
 * No-argument, no-result command; SessionProvider hands one to each PopupFeedbackForm.
 */
package feedback.ui;

public interface Action {
    void run();
}
