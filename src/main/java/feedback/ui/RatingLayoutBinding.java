/*
 * Inflates or wraps the rating layout and resolves its views in the private constructor, grouping
 * the widget's views and the scale's views into two nested holders. Every lookup, the nested ones
 * included, runs from the same root with the outer class's find. A missing id anywhere therefore
 * throws a NullPointerException naming that id, and no binding is returned. The root must be a
 * LinearLayout for the constructor's cast to succeed.
 */
package feedback.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;

import ru.bravilor.R;

/**
 * Binding for a rating field: description, required mark, the rating scale and widget, and a warning.
 */
public final class RatingLayoutBinding implements ViewBinding {
  public final LinearLayout rootView;

  public final AppCompatTextView description;
  public final AppCompatTextView required;
  public final RatingWidgetBinding ratingWidget;
  public final RatingScaleBinding ratingScale;
  public final AppCompatTextView warningView;

  /** The ratingWidget part of the layout. */
  public static final class RatingWidgetBinding {
    public final ConstraintLayout root;
    public final LinearLayout labelsContainer;
    public final AppCompatSeekBar seekBar;

    RatingWidgetBinding(View view) {
      // root here is the view whose id is ratingWidget, found anywhere under the layout root. Its
      // children are also looked up from the layout root, not from that view.
      this.root = find(view, R.id.ratingWidget);
      this.labelsContainer = find(view, R.id.labelsContainer);
      this.seekBar = find(view, R.id.seekBar);
    }
  }

  /** The ratingScale part of the layout. */
  public static final class RatingScaleBinding {
    public final LinearLayout root;
    public final TextView bottomDescription;
    public final TextView bottomDescriptionPositive;

    RatingScaleBinding(View view) {
      // As with the widget, these ids are resolved from the layout root.
      this.root = find(view, R.id.ratingScale);
      this.bottomDescription = find(view, R.id.bottomDescription);
      this.bottomDescriptionPositive = find(view, R.id.bottomDescriptionPositive);
    }
  }

  private RatingLayoutBinding(View view) {
    this.rootView = (LinearLayout) view;
    this.description = find(view, R.id.description);
    this.required = find(view, R.id.required);
    // Lookups run in field order, so a missing description or required view throws before the
    // nested holders are built.
    this.ratingWidget = new RatingWidgetBinding(view);
    this.ratingScale = new RatingScaleBinding(view);
    this.warningView = find(view, R.id.warningView);
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static RatingLayoutBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static RatingLayoutBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching gives the root layout parameters made by the
    // parent; the view is attached only on request.
    View view = inflater.inflate(R.layout.layout_feedback_rating_layout, parent, false);
    if (attachToParent) {
      parent.addView(view);
    }
    return bind(view);
  }

  public static RatingLayoutBinding bind(View view) {
    return new RatingLayoutBinding(view);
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
