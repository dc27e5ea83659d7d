/*
 * Abstract binding for the reservation signing layout: it holds the continue and sign buttons, the
 * PDF pager, a preload view and the SMS-code field, plus the ReservationViewModel that a subclass
 * stores through setViewModel. The static inflate and bind methods route to ViewDataBinding with
 * R.layout.fragment_reservation_sign, using DataBindingUtil's default component unless one is
 * passed.
 */
package ru.bravilor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;
import com.google.android.material.textfield.TextInputEditText;

import ru.bravilor.R;
import ru.bravilor.presentation.reservation.ReservationViewModel;
import ru.bravilor.presentation.utils.pdfpager.VerticalPdfViewPager;

public abstract class FragmentReservationSignBinding extends ViewDataBinding {
  public final ExtendedFloatingActionButton continueReservation;

  public final VerticalPdfViewPager pdfViewPager;

  public final View preload;

  public final ExtendedFloatingActionButton signDeposit;

  public final TextInputEditText smsCode;

  protected ReservationViewModel mViewModel;

  /**
   * _localFieldCount is the number of observed sources the subclass tracks; the views arrive
   * already located and are only stored here.
   */
  protected FragmentReservationSignBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ExtendedFloatingActionButton continueReservation, VerticalPdfViewPager pdfViewPager, View preload,
      ExtendedFloatingActionButton signDeposit, TextInputEditText smsCode) {
    super(_bindingComponent, _root, _localFieldCount);
    this.continueReservation = continueReservation;
    this.pdfViewPager = pdfViewPager;
    this.preload = preload;
    this.signDeposit = signDeposit;
    this.smsCode = smsCode;
  }

  public abstract void setViewModel(ReservationViewModel viewModel);

  /**
   * Null until setViewModel has been called.
   */
  public ReservationViewModel getViewModel() {
    return mViewModel;
  }

  public static FragmentReservationSignBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    // Supplies the default binding component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  public static FragmentReservationSignBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentReservationSignBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    // Inflates the layout and returns its binding; attachToRoot decides whether the new view is
    // added to root.
    return ViewDataBinding.<FragmentReservationSignBinding>inflateInternal(inflater, R.layout.fragment_reservation_sign, root, attachToRoot, component);
  }

  @Deprecated
  public static FragmentReservationSignBinding inflate(LayoutInflater inflater,
      Object component) {
    // No parent and not attached, so the caller places the root view.
    return ViewDataBinding.<FragmentReservationSignBinding>inflateInternal(inflater, R.layout.fragment_reservation_sign, null, false, component);
  }

  public static FragmentReservationSignBinding bind(View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentReservationSignBinding bind(View view, Object component) {
    // Binds a view already inflated from this layout; the cast assumes the binding made for it is
    // of this type.
    return (FragmentReservationSignBinding)bind(component, view, R.layout.fragment_reservation_sign);
  }
}
