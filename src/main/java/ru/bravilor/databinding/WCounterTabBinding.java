/*
 * Binds the w_counter_tab layout, whose views are inflated straight into a parent the caller
 * supplies rather than under a root of their own. So inflate takes a required parent and binds
 * against it, and bind looks up the counter and text TextViews inside whatever view it is given.
 */
package ru.bravilor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;

import ru.bravilor.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class WCounterTabBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView countersTabCounter;

  @NonNull
  public final TextView countersTabText;

  private WCounterTabBinding(@NonNull View rootView, @NonNull TextView countersTabCounter,
      @NonNull TextView countersTabText) {
    this.rootView = rootView;
    this.countersTabCounter = countersTabCounter;
    this.countersTabText = countersTabText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static WCounterTabBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // This inflate overload attaches to parent because parent is non-null. The binding's root is
    // therefore the parent itself, and the lookups below search the whole parent.
    inflater.inflate(R.layout.w_counter_tab, parent);
    return bind(parent);
  }

  @NonNull
  public static WCounterTabBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.counters_tab_counter;
      TextView countersTabCounter = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (countersTabCounter == null) {
        break missingId;
      }

      id = R.id.counters_tab_text;
      TextView countersTabText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (countersTabText == null) {
        break missingId;
      }

      // rootView is kept as an uncast View, matching the parent that inflate passes in.
      return new WCounterTabBinding(rootView, countersTabCounter, countersTabText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
