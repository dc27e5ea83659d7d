/*
 * Declares the data binding for the payment_history_item layout: a CardView and three TextViews
 * plus one bindable PaymentHistoryItem variable. Callers inflate or bind through the static
 * overloads, which delegate to ViewDataBinding with a component, and then pass data through
 * setHistoryItem. The subclass implements that setter and turns the item into text on the next
 * binding pass.
 */
package ru.bravilor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import ru.bravilor.R;
import ru.bravilor.data.oldapi.response.PaymentHistoryItem;

public abstract class PaymentHistoryItemBinding extends ViewDataBinding {
  @NonNull
  public final CardView cardView;

  @NonNull
  public final TextView textView5;

  @NonNull
  public final TextView textView6;

  @NonNull
  public final TextView textView7;

  @Bindable
  protected PaymentHistoryItem mHistoryItem;

  protected PaymentHistoryItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CardView cardView, TextView textView5, TextView textView6, TextView textView7) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cardView = cardView;
    this.textView5 = textView5;
    this.textView6 = textView6;
    this.textView7 = textView7;
  }

  /**
   * Implemented by the subclass, which stores the item, marks it dirty and schedules a rebind. The
   * views change only on that rebind, not inside this call.
   */
  public abstract void setHistoryItem(@Nullable PaymentHistoryItem historyItem);

  @Nullable
  public PaymentHistoryItem getHistoryItem() {
    return mHistoryItem;
  }

  @NonNull
  public static PaymentHistoryItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PaymentHistoryItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given and attachToRoot is false, so the view is returned detached.
    return (PaymentHistoryItemBinding) ViewDataBinding.inflateInternal(inflater, R.layout.payment_history_item, null, false, component);
  }

  @NonNull
  public static PaymentHistoryItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PaymentHistoryItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (PaymentHistoryItemBinding) ViewDataBinding.inflateInternal(inflater, R.layout.payment_history_item, root, attachToRoot, component);
  }

  @NonNull
  public static PaymentHistoryItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PaymentHistoryItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id selects which binding is built for the given view.
    return (PaymentHistoryItemBinding) ViewDataBinding.bind(component, view, R.layout.payment_history_item);
  }
}
