/*
 * Three style ids copied from the app's R.style. For example, dialogTheme holds
 * feedback_dialog_theme, while feedback_dialog keeps its R name.
 */
package feedback.res;

/**
 * The SDK's dialog themes. They are the app's own resources (R), under the SDK's names.
 */
public final class Styles {
  public static final int bottomSheetDialogTheme = ru.bravilor.R.style.feedback_bottom_sheet_dialog_theme;
  public static final int dialogTheme = ru.bravilor.R.style.feedback_dialog_theme;
  public static final int feedback_dialog = ru.bravilor.R.style.feedback_dialog;
}
