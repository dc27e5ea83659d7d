/*
 * Declares the typed views of the building_card_flats layout for the data binding runtime: a
 * custom NonScrollListView, the LinearLayout around it, and a header TextView. A subclass
 * constructor supplies the actual views. Every static factory ends in
 * ViewDataBinding.inflateInternal or the inherited bind with this layout id. The overloads without
 * a component use DataBindingUtil.getDefaultComponent(), which can be null.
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

import ru.bravilor.R;
import ru.bravilor.presentation.widgets.NonScrollListView;

public abstract class BuildingCardFlatsBinding extends ViewDataBinding {
  @NonNull
  public final NonScrollListView cardRoomsList;

  @NonNull
  public final LinearLayout cardRoomsListWrap;

  @NonNull
  public final TextView itemHeader;

  /**
   * The subclass passes the views positionally, so the two LinearLayout/TextView-style parameters
   * must stay in this order; _localFieldCount is 0 for BuildingCardFlatsBindingImpl.
   */
  protected BuildingCardFlatsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      NonScrollListView cardRoomsList, LinearLayout cardRoomsListWrap, TextView itemHeader) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cardRoomsList = cardRoomsList;
    this.cardRoomsListWrap = cardRoomsListWrap;
    this.itemHeader = itemHeader;
  }

  @NonNull
  public static BuildingCardFlatsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default component so callers need not handle one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static BuildingCardFlatsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static BuildingCardFlatsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static BuildingCardFlatsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout id lets the runtime choose the concrete binding class; attachToRoot true adds the
    // root to root.
    return ViewDataBinding.<BuildingCardFlatsBinding>inflateInternal(inflater, R.layout.building_card_flats, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static BuildingCardFlatsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with attachToRoot false leaves the inflated root detached.
    return ViewDataBinding.<BuildingCardFlatsBinding>inflateInternal(inflater, R.layout.building_card_flats, null, false, component);
  }

  @NonNull
  @Deprecated
  public static BuildingCardFlatsBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast narrows the base-type result of the inherited bind to this binding.
    return (BuildingCardFlatsBinding)bind(component, view, R.layout.building_card_flats);
  }
}
