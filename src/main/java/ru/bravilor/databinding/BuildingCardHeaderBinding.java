/*
 * Declares the typed views of the building_card_header layout for the data binding runtime: eight
 * TextViews, a FlexboxLayout and two FloatingActionButtons. A subclass constructor supplies the
 * actual views. Every static factory ends in ViewDataBinding.inflateInternal or the inherited bind
 * with this layout id, so the runtime picks the concrete binding. The overloads without a
 * component use DataBindingUtil.getDefaultComponent(), which is null when none has been set.
 */
package ru.bravilor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.flexbox.FlexboxLayout;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import ru.bravilor.R;

public abstract class BuildingCardHeaderBinding extends ViewDataBinding {
  @NonNull
  public final TextView cardBuildingDateBuilder;

  @NonNull
  public final TextView cardBuildingSubway;

  @NonNull
  public final TextView cardBuildingSubwayType;

  @NonNull
  public final TextView cardFlatCount;

  @NonNull
  public final TextView cardPantryCount;

  @NonNull
  public final TextView cardParkingCount;

  @NonNull
  public final TextView cardSubtitle;

  /**
   * A FlexboxLayout from the Google flexbox library, unlike the plain TextViews around it.
   */
  @NonNull
  public final FlexboxLayout cardSubway;

  @NonNull
  public final TextView cardTitle;

  /**
   * Both action buttons share one type, so only their order in the constructor tells them apart.
   */
  @NonNull
  public final FloatingActionButton compareButton;

  @NonNull
  public final FloatingActionButton shareButton;

  /**
   * Views arrive positionally and eight parameters share the TextView type, so reordering them
   * compiles but binds the wrong views to the fields.
   */
  protected BuildingCardHeaderBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView cardBuildingDateBuilder, TextView cardBuildingSubway,
      TextView cardBuildingSubwayType, TextView cardFlatCount, TextView cardPantryCount,
      TextView cardParkingCount, TextView cardSubtitle, FlexboxLayout cardSubway,
      TextView cardTitle, FloatingActionButton compareButton, FloatingActionButton shareButton) {
    // _localFieldCount is the number of observable fields the subclass tracks.
    super(_bindingComponent, _root, _localFieldCount);
    this.cardBuildingDateBuilder = cardBuildingDateBuilder;
    this.cardBuildingSubway = cardBuildingSubway;
    this.cardBuildingSubwayType = cardBuildingSubwayType;
    this.cardFlatCount = cardFlatCount;
    this.cardPantryCount = cardPantryCount;
    this.cardParkingCount = cardParkingCount;
    this.cardSubtitle = cardSubtitle;
    this.cardSubway = cardSubway;
    this.cardTitle = cardTitle;
    this.compareButton = compareButton;
    this.shareButton = shareButton;
  }

  @NonNull
  public static BuildingCardHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component, so callers that never set one pass null through.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static BuildingCardHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static BuildingCardHeaderBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static BuildingCardHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root and attachToRoot behave as in LayoutInflater.inflate; with true the header is added to
    // root.
    return ViewDataBinding.<BuildingCardHeaderBinding>inflateInternal(inflater, R.layout.building_card_header, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static BuildingCardHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with attachToRoot false leaves the inflated header detached.
    return ViewDataBinding.<BuildingCardHeaderBinding>inflateInternal(inflater, R.layout.building_card_header, null, false, component);
  }

  @NonNull
  @Deprecated
  public static BuildingCardHeaderBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id tells the runtime which binding to build, and the cast narrows the base-type
    // result.
    return (BuildingCardHeaderBinding)bind(component, view, R.layout.building_card_header);
  }
}
