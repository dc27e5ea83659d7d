/*
 * Holds icon drawable ids equal to the app's R entries, so SDK code can name icons without
 * referring to the app's R class. For example, privacyTextIcon holds feedback_privacy_text_icon.
 */
package feedback.res;

/**
 * The SDK's icons. They are the app's own resources (R), under the SDK's names.
 */
public final class DrawableIds {
  public static final int arrow = ru.bravilor.R.drawable.feedback_arrow;
  public static final int checkmark = ru.bravilor.R.drawable.feedback_checkmark;
  public static final int privacyTextIcon = ru.bravilor.R.drawable.feedback_privacy_text_icon;
  public static final int screenshotAttachIcon = ru.bravilor.R.drawable.feedback_screenshot_attach_icon;
  public static final int screenshotTakeIcon = ru.bravilor.R.drawable.feedback_screenshot_take_icon;
}
