/*
 * Wraps an inflated counter tab layout whose root view is itself a CounterTab and exposes it
 * through getRoot, with no child views to look up.
 */
package ru.bravilor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import ru.bravilor.R;
import ru.bravilor.presentation.widgets.CounterTab;

import androidx.viewbinding.ViewBinding;

public final class CounterTabBinding implements ViewBinding {
  private final CounterTab rootView;

  private CounterTabBinding(CounterTab rootView) {
    this.rootView = rootView;
  }

  @Override
  public CounterTab getRoot() {
    return rootView;
  }

  public static CounterTabBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static CounterTabBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The view is inflated without attaching and added afterwards, so root is always the new view;
    // attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.counter_tab, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static CounterTabBinding bind(View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root view that is not a CounterTab fails this cast.
    return new CounterTabBinding((CounterTab) rootView);
  }
}
