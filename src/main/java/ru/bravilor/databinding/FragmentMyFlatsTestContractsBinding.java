/*
 * Declares the typed handle for the fragment_my_flats_test_contracts layout. It exposes only the
 * RecyclerView plus a MyFlatsContractsViewModel slot filled by a subclass. The inflate and bind
 * factories resolve to ViewDataBinding.inflateInternal or bind with this layout id; the forms
 * without a component use DataBindingUtil's default one.
 */
package ru.bravilor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import ru.bravilor.R;
import ru.bravilor.presentation.myobjects.contracts.MyFlatsContractsViewModel;

public abstract class FragmentMyFlatsTestContractsBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView rvOffers;

  /**
   * Returned by getViewModel; it stays null until a subclass stores a value.
   */
  protected MyFlatsContractsViewModel mViewModel;

  /**
   * rvOffers comes in already located; _localFieldCount sizes the base class's table of observed
   * fields.
   */
  protected FragmentMyFlatsTestContractsBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RecyclerView rvOffers) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rvOffers = rvOffers;
  }

  public abstract void setViewModel(@Nullable MyFlatsContractsViewModel viewModel);

  @Nullable
  public MyFlatsContractsViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FragmentMyFlatsTestContractsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // When attachToRoot is false, root only supplies layout params and may be null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentMyFlatsTestContractsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentMyFlatsTestContractsBinding>inflateInternal(inflater, R.layout.fragment_my_flats_test_contracts, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentMyFlatsTestContractsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentMyFlatsTestContractsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent and no attaching, so the root gets no layout params from a parent.
    return ViewDataBinding.<FragmentMyFlatsTestContractsBinding>inflateInternal(inflater, R.layout.fragment_my_flats_test_contracts, null, false, component);
  }

  @NonNull
  public static FragmentMyFlatsTestContractsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentMyFlatsTestContractsBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast holds only if view is the root of this layout.
    return (FragmentMyFlatsTestContractsBinding)bind(component, view, R.layout.fragment_my_flats_test_contracts);
  }
}
