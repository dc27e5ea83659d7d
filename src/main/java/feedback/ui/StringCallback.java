/*
 * Single-method callback that receives one text message.
 */
package feedback.ui;

public interface StringCallback {
    void onMessage(String message);
}
