/*
 * Holds typed references to the views of a reservation payment-type layout and to the
 * ReservationViewModel set on it. These include a RadioGroup with three RadioButton options, a
 * RecyclerView, the reservationCancel CheckBox, the reserveConditions and reserveConditionsLink
 * texts, a continue Button, a ShimmerFrameLayout and a preload view. Callers get instances through
 * the static inflate and bind methods, which pass one layout identifier to the data binding
 * library. The overloads without a component use DataBindingUtil's default. All view fields are
 * final and assigned once in the constructor, while mViewModel is left to a subclass's
 * setViewModel.
 */
package ru.bravilor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.shimmer.ShimmerFrameLayout;

import ru.bravilor.presentation.reservation.ReservationViewModel;

public abstract class FragmentReservationPayTypeBinding extends ViewDataBinding {
  public final Button continueReservation;

  public final ShimmerFrameLayout continueReservationWrap;

  public final ScrollView lkMenu;

  public final RadioGroup payType;

  public final RadioButton payType100;

  public final RadioButton payTypeInstallment;

  public final RadioButton payTypeMortgage;

  public final TextView pledgeAmount;

  public final View preload;

  public final RecyclerView programList;

  public final CheckBox reservationCancel;

  public final TextView reserveConditions;

  public final TextView reserveConditionsLink;

  /**
   * Null until setViewModel is called; getViewModel returns it as stored.
   */
  protected ReservationViewModel mViewModel;

  /**
   * A subclass passes the views in this parameter order, along with the number of observable slots
   * it uses as _localFieldCount.
   */
  protected FragmentReservationPayTypeBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Button continueReservation, ShimmerFrameLayout continueReservationWrap,
      ScrollView lkMenu, RadioGroup payType, RadioButton payType100, RadioButton payTypeInstallment,
      RadioButton payTypeMortgage, TextView pledgeAmount, View preload, RecyclerView programList,
      CheckBox reservationCancel, TextView reserveConditions, TextView reserveConditionsLink) {
    super(_bindingComponent, _root, _localFieldCount);
    this.continueReservation = continueReservation;
    this.continueReservationWrap = continueReservationWrap;
    this.lkMenu = lkMenu;
    this.payType = payType;
    this.payType100 = payType100;
    this.payTypeInstallment = payTypeInstallment;
    this.payTypeMortgage = payTypeMortgage;
    this.pledgeAmount = pledgeAmount;
    this.preload = preload;
    this.programList = programList;
    this.reservationCancel = reservationCancel;
    this.reserveConditions = reserveConditions;
    this.reserveConditionsLink = reserveConditionsLink;
  }

  /**
   * Abstract: the implementation decides how a new model is stored and when the views are rebound.
   */
  public abstract void setViewModel(ReservationViewModel viewModel);

  public ReservationViewModel getViewModel() {
    return mViewModel;
  }

  public static FragmentReservationPayTypeBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    // Same as the deprecated overload, with DataBindingUtil's default component filled in.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentReservationPayTypeBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    // Passes root and attachToRoot straight to inflation; when attachToRoot is false, the root
    // only supplies layout parameters.
    return ViewDataBinding.<FragmentReservationPayTypeBinding>inflateInternal(inflater, 2131427543, root, attachToRoot, component);
  }

  public static FragmentReservationPayTypeBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentReservationPayTypeBinding inflate(LayoutInflater inflater,
      Object component) {
    // A null root and attachToRoot false give a detached view tree.
    return ViewDataBinding.<FragmentReservationPayTypeBinding>inflateInternal(inflater, 2131427543, null, false, component);
  }

  /**
   * Binds an already inflated view instead of creating one, using the default component.
   */
  public static FragmentReservationPayTypeBinding bind(View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentReservationPayTypeBinding bind(View view,
      Object component) {
    // The result from the library is cast to this type, using the same layout identifier as the
    // inflate paths.
    return (FragmentReservationPayTypeBinding)bind(component, view, 2131427543);
  }
}
