/*
 * Declares the four views of building_card_offer as public final fields, each assigned once in the
 * constructor. Static factories build a binding either by inflating the layout or by wrapping an
 * existing view. The deprecated overloads that take a component do the work, through
 * inflateInternal or bind with R.layout.building_card_offer. The other overloads pass
 * DataBindingUtil.getDefaultComponent() to them.
 */
package ru.bravilor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.shimmer.ShimmerFrameLayout;

import ru.bravilor.R;

/**
 * Data binding base for building_card_offer: the offers block of a card, with its
 * title, the offers list and its preloader. No variables.
 */
public abstract class BuildingCardOfferBinding extends ViewDataBinding {
  @NonNull
  public final ShimmerFrameLayout cardOfferPreloader;

  @NonNull
  public final RecyclerView cardOfferSlider;

  @NonNull
  public final TextView cardOfferTitle;

  @NonNull
  public final LinearLayout cardOfferWrap;

  /**
   * _localFieldCount is the number of observable fields the subclass tracks; the Impl passes 0.
   */
  protected BuildingCardOfferBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ShimmerFrameLayout cardOfferPreloader,
      RecyclerView cardOfferSlider,
      TextView cardOfferTitle,
      LinearLayout cardOfferWrap) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cardOfferPreloader = cardOfferPreloader;
    this.cardOfferSlider = cardOfferSlider;
    this.cardOfferTitle = cardOfferTitle;
    this.cardOfferWrap = cardOfferWrap;
  }

  @NonNull
  public static BuildingCardOfferBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true, the inflated root is added to root, which must then be non-null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static BuildingCardOfferBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<BuildingCardOfferBinding>inflateInternal(inflater, R.layout.building_card_offer, root, attachToRoot, component);
  }

  @NonNull
  public static BuildingCardOfferBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root stays unattached and its layout_ attributes have no
    // parent to resolve against.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static BuildingCardOfferBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<BuildingCardOfferBinding>inflateInternal(inflater, R.layout.building_card_offer, null, false, component);
  }

  @NonNull
  public static BuildingCardOfferBinding bind(@NonNull View view) {
    // The view must be the root of building_card_offer, because bind maps it against that layout.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static BuildingCardOfferBinding bind(@NonNull View view, @Nullable Object component) {
    return (BuildingCardOfferBinding)bind(component, view, R.layout.building_card_offer);
  }
}
