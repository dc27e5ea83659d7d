/*
 * Layout ids copied from the app's R.layout, each under a field name of its own. For example,
 * npsLayout holds layout_feedback_nps_layout and feedback_form_radio_item holds
 * layout_feedback_form_radio_item.
 */
package feedback.res;

/**
 * The SDK's layouts. They are the app's own resources (R), under the SDK's names.
 */
public final class LayoutIds {
  public static final int feedbackFormBase = ru.bravilor.R.layout.layout_feedback_form_base;
  public static final int feedback_form_message_dialog = ru.bravilor.R.layout.layout_feedback_form_message_dialog;
  public static final int feedback_form_radio_item = ru.bravilor.R.layout.layout_feedback_form_radio_item;
  public static final int formCheckGroup = ru.bravilor.R.layout.layout_feedback_form_check_group;
  public static final int imageLayout = ru.bravilor.R.layout.layout_feedback_image_layout;
  public static final int itemLayout = ru.bravilor.R.layout.layout_feedback_item_layout;
  /**
   * FeedbackFormBinding.inflate reads R.layout.layout_feedback_nps_layout directly, which is the
   * same id as npsLayout. Renaming that resource therefore affects both places.
   */
  public static final int npsLayout = ru.bravilor.R.layout.layout_feedback_nps_layout;
  public static final int radio_layout = ru.bravilor.R.layout.layout_feedback_radio_layout;
  public static final int ratingLabel = ru.bravilor.R.layout.layout_feedback_rating_label;
  public static final int screenshotItem = ru.bravilor.R.layout.layout_feedback_screenshot_item;
  public static final int screenshotPickerDialog = ru.bravilor.R.layout.layout_feedback_screenshot_picker_dialog;
  public static final int screenshot_list_item = ru.bravilor.R.layout.layout_feedback_screenshot_list_item;
  public static final int smiles_layout = ru.bravilor.R.layout.layout_feedback_smiles_layout;
  /**
   * Like every field here, this refers to an R entry, and that entry must exist for the class to
   * compile.
   */
  public static final int uxFormEmailLayout = ru.bravilor.R.layout.layout_feedback_ux_form_email_layout;
}
