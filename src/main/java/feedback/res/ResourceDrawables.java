/*
 * Single id copied from the app's R.drawable under the name feedbackCheckIcon.
 */
package feedback.res;

/**
 * The SDK's check-box icon. They are the app's own resources (R), under the SDK's names.
 */
public final class ResourceDrawables {
  public static final int feedbackCheckIcon = ru.bravilor.R.drawable.feedback_check_icon;
}
