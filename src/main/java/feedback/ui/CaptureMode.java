/*
 * Enum with two constants, ATTACH and TAKE, ordered as declared.
 */
package feedback.ui;

public enum CaptureMode {
   ATTACH,
   TAKE;
}
