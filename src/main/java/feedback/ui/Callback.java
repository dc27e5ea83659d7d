/*
 * Single-method interface notified through onCancel when an action is cancelled.
 */
package feedback.ui;

public interface Callback {
   void onCancel();
}
