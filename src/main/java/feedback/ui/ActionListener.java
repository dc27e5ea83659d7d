/*
 * Single-method interface that receives which screenshot button type was used.
 */
package feedback.ui;

public interface ActionListener {
   void onAction(ScreenshotButtonType type);
}
