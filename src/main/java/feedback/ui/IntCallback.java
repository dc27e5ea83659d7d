/*
 * Single-method interface that reports an int result to its caller.
 */
package feedback.ui;

public interface IntCallback {
   void onResult(int value);
}
