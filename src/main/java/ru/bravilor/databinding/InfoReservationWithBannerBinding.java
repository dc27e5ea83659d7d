/*
 * Declares the 22 typed view fields of one layout and the static helpers that inflate that layout
 * or bind to it. The constructor stores the views a subclass hands in and passes the binding
 * component and local field count on to ViewDataBinding. The inflate and bind overloads without a
 * component use DataBindingUtil's default component and delegate to the deprecated overloads.
 * Those pass one fixed layout resource id to ViewDataBinding.inflateInternal or bind.
 */
package ru.bravilor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;

/**
 * Abstract, so a concrete subclass decides which view goes into each field; the static helpers
 * hand back the result typed as this class.
 */
public abstract class InfoReservationWithBannerBinding extends ViewDataBinding {
  @NonNull
  public final ExtendedFloatingActionButton btnAccept;

  @NonNull
  public final ExtendedFloatingActionButton btnCancel;

  @NonNull
  public final TextView dialogEpilog;

  @NonNull
  public final TextView dialogSubtitle;

  @NonNull
  public final TextView dialogTitle;

  @NonNull
  public final ConstraintLayout emptyList;

  @NonNull
  public final ExtendedFloatingActionButton emptyListCancel;

  @NonNull
  public final TextView emptyListCancelLoading;

  @NonNull
  public final ImageView emptyListImage;

  @NonNull
  public final ImageView emptyListImageLoading;

  @NonNull
  public final ConstraintLayout emptyListLoading;

  @NonNull
  public final ExtendedFloatingActionButton emptyListReset;

  @NonNull
  public final TextView emptyListResetLoading;

  @NonNull
  public final TextView emptyListSubtitle;

  @NonNull
  public final TextView emptyListSubtitleLoading;

  @NonNull
  public final TextView emptyListTitle;

  @NonNull
  public final TextView emptyListTitleLoading;

  @NonNull
  public final CoordinatorLayout emptyListWrap;

  @NonNull
  public final ConstraintLayout finalSuccessView;

  @NonNull
  public final NestedScrollView parkingBanner;

  @NonNull
  public final ShimmerFrameLayout preloader;

  @NonNull
  public final LinearLayout termsContainer;

  /**
   * _localFieldCount is the number of observable fields the subclass tracks and goes straight to
   * ViewDataBinding. The 22 views are matched by position, so a subclass must pass them in exactly
   * this order.
   */
  protected InfoReservationWithBannerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ExtendedFloatingActionButton btnAccept, ExtendedFloatingActionButton btnCancel,
      TextView dialogEpilog, TextView dialogSubtitle, TextView dialogTitle, ConstraintLayout emptyList,
      ExtendedFloatingActionButton emptyListCancel, TextView emptyListCancelLoading,
      ImageView emptyListImage, ImageView emptyListImageLoading, ConstraintLayout emptyListLoading,
      ExtendedFloatingActionButton emptyListReset, TextView emptyListResetLoading,
      TextView emptyListSubtitle, TextView emptyListSubtitleLoading, TextView emptyListTitle,
      TextView emptyListTitleLoading, CoordinatorLayout emptyListWrap,
      ConstraintLayout finalSuccessView, NestedScrollView parkingBanner,
      ShimmerFrameLayout preloader, LinearLayout termsContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnAccept = btnAccept;
    this.btnCancel = btnCancel;
    this.dialogEpilog = dialogEpilog;
    this.dialogSubtitle = dialogSubtitle;
    this.dialogTitle = dialogTitle;
    this.emptyList = emptyList;
    this.emptyListCancel = emptyListCancel;
    this.emptyListCancelLoading = emptyListCancelLoading;
    this.emptyListImage = emptyListImage;
    this.emptyListImageLoading = emptyListImageLoading;
    this.emptyListLoading = emptyListLoading;
    this.emptyListReset = emptyListReset;
    this.emptyListResetLoading = emptyListResetLoading;
    this.emptyListSubtitle = emptyListSubtitle;
    this.emptyListSubtitleLoading = emptyListSubtitleLoading;
    this.emptyListTitle = emptyListTitle;
    this.emptyListTitleLoading = emptyListTitleLoading;
    this.emptyListWrap = emptyListWrap;
    this.finalSuccessView = finalSuccessView;
    this.parkingBanner = parkingBanner;
    this.preloader = preloader;
    this.termsContainer = termsContainer;
  }

  @NonNull
  public static InfoReservationWithBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot false, the parent only supplies layout parameters and the inflated view is
    // not added to it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static InfoReservationWithBannerBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the layout is inflated with a null root and is not attached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static InfoReservationWithBannerBinding bind(@NonNull View view) {
    // Binds views already inflated from this layout instead of inflating new ones.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static InfoReservationWithBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The same integer layout resource id appears in all three deprecated helpers, so a change to
    // one must be made to all of them.
    return ViewDataBinding.<InfoReservationWithBannerBinding>inflateInternal(inflater, 2131427553, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static InfoReservationWithBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<InfoReservationWithBannerBinding>inflateInternal(inflater, 2131427553, null, false, component);
  }

  @Deprecated
  public static InfoReservationWithBannerBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on bind returning this class's binding type for that resource id.
    return (InfoReservationWithBannerBinding)bind(component, view, 2131427553);
  }
}
