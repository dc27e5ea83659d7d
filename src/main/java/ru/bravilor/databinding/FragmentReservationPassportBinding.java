/*
 * Declares the typed handle for the fragment_reservation_passport layout. It holds final
 * references to the reservation form's views: text inputs for names, passport, issue details and
 * addresses, a sex radio group with its two buttons, a same-as-registration switch, an agreement
 * checkbox, the continue button inside a shimmer container, a preload view and the enclosing
 * scroll view. It also holds a ReservationViewModel slot filled by a subclass. The static inflate
 * and bind factories resolve to ViewDataBinding.inflateInternal or bind with this layout id.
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

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.switchmaterial.SwitchMaterial;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import ru.bravilor.R;
import ru.bravilor.presentation.reservation.ReservationViewModel;

public abstract class FragmentReservationPassportBinding extends ViewDataBinding {
  @NonNull
  public final Button continueReservation;

  /**
   * The shimmer container that holds continueReservation.
   */
  @NonNull
  public final ShimmerFrameLayout continueReservationWrap;

  @NonNull
  public final View preload;

  @NonNull
  public final TextInputEditText reservationRequestActualAddress;

  @NonNull
  public final SwitchMaterial reservationRequestActualSameAsRegistration;

  @NonNull
  public final TextInputEditText reservationRequestDoB;

  @NonNull
  public final TextInputEditText reservationRequestDoI;

  @NonNull
  public final TextInputEditText reservationRequestIssuingAuthority;

  @NonNull
  public final TextInputEditText reservationRequestIssuingAuthorityId;

  /**
   * The one TextInputLayout exposed; the other inputs are given only as their edit texts.
   */
  @NonNull
  public final TextInputLayout reservationRequestIssuingAuthorityIdWrap;

  @NonNull
  public final TextInputEditText reservationRequestName;

  @NonNull
  public final TextInputEditText reservationRequestPassport;

  @NonNull
  public final TextInputEditText reservationRequestPassportNumber;

  @NonNull
  public final TextInputEditText reservationRequestPatronymic;

  @NonNull
  public final CheckBox reservationRequestPersonalDataAgreement;

  @NonNull
  public final TextInputEditText reservationRequestRegistrationAddress;

  /**
   * Parent of sexFemale and sexMale, which are also exposed individually.
   */
  @NonNull
  public final RadioGroup reservationRequestSex;

  @NonNull
  public final TextInputEditText reservationRequestSurname;

  @NonNull
  public final ScrollView searchForm;

  @NonNull
  public final RadioButton sexFemale;

  @NonNull
  public final RadioButton sexMale;

  /**
   * Returned by getViewModel and written only by the subclass's setViewModel; it may be null.
   */
  protected ReservationViewModel mViewModel;

  /**
   * The subclass must pass the 21 views in exactly this order. Many neighbours share the
   * TextInputEditText type, so swapping two of them still compiles but wires the wrong views to
   * the fields.
   */
  protected FragmentReservationPassportBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Button continueReservation,
      ShimmerFrameLayout continueReservationWrap, View preload,
      TextInputEditText reservationRequestActualAddress,
      SwitchMaterial reservationRequestActualSameAsRegistration,
      TextInputEditText reservationRequestDoB, TextInputEditText reservationRequestDoI,
      TextInputEditText reservationRequestIssuingAuthority,
      TextInputEditText reservationRequestIssuingAuthorityId,
      TextInputLayout reservationRequestIssuingAuthorityIdWrap,
      TextInputEditText reservationRequestName, TextInputEditText reservationRequestPassport,
      TextInputEditText reservationRequestPassportNumber,
      TextInputEditText reservationRequestPatronymic,
      CheckBox reservationRequestPersonalDataAgreement,
      TextInputEditText reservationRequestRegistrationAddress, RadioGroup reservationRequestSex,
      TextInputEditText reservationRequestSurname, ScrollView searchForm, RadioButton sexFemale,
      RadioButton sexMale) {
    // _localFieldCount sizes the base class's table of observed fields before any view is stored.
    super(_bindingComponent, _root, _localFieldCount);
    this.continueReservation = continueReservation;
    this.continueReservationWrap = continueReservationWrap;
    this.preload = preload;
    this.reservationRequestActualAddress = reservationRequestActualAddress;
    this.reservationRequestActualSameAsRegistration = reservationRequestActualSameAsRegistration;
    this.reservationRequestDoB = reservationRequestDoB;
    this.reservationRequestDoI = reservationRequestDoI;
    this.reservationRequestIssuingAuthority = reservationRequestIssuingAuthority;
    this.reservationRequestIssuingAuthorityId = reservationRequestIssuingAuthorityId;
    this.reservationRequestIssuingAuthorityIdWrap = reservationRequestIssuingAuthorityIdWrap;
    this.reservationRequestName = reservationRequestName;
    this.reservationRequestPassport = reservationRequestPassport;
    this.reservationRequestPassportNumber = reservationRequestPassportNumber;
    this.reservationRequestPatronymic = reservationRequestPatronymic;
    this.reservationRequestPersonalDataAgreement = reservationRequestPersonalDataAgreement;
    this.reservationRequestRegistrationAddress = reservationRequestRegistrationAddress;
    this.reservationRequestSex = reservationRequestSex;
    this.reservationRequestSurname = reservationRequestSurname;
    this.searchForm = searchForm;
    this.sexFemale = sexFemale;
    this.sexMale = sexMale;
  }

  public abstract void setViewModel(@Nullable ReservationViewModel viewModel);

  @Nullable
  public ReservationViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FragmentReservationPassportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot true adds the inflated form to root; root may be null only when attachToRoot is
    // false.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentReservationPassportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    // All inflate variants end here with the passport layout id, so the subclass chosen matches
    // that layout.
    return ViewDataBinding.<FragmentReservationPassportBinding>inflateInternal(inflater, R.layout.fragment_reservation_passport, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentReservationPassportBinding inflate(@NonNull LayoutInflater inflater) {
    // The short form inflates without a parent, using the default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentReservationPassportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent, no layout params from a container are applied to the root.
    return ViewDataBinding.<FragmentReservationPassportBinding>inflateInternal(inflater, R.layout.fragment_reservation_passport, null, false, component);
  }

  @NonNull
  public static FragmentReservationPassportBinding bind(@NonNull View view) {
    // Uses the default component; view must already be inflated from
    // fragment_reservation_passport.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentReservationPassportBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast holds only when view is the root of a fragment_reservation_passport layout.
    return (FragmentReservationPassportBinding)bind(component, view, R.layout.fragment_reservation_passport);
  }
}
