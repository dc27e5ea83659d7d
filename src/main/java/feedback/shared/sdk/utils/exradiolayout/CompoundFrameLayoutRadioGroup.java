/*
 * Links every CompoundFrameLayout in its subtree to one shared childListener, both as children are
 * added and again after inflation. When any linked layout becomes checked, the listener walks the
 * tree to uncheck the rest, then reports the group's first change once.
 */
package feedback.shared.sdk.utils.exradiolayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

/**
 * A LinearLayout that keeps one of the CompoundFrameLayouts inside it checked, like a RadioGroup;
 * its listener hears of the first change only.
 */
public class CompoundFrameLayoutRadioGroup extends LinearLayout {

  public interface OnFirstChangeListener {
    void onFirstChange();
  }

  private OnFirstChangeListener onFirstChangeListener;
  /**
   * changed is never reset, so onFirstChange fires at most once per group instance, check(id)
   * calls included.
   */
  private boolean changed;
  /**
   * updating stops a true event raised during the sweep from starting a nested sweep. Such an
   * event can come, for example, from an app listener that checks another layout. The sweep's own
   * false events already return early at the first test.
   */
  private boolean updating;

  private final CompoundFrameLayout.OnCheckedChangeListener childListener = (layout, selected) -> {
    if (!selected || updating) {
      return;
    }
    updating = true;
    uncheckOthers(this, layout);
    updating = false;
    if (!changed) {
      changed = true;
      if (onFirstChangeListener != null) {
        onFirstChangeListener.onFirstChange();
      }
    }
  };

  public CompoundFrameLayoutRadioGroup(Context context) {
    this(context, null);
  }

  public CompoundFrameLayoutRadioGroup(Context context, AttributeSet attrs) {
    super(context, attrs);
    // The hierarchy callback fires for direct children only, and register then walks that child's
    // subtree as it stands at that moment. A later setOnHierarchyChangeListener call replaces this
    // callback.
    setOnHierarchyChangeListener(new OnHierarchyChangeListener() {
      @Override
      public void onChildViewAdded(View parent, View child) {
        register(child);
      }

      @Override
      public void onChildViewRemoved(View parent, View child) {
      }
    });
  }

  @Override
  protected void onFinishInflate() {
    super.onFinishInflate();
    // Walks the whole tree again after inflation; giving a layout the same listener twice changes
    // nothing.
    register(this);
  }

  public void setOnFirstChangeListener(OnFirstChangeListener listener) {
    onFirstChangeListener = listener;
  }

  /** Checks the layout with this id, which unchecks the others. */
  public void check(int id) {
    // findViewById searches at any depth and also matches the group itself. Unknown ids and views
    // of other types are ignored. A check made here also counts as the first change.
    View view = findViewById(id);
    if (view instanceof CompoundFrameLayout) {
      ((CompoundFrameLayout) view).setChecked(true);
    }
  }

  /**
   * Does not descend into a CompoundFrameLayout, so a layout nested inside another one is never
   * linked.
   */
  private void register(View view) {
    if (view instanceof CompoundFrameLayout) {
      ((CompoundFrameLayout) view).setGroupListener(childListener);
    } else if (view instanceof ViewGroup) {
      ViewGroup group = (ViewGroup) view;
      for (int i = 0; i < group.getChildCount(); i++) {
        register(group.getChildAt(i));
      }
    }
  }

  /**
   * Follows the same walk as register and skips the checked layout by identity.
   */
  private static void uncheckOthers(View view, CompoundFrameLayout checked) {
    if (view instanceof CompoundFrameLayout) {
      if (view != checked) {
        ((CompoundFrameLayout) view).setChecked(false);
      }
    } else if (view instanceof ViewGroup) {
      ViewGroup group = (ViewGroup) view;
      for (int i = 0; i < group.getChildCount(); i++) {
        uncheckOthers(group.getChildAt(i), checked);
      }
    }
  }
}
