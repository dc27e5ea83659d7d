/*
 * Single-method interface that receives the CheckButtonView that raised an event.
 */
package feedback.ui;

public interface EventHandler {
   void handleEvent(CheckButtonView view);
}
