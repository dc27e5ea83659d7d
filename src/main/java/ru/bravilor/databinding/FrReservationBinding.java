/*
 * Declares the data-binding class for the reservation layout: typed references to its views plus a
 * bindable ReservationViewModel. The class is abstract, and a concrete subclass must implement
 * setViewModel. Every factory method ends in ViewDataBinding's inflateInternal or static bind with
 * R.layout.fr_reservation, and the non-deprecated overloads supply
 * DataBindingUtil.getDefaultComponent() as the component.
 */
package ru.bravilor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentContainerView;

import ru.bravilor.R;
import ru.bravilor.presentation.reservation.ReservationViewModel;

public abstract class FrReservationBinding extends ViewDataBinding {
  @NonNull
  public final CoordinatorLayout clContent;

  @NonNull
  public final FragmentContainerView container;

  @NonNull
  public final ConstraintLayout dlMain;

  /**
   * Typed as plain View, so only View methods are available without a cast.
   */
  @NonNull
  public final View preload;

  @NonNull
  public final ImageButton toolBarBack;

  @NonNull
  public final TextView toolBarCounter;

  @NonNull
  public final TextView toolBarText;

  @NonNull
  public final TextView toolBarTitle;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Never assigned in this class. Only a subclass's setViewModel can change it, and getViewModel
   * returns it as is, so it is null until then.
   */
  @Bindable
  protected ReservationViewModel mViewModel;

  /**
   * Called by the concrete subclass: _bindingComponent, _root and _localFieldCount go to
   * ViewDataBinding unchanged, and the views are stored as given.
   */
  protected FrReservationBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CoordinatorLayout clContent, FragmentContainerView container, ConstraintLayout dlMain,
      View preload, ImageButton toolBarBack, TextView toolBarCounter, TextView toolBarText,
      TextView toolBarTitle, Toolbar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clContent = clContent;
    this.container = container;
    this.dlMain = dlMain;
    this.preload = preload;
    this.toolBarBack = toolBarBack;
    this.toolBarCounter = toolBarCounter;
    this.toolBarText = toolBarText;
    this.toolBarTitle = toolBarTitle;
    this.toolbar = toolbar;
  }

  public abstract void setViewModel(@Nullable ReservationViewModel viewModel);

  @Nullable
  public ReservationViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FrReservationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Forwards to the deprecated overload, supplying the default component set through
    // DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FrReservationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FrReservationBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FrReservationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Unlike the view-binding classes, attaching is handled inside inflateInternal, which receives
    // the parent and the flag directly.
    return ViewDataBinding.inflateInternal(inflater, R.layout.fr_reservation, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static FrReservationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.fr_reservation, null, false, component);
  }

  @Deprecated
  @NonNull
  public static FrReservationBinding bind(@NonNull View view, @Nullable Object component) {
    // Calls the inherited static ViewDataBinding.bind with this layout's id and casts the
    // resulting binding to this type.
    return (FrReservationBinding)bind(component, view, R.layout.fr_reservation);
  }
}
