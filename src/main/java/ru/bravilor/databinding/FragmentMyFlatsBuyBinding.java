/*
 * Abstract data-binding holder for the buy-flats list screen, exposing a preloader view, the
 * included info layout and the offers RecyclerView alongside a bindable MyFlatsBuyViewModel. The
 * static inflate and bind overloads all resolve to the fragment_my_flats_buy layout, with the
 * non-deprecated ones supplying the default binding component. Subclasses implement setViewModel.
 */
package ru.bravilor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import ru.bravilor.R;
import ru.bravilor.presentation.myobjects.buy.MyFlatsBuyViewModel;

public abstract class FragmentMyFlatsBuyBinding extends ViewDataBinding {
  @NonNull
  public final View buyListPreloader;

  @NonNull
  public final InfoNoPreloaderBinding info;

  @NonNull
  public final RecyclerView rvOffers;

  /**
   * Read through getViewModel and assigned by the subclass's setViewModel.
   */
  @Bindable
  protected MyFlatsBuyViewModel mViewModel;

  /**
   * _localFieldCount is the number of observable slots the concrete binding tracks, and is passed
   * straight to ViewDataBinding.
   */
  protected FragmentMyFlatsBuyBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View buyListPreloader, InfoNoPreloaderBinding info, RecyclerView rvOffers) {
    super(_bindingComponent, _root, _localFieldCount);
    this.buyListPreloader = buyListPreloader;
    this.info = info;
    this.rvOffers = rvOffers;
  }

  public abstract void setViewModel(@Nullable MyFlatsBuyViewModel viewModel);

  @Nullable
  public MyFlatsBuyViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FragmentMyFlatsBuyBinding inflate(@NonNull LayoutInflater inflater) {
    // Both short inflate forms use DataBindingUtil's default component; this one also inflates
    // with no parent and no attachment.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentMyFlatsBuyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentMyFlatsBuyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentMyFlatsBuyBinding>inflateInternal(inflater, R.layout.fragment_my_flats_buy, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static FragmentMyFlatsBuyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentMyFlatsBuyBinding>inflateInternal(inflater, R.layout.fragment_my_flats_buy, null, false, component);
  }

  @NonNull
  public static FragmentMyFlatsBuyBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentMyFlatsBuyBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentMyFlatsBuyBinding)bind(component, view, R.layout.fragment_my_flats_buy);
  }
}
