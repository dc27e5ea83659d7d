/*
 * Holds typed references to the views of one reservation payment layout and to the
 * ReservationViewModel bound to it. Callers get an instance through the static inflate or bind
 * methods, which all pass the same layout identifier to the data binding library. The concrete
 * FragmentReservationPayBindingImpl receives the views through the protected constructor. The view
 * fields are final and set once; only mViewModel changes later, through setViewModel in the
 * subclass.
 */
package ru.bravilor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;

import ru.bravilor.presentation.reservation.ReservationViewModel;

/**
 * Abstract because setViewModel and the binding logic live in FragmentReservationPayBindingImpl,
 * which builds this class from its mapped view array.
 */
public abstract class FragmentReservationPayBinding extends ViewDataBinding {
  public final ExtendedFloatingActionButton continueReservation;

  public final ConstraintLayout linearLayout;

  public final ImageView master;

  public final TextView pledgeAmount;

  public final View preload;

  public final TextView textView1;

  public final TextView textView2;

  public final TextView textView3;

  public final ImageView visa;

  public final WebView webView;

  public final ShimmerFrameLayout webViewWrap;

  public final ImageView world;

  /**
   * Written only by setViewModel in the subclass and null until a model is set; getViewModel and
   * the binding pass read it as stored.
   */
  protected ReservationViewModel mViewModel;

  /**
   * _localFieldCount tells the library how many observable slots the subclass may register;
   * FragmentReservationPayBindingImpl passes 4.
   */
  protected FragmentReservationPayBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ExtendedFloatingActionButton continueReservation, ConstraintLayout linearLayout, ImageView master,
      TextView pledgeAmount, View preload, TextView textView1, TextView textView2, TextView textView3,
      ImageView visa, WebView webView, ShimmerFrameLayout webViewWrap, ImageView world) {
    super(_bindingComponent, _root, _localFieldCount);
    this.continueReservation = continueReservation;
    this.linearLayout = linearLayout;
    this.master = master;
    this.pledgeAmount = pledgeAmount;
    this.preload = preload;
    this.textView1 = textView1;
    this.textView2 = textView2;
    this.textView3 = textView3;
    this.visa = visa;
    this.webView = webView;
    this.webViewWrap = webViewWrap;
    this.world = world;
  }

  public abstract void setViewModel(ReservationViewModel viewModel);

  public ReservationViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * Uses DataBindingUtil's default component. When attachToRoot is false, root only supplies
   * layout parameters and the new views are not added to it.
   */
  public static FragmentReservationPayBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentReservationPayBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    return ViewDataBinding.<FragmentReservationPayBinding>inflateInternal(inflater, 2131427542, root, attachToRoot, component);
  }

  /**
   * Inflates with a null root and attachToRoot false, so the returned view tree is not attached
   * anywhere.
   */
  public static FragmentReservationPayBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentReservationPayBinding inflate(LayoutInflater inflater,
      Object component) {
    return ViewDataBinding.<FragmentReservationPayBinding>inflateInternal(inflater, 2131427542, null, false, component);
  }

  /**
   * Binds an already inflated view of this layout instead of inflating a new one, then casts the
   * result to this type.
   */
  public static FragmentReservationPayBinding bind(View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentReservationPayBinding bind(View view, Object component) {
    return (FragmentReservationPayBinding)bind(component, view, 2131427542);
  }
}
