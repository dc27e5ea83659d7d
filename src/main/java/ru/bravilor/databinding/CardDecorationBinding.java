/*
 * Abstract binding for the card_decoration layout, exposing its LinearLayout wrapper and the
 * RecyclerView inside it. It holds no variables, so callers use it only to inflate the layout or
 * attach to it and to reach the two views. All static factories delegate to
 * ViewDataBinding.inflateInternal or bind with R.layout.card_decoration, using DataBindingUtil's
 * default component when none is passed.
 */
package ru.bravilor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import ru.bravilor.R;

/**
 * Data binding base for card_decoration: the decoration block of a card and its list.
 * No variables.
 */
public abstract class CardDecorationBinding extends ViewDataBinding {
  /**
   * The root view of the layout, mapped from slot 0.
   */
  @NonNull
  public final LinearLayout cardDecorationListWrap;

  /**
   * Found by its view id rather than by a binding tag. Nothing here sets its adapter or layout
   * manager.
   */
  @NonNull
  public final RecyclerView decorationList;

  protected CardDecorationBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout cardDecorationListWrap,
      RecyclerView decorationList) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cardDecorationListWrap = cardDecorationListWrap;
    this.decorationList = decorationList;
  }

  @NonNull
  public static CardDecorationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CardDecorationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root and attachToRoot are forwarded unchanged, with the same meaning as in
    // LayoutInflater.inflate.
    return ViewDataBinding.<CardDecorationBinding>inflateInternal(inflater, R.layout.card_decoration, root, attachToRoot, component);
  }

  @NonNull
  public static CardDecorationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CardDecorationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the view comes back unattached and without layout params from a
    // parent.
    return ViewDataBinding.<CardDecorationBinding>inflateInternal(inflater, R.layout.card_decoration, null, false, component);
  }

  @NonNull
  public static CardDecorationBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CardDecorationBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only for a view inflated from card_decoration.
    return (CardDecorationBinding)bind(component, view, R.layout.card_decoration);
  }
}
