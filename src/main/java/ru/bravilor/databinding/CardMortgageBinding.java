/*
 * Abstract binding for the card_mortgage layout, exposing the LinearLayout wrapper and the
 * RecyclerView of programs inside it. It has no variables, so it serves only to inflate or attach
 * the layout and hand out those two views. All static factories go through
 * ViewDataBinding.inflateInternal or bind with R.layout.card_mortgage, falling back to
 * DataBindingUtil's default component.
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
 * Data binding base for card_mortgage: the bank programs block of a card and its list.
 * No variables.
 */
public abstract class CardMortgageBinding extends ViewDataBinding {
  /**
   * The layout root, mapped from slot 0.
   */
  @NonNull
  public final LinearLayout paramsBanksWrap;

  /**
   * Located by view id. Nothing here sets its adapter or layout manager.
   */
  @NonNull
  public final RecyclerView programList;

  protected CardMortgageBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout paramsBanksWrap,
      RecyclerView programList) {
    super(_bindingComponent, _root, _localFieldCount);
    this.paramsBanksWrap = paramsBanksWrap;
    this.programList = programList;
  }

  @NonNull
  public static CardMortgageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CardMortgageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root and attachToRoot are forwarded unchanged, with the same meaning as in
    // LayoutInflater.inflate.
    return ViewDataBinding.<CardMortgageBinding>inflateInternal(inflater, R.layout.card_mortgage, root, attachToRoot, component);
  }

  @NonNull
  public static CardMortgageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CardMortgageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the view is not attached and gets no parent layout params.
    return ViewDataBinding.<CardMortgageBinding>inflateInternal(inflater, R.layout.card_mortgage, null, false, component);
  }

  @NonNull
  public static CardMortgageBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CardMortgageBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only for a view inflated from card_mortgage.
    return (CardMortgageBinding)bind(component, view, R.layout.card_mortgage);
  }
}
