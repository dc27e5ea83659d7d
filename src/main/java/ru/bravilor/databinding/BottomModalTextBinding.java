/*
 * Binds the bottom_modal_text layout, whose whole content is one TextView root, so getRoot() is
 * the only way to reach that view. The inflate overloads inflate detached, add the root to the
 * parent if asked, then bind by casting.
 */
package ru.bravilor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import ru.bravilor.R;
import androidx.viewbinding.ViewBinding;

public final class BottomModalTextBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  private BottomModalTextBinding(@NonNull TextView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomModalTextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomModalTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.bottom_modal_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomModalTextBinding bind(@NonNull View rootView) {
    // Throws a NullPointerException naming the argument before the cast runs.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // No child lookup; a root that is not a TextView fails this cast.
    return new BottomModalTextBinding((TextView) rootView);
  }
}
