/*
 * Single-method interface notified through onComplete when work finishes.
 */
package feedback.ui;

public interface Listener {
   void onComplete();
}
