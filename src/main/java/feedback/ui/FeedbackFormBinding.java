/*
 * Inflates the NPS layout and resolves every view by id at bind time. It groups the views into
 * nested holders, one for the scale captions and one for the seek bar with its labels. A missing
 * view fails at once with its resource name.
 */
package feedback.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;

import ru.bravilor.R;

/**
 * Binding for an NPS field: question, subtitle, the scale captions and the 0..10 seek bar with its labels.
 */
public final class FeedbackFormBinding implements ViewBinding {
  public final LinearLayout rootView;

  public final AppCompatTextView textQuestion;
  public final AppCompatTextView textSubtitle;
  public final NpsScaleBinding npsScale;
  public final NpsContainerBinding npsContainer;
  public final AppCompatTextView textOverlay;

  /** The npsScale part of the layout. */
  public static final class NpsScaleBinding {
    public final LinearLayout root;
    public final TextView textNegative;
    public final TextView textPositive;

    NpsScaleBinding(View view) {
      // The holders search from the form's root, not from their own part, and findViewById also
      // matches that root itself.
      this.root = find(view, R.id.npsScale);
      this.textNegative = find(view, R.id.textNegative);
      this.textPositive = find(view, R.id.textPositive);
    }
  }

  /** The npsContainer part of the layout. */
  public static final class NpsContainerBinding {
    public final ConstraintLayout root;
    public final AppCompatTextView nps0aLabel;
    public final AppCompatTextView nps0bLabel;
    public final AppCompatTextView nps1Label;
    public final AppCompatTextView nps2Label;
    public final AppCompatTextView nps3Label;
    public final AppCompatTextView nps4Label;
    public final AppCompatTextView nps5Label;
    public final AppCompatTextView nps6Label;
    public final AppCompatTextView nps7Label;
    public final AppCompatTextView nps8Label;
    public final AppCompatTextView nps9Label;
    public final AppCompatSeekBar npsSeekbar;
    public final FrameLayout npsThumbContainer;

    /**
     * Eleven labels are bound, nps0a and nps0b followed by 1 to 9, plus the seek bar and its thumb
     * container. Each must exist, or binding fails.
     */
    NpsContainerBinding(View view) {
      this.root = find(view, R.id.npsContainer);
      this.nps0aLabel = find(view, R.id.nps0aLabel);
      this.nps0bLabel = find(view, R.id.nps0bLabel);
      this.nps1Label = find(view, R.id.nps1Label);
      this.nps2Label = find(view, R.id.nps2Label);
      this.nps3Label = find(view, R.id.nps3Label);
      this.nps4Label = find(view, R.id.nps4Label);
      this.nps5Label = find(view, R.id.nps5Label);
      this.nps6Label = find(view, R.id.nps6Label);
      this.nps7Label = find(view, R.id.nps7Label);
      this.nps8Label = find(view, R.id.nps8Label);
      this.nps9Label = find(view, R.id.nps9Label);
      this.npsSeekbar = find(view, R.id.npsSeekbar);
      this.npsThumbContainer = find(view, R.id.npsThumbContainer);
    }
  }

  private FeedbackFormBinding(View view) {
    // The cast throws ClassCastException when the bound view's root is not a LinearLayout.
    this.rootView = (LinearLayout) view;
    this.textQuestion = find(view, R.id.textQuestion);
    this.textSubtitle = find(view, R.id.textSubtitle);
    this.npsScale = new NpsScaleBinding(view);
    this.npsContainer = new NpsContainerBinding(view);
    this.textOverlay = find(view, R.id.textOverlay);
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static FeedbackFormBinding inflate(LayoutInflater inflater) {
    // Passes no parent, so the root gets no layout params from one.
    return inflate(inflater, null, false);
  }

  public static FeedbackFormBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the root even when a parent is given, and the
    // parent's layout params still apply. Attaching is then done by addView, which needs a
    // non-null parent when attachToParent is true.
    View view = inflater.inflate(R.layout.layout_feedback_nps_layout, parent, false);
    if (attachToParent) {
      parent.addView(view);
    }
    return bind(view);
  }

  public static FeedbackFormBinding bind(View view) {
    // Works on any view tree that contains these ids, not only one inflated here.
    return new FeedbackFormBinding(view);
  }

  /** Fails with the resource name of a view that the layout lacks. */
  @SuppressWarnings("unchecked")
  static <T extends View> T find(View view, int id) {
    // The search covers view itself and all its descendants, and the first match in traversal
    // order wins.
    View found = view.findViewById(id);
    if (found == null) {
      // getResourceName needs id to be a known resource; otherwise it throws
      // Resources.NotFoundException instead of this NullPointerException. For example, a layout
      // without npsSeekbar fails with "Missing required view with ID: " followed by that id's full
      // name.
      throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
    // The cast is unchecked, so a view of another type fails with ClassCastException at the
    // caller's assignment, not here.
    return (T) found;
  }
}
