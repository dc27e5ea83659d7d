/*
 * Binds the w_cluster layout, a FrameLayout root with a single TextView, clusterSize. inflate
 * creates the tree, and bind requires that one child, throwing with its resource name if it is
 * absent.
 */
package ru.bravilor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import ru.bravilor.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class WClusterBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView clusterSize;

  private WClusterBinding(@NonNull FrameLayout rootView, @NonNull TextView clusterSize) {
    this.rootView = rootView;
    this.clusterSize = clusterSize;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WClusterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WClusterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here. When attachToParent is true the view is added explicitly, so
    // parent must then be non-null.
    View root = inflater.inflate(R.layout.w_cluster, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WClusterBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.clusterSize;
      TextView clusterSize = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (clusterSize == null) {
        break missingId;
      }

      // The FrameLayout cast follows the lookup, so a root of another type gives
      // ClassCastException rather than the missing-id message.
      return new WClusterBinding((FrameLayout) rootView, clusterSize);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
