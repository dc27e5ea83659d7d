/*
 * String resource ids, one per SDK text, each taken from an app R.string entry whose name starts
 * with feedback_. For example, button_next holds feedback_button_next.
 */
package feedback.res;

/**
 * The SDK's texts. They are the app's own resources (R), under the SDK's names.
 */
public final class Strings {
  /**
   * These values are ints, not text. Resolve one with Context.getString(id), or with getString(id,
   * args) when the resource takes format arguments. Concatenating the id directly yields its
   * number, not its text.
   */
  public static final int attachCounter = ru.bravilor.R.string.feedback_attach_counter;
  public static final int button_cancel = ru.bravilor.R.string.feedback_button_cancel;
  public static final int button_network_error_view = ru.bravilor.R.string.feedback_button_network_error_view;
  public static final int button_next = ru.bravilor.R.string.feedback_button_next;
  public static final int image_dialog_title = ru.bravilor.R.string.feedback_image_dialog_title;
  public static final int network_error_message = ru.bravilor.R.string.feedback_network_error_message;
  public static final int network_error_title = ru.bravilor.R.string.feedback_network_error_title;
  public static final int permission_decline = ru.bravilor.R.string.feedback_permission_decline;
  public static final int permission_settings = ru.bravilor.R.string.feedback_permission_settings;
  public static final int screenshotsCounter = ru.bravilor.R.string.feedback_screenshots_counter;
  public static final int video_dialog_message = ru.bravilor.R.string.feedback_video_dialog_message;
  public static final int video_dialog_title = ru.bravilor.R.string.feedback_video_dialog_title;
  public static final int video_without_audio_dialog_message = ru.bravilor.R.string.feedback_video_without_audio_dialog_message;
}
