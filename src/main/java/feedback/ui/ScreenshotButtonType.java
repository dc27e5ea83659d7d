/*
 * Enum of the two screenshot button kinds, attach and take.
 */
package feedback.ui;

public enum ScreenshotButtonType {
   TYPE_ATTACH,
   TYPE_TAKE;
}
