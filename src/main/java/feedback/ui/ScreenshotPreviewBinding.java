/*
 * View binding for the screenshot preview layout, whose root must be a LinearLayout holding the
 * TextView counterText and the ViewPager2 pager. inflate inflates the layout unattached,
 * optionally adds it to parent, and calls bind. The constructor resolves both children through
 * find, which throws with the missing id's resource name.
 */
package feedback.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.viewpager2.widget.ViewPager2;

import androidx.viewbinding.ViewBinding;

import ru.bravilor.R;

/**
 * Binding for the screenshot preview: a counter and the pager of screenshots.
 */
public final class ScreenshotPreviewBinding implements ViewBinding {
  public final LinearLayout rootView;

  public final TextView counterText;
  public final ViewPager2 pager;

  private ScreenshotPreviewBinding(View view) {
    this.rootView = (LinearLayout) view;
    this.counterText = find(view, R.id.counterText);
    this.pager = find(view, R.id.pager);
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static ScreenshotPreviewBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflating with false returns the layout's own root rather than parent, which bind needs; the
   * view is then added by hand, so a null parent needs attachToParent false.
   */
  public static ScreenshotPreviewBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View view = inflater.inflate(R.layout.layout_feedback_screenshot_preview, parent, false);
    if (attachToParent) {
      parent.addView(view);
    }
    return bind(view);
  }

  public static ScreenshotPreviewBinding bind(View view) {
    return new ScreenshotPreviewBinding(view);
  }

  /** Fails with the resource name of a view that the layout lacks. */
  @SuppressWarnings("unchecked")
  static <T extends View> T find(View view, int id) {
    View found = view.findViewById(id);
    if (found == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
    return (T) found;
  }
}
