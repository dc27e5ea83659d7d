/*
 * Declares the typed views of the building_card_description layout for the data binding runtime; a
 * subclass constructor supplies the actual views. Every static factory ends in
 * ViewDataBinding.inflateInternal or the inherited bind, passing this layout id. The overloads
 * without a component fill in DataBindingUtil.getDefaultComponent(). Callers hold this abstract
 * type, while the runtime builds the concrete binding for the layout.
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

import ru.bravilor.R;

public abstract class BuildingCardDescriptionBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout cardDescriptionButton;

  @NonNull
  public final LinearLayout cardDescriptionWrap;

  /**
   * _localFieldCount is the number of observable fields the subclass tracks;
   * BuildingCardDescriptionBindingImpl passes 0.
   */
  protected BuildingCardDescriptionBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LinearLayout cardDescriptionButton, LinearLayout cardDescriptionWrap) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cardDescriptionButton = cardDescriptionButton;
    this.cardDescriptionWrap = cardDescriptionWrap;
  }

  @NonNull
  public static BuildingCardDescriptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the app-wide default component, which DataBindingUtil returns as null when none has
    // been set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static BuildingCardDescriptionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static BuildingCardDescriptionBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static BuildingCardDescriptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Passing the layout id lets the runtime choose the concrete binding class; root and
    // attachToRoot behave as in LayoutInflater.inflate.
    return ViewDataBinding.<BuildingCardDescriptionBinding>inflateInternal(inflater, R.layout.building_card_description, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static BuildingCardDescriptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with attachToRoot false leaves the inflated root detached.
    return ViewDataBinding.<BuildingCardDescriptionBinding>inflateInternal(inflater, R.layout.building_card_description, null, false, component);
  }

  @NonNull
  @Deprecated
  public static BuildingCardDescriptionBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The layout id tells the runtime which binding to build for view, and the cast narrows the
    // base-type result.
    return (BuildingCardDescriptionBinding)bind(component, view, R.layout.building_card_description);
  }
}
