/*
 * Declares the data-binding type for the info_no_preloader layout: an empty-list area with a
 * title, subtitle, image and two extended action buttons, plus its ConstraintLayout and
 * CoordinatorLayout containers, tied to an InfoViewModel. The views are handed to the constructor
 * once and stay fixed. A subclass implements setViewModel, and getViewModel returns mViewModel.
 * Instances come from the static inflate and bind overloads, which call ViewDataBinding's
 * inflateInternal and bind helpers; the non-deprecated forms pass DataBindingUtil's default
 * component.
 */
package ru.bravilor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;

import ru.bravilor.R;
import ru.bravilor.presentation.myobjects.InfoViewModel;

public abstract class InfoNoPreloaderBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout emptyList;

  @NonNull
  public final ExtendedFloatingActionButton emptyListCancel;

  @NonNull
  public final ImageView emptyListImage;

  @NonNull
  public final ExtendedFloatingActionButton emptyListReset;

  @NonNull
  public final TextView emptyListSubtitle;

  @NonNull
  public final TextView emptyListTitle;

  @NonNull
  public final CoordinatorLayout emptyListWrap;

  @Bindable
  protected InfoViewModel mViewModel;

  /**
   * _localFieldCount is handed to the base class unchanged, and the seven view references are
   * final from here on.
   */
  protected InfoNoPreloaderBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout emptyList, ExtendedFloatingActionButton emptyListCancel,
      ImageView emptyListImage, ExtendedFloatingActionButton emptyListReset, TextView emptyListSubtitle,
      TextView emptyListTitle, CoordinatorLayout emptyListWrap) {
    super(_bindingComponent, _root, _localFieldCount);
    this.emptyList = emptyList;
    this.emptyListCancel = emptyListCancel;
    this.emptyListImage = emptyListImage;
    this.emptyListReset = emptyListReset;
    this.emptyListSubtitle = emptyListSubtitle;
    this.emptyListTitle = emptyListTitle;
    this.emptyListWrap = emptyListWrap;
  }

  public abstract void setViewModel(@Nullable InfoViewModel viewModel);

  @Nullable
  public InfoViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static InfoNoPreloaderBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses the default component and no parent, so the root comes back detached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static InfoNoPreloaderBinding inflate(@NonNull LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static InfoNoPreloaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // Passing null and false inflates a detached root with no layout params from a container.
    return (InfoNoPreloaderBinding)inflateInternal(inflater, R.layout.info_no_preloader, null, false, bindingComponent);
  }

  @NonNull
  @Deprecated
  public static InfoNoPreloaderBinding inflate(@NonNull LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot, @Nullable Object bindingComponent) {
    // When attachToRoot is true, the inflated view is added to root during inflation rather than
    // afterward.
    return (InfoNoPreloaderBinding)inflateInternal(inflater, R.layout.info_no_preloader, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static InfoNoPreloaderBinding bind(@NonNull View view) {
    // Same as the two-argument bind, with DataBindingUtil's default component filled in.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static InfoNoPreloaderBinding bind(@NonNull View view,
      @Nullable Object bindingComponent) {
    // The layout id tells the helper which binding to create for the view; the cast assumes the
    // view came from info_no_preloader.
    return (InfoNoPreloaderBinding)bind(bindingComponent, view, R.layout.info_no_preloader);
  }
}
