/*
 * Lets the shimmer row of building_card_offer_preloader be inflated, or wrapped around an existing
 * view, as a binding that carries no view fields. Every non-deprecated factory supplies
 * DataBindingUtil.getDefaultComponent() to a deprecated overload. That overload calls
 * inflateInternal or bind with R.layout.building_card_offer_preloader and casts the result.
 */
package ru.bravilor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import ru.bravilor.R;

/**
 * Data binding base for the shimmer row shown while offers load. No variables and no
 * views with ids.
 */
public abstract class BuildingCardOfferPreloaderBinding extends ViewDataBinding {
  /**
   * Only the component, the root and the local field count reach ViewDataBinding; the Impl passes
   * 0 observed fields.
   */
  protected BuildingCardOfferPreloaderBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static BuildingCardOfferPreloaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // When attachToRoot is true, the inflated row is added to root, which must then be non-null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static BuildingCardOfferPreloaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<BuildingCardOfferPreloaderBinding>inflateInternal(inflater, R.layout.building_card_offer_preloader, root, attachToRoot, component);
  }

  @NonNull
  public static BuildingCardOfferPreloaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static BuildingCardOfferPreloaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<BuildingCardOfferPreloaderBinding>inflateInternal(inflater, R.layout.building_card_offer_preloader, null, false, component);
  }

  @NonNull
  public static BuildingCardOfferPreloaderBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static BuildingCardOfferPreloaderBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when view is the root of building_card_offer_preloader.
    return (BuildingCardOfferPreloaderBinding)bind(component, view, R.layout.building_card_offer_preloader);
  }
}
