/*
 * Exposes the offer card's button and subtitle as public final fields. The bound PromoItem is kept
 * in mOffer: the Impl's setOffer writes it and getOffer reads it back. Static factories inflate
 * building_card_offer_item or wrap an existing root view. The deprecated overloads that take a
 * component do the work, and the others supply DataBindingUtil.getDefaultComponent().
 */
package ru.bravilor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import ru.bravilor.R;
import ru.bravilor.data.building.model.remote.response.PromoItem;

/**
 * Data binding base for one offer of a card; the Impl fills the text and the button
 * from the bound PromoItem.
 */
public abstract class BuildingCardOfferItemBinding extends ViewDataBinding {
  @NonNull
  public final Button cardOfferDescriptionButton;

  @NonNull
  public final TextView cardOfferSubtitle;

  @Bindable
  protected PromoItem mOffer;

  protected BuildingCardOfferItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button cardOfferDescriptionButton,
      TextView cardOfferSubtitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cardOfferDescriptionButton = cardOfferDescriptionButton;
    this.cardOfferSubtitle = cardOfferSubtitle;
  }

  /**
   * Implementations must store the value in mOffer, because getOffer and the Impl's binding pass
   * both read it from there.
   */
  public abstract void setOffer(@Nullable PromoItem offer);

  @Nullable
  public PromoItem getOffer() {
    return mOffer;
  }

  @NonNull
  public static BuildingCardOfferItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static BuildingCardOfferItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<BuildingCardOfferItemBinding>inflateInternal(inflater, R.layout.building_card_offer_item, root, attachToRoot, component);
  }

  @NonNull
  public static BuildingCardOfferItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static BuildingCardOfferItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, so the caller adds the root to a parent
    // itself.
    return ViewDataBinding.<BuildingCardOfferItemBinding>inflateInternal(inflater, R.layout.building_card_offer_item, null, false, component);
  }

  @NonNull
  public static BuildingCardOfferItemBinding bind(@NonNull View view) {
    // Expects the root of building_card_offer_item; the generic bind result is cast to this type.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static BuildingCardOfferItemBinding bind(@NonNull View view, @Nullable Object component) {
    return (BuildingCardOfferItemBinding)bind(component, view, R.layout.building_card_offer_item);
  }
}
