/*
 * Declares the typed holder for the fr_my_flats layout on top of the data binding runtime,
 * exposing the coordinator, fragment container, root, tab layout, five tab items and toolbar as
 * final fields. A subclass fills the fields through the protected constructor. All inflate and
 * bind overloads route to ViewDataBinding's inflateInternal or bind with this layout's ID, using
 * the default binding component unless one is passed.
 */
package ru.bravilor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentContainerView;

import com.google.android.material.tabs.TabItem;
import com.google.android.material.tabs.TabLayout;

import ru.bravilor.R;

public abstract class FrMyFlatsBinding extends ViewDataBinding {
  @NonNull
  public final CoordinatorLayout clContent;

  @NonNull
  public final FragmentContainerView container;

  @NonNull
  public final ConstraintLayout dlMain;

  @NonNull
  public final TabItem showCart;

  @NonNull
  public final TabItem showComparison;

  @NonNull
  public final TabItem showContracts;

  @NonNull
  public final TabItem showReserved;

  @NonNull
  public final TabItem showViewed;

  @NonNull
  public final TabLayout tablayout;

  @NonNull
  public final Toolbar toolbar;

  /**
   * _bindingComponent, _root and _localFieldCount go to ViewDataBinding unchanged; the view
   * arguments are stored as given, with no null checks here.
   */
  protected FrMyFlatsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CoordinatorLayout clContent, FragmentContainerView container, ConstraintLayout dlMain,
      TabItem showCart, TabItem showComparison, TabItem showContracts, TabItem showReserved,
      TabItem showViewed, TabLayout tablayout, Toolbar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clContent = clContent;
    this.container = container;
    this.dlMain = dlMain;
    this.showCart = showCart;
    this.showComparison = showComparison;
    this.showContracts = showContracts;
    this.showReserved = showReserved;
    this.showViewed = showViewed;
    this.tablayout = tablayout;
    this.toolbar = toolbar;
  }

  @NonNull
  public static FrMyFlatsBinding inflate(@NonNull LayoutInflater inflater) {
    // Fetches the default component from DataBindingUtil, then uses the component overload, which
    // inflates with no parent and no attaching.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FrMyFlatsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FrMyFlatsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    // The runtime inflates fr_my_flats under the given parent and attach choice and returns the
    // binding typed as FrMyFlatsBinding.
    return ViewDataBinding.<FrMyFlatsBinding>inflateInternal(inflater, R.layout.fr_my_flats, parent, attachToParent, component);
  }

  @NonNull
  @Deprecated
  public static FrMyFlatsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FrMyFlatsBinding>inflateInternal(inflater, R.layout.fr_my_flats, null, false, component);
  }

  /**
   * No child lookup happens here; resolution is left to the data binding runtime with the default
   * component.
   */
  public static FrMyFlatsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FrMyFlatsBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout ID tells the runtime which binding to build for view; the result is cast to this
    // abstract type.
    return (FrMyFlatsBinding)bind(component, view, R.layout.fr_my_flats);
  }
}
