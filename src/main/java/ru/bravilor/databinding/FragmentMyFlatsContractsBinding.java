/*
 * Declares the typed handle for the fragment_my_flats_contracts layout. It holds final references
 * to the preloader view, the included info binding and the RecyclerView, plus the
 * MyFlatsContractsViewModel slot that a subclass fills through setViewModel. The static inflate
 * and bind factories all end in ViewDataBinding.inflateInternal or bind with this layout id; the
 * short forms pass DataBindingUtil's default component.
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

public abstract class FragmentMyFlatsContractsBinding extends ViewDataBinding {
  @NonNull
  public final View contractListPreloader;

  @NonNull
  public final InfoNoPreloaderBinding info;

  @NonNull
  public final RecyclerView rvOffers;

  /**
   * Read back by getViewModel and written only by the subclass's setViewModel; it may be null.
   */
  protected MyFlatsContractsViewModel mViewModel;

  /**
   * The views arrive already located by the subclass, and this constructor only stores them;
   * _localFieldCount sizes the base class's table of observed fields.
   */
  protected FragmentMyFlatsContractsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View contractListPreloader, InfoNoPreloaderBinding info, RecyclerView rvOffers) {
    super(_bindingComponent, _root, _localFieldCount);
    this.contractListPreloader = contractListPreloader;
    this.info = info;
    this.rvOffers = rvOffers;
  }

  public abstract void setViewModel(@Nullable MyFlatsContractsViewModel viewModel);

  @Nullable
  public MyFlatsContractsViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FragmentMyFlatsContractsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true the inflated layout is added to root; root may be null only when
    // attachToRoot is false.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentMyFlatsContractsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentMyFlatsContractsBinding>inflateInternal(inflater, R.layout.fragment_my_flats_contracts, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentMyFlatsContractsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentMyFlatsContractsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, so no parent layout params are applied to the
    // root.
    return ViewDataBinding.<FragmentMyFlatsContractsBinding>inflateInternal(inflater, R.layout.fragment_my_flats_contracts, null, false, component);
  }

  @NonNull
  public static FragmentMyFlatsContractsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentMyFlatsContractsBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast holds only when view is the root of an inflated fragment_my_flats_contracts layout.
    return (FragmentMyFlatsContractsBinding)bind(component, view, R.layout.fragment_my_flats_contracts);
  }
}
