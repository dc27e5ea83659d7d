/*
 * Single-method listener that receives a new integer value on change.
 */
package feedback.ui;

public interface ValueStateListener {
    void onValueChanged(int newValue);
}
