/*
 * Declares the abstract data-binding type for the payment_schedule_item layout: seven view fields
 * plus a PaymentScheduleItem variable held in mScheduleItem. The static inflate and bind overloads
 * all end in ViewDataBinding.inflateInternal or ViewDataBinding.bind with
 * R.layout.payment_schedule_item, and they use the default binding component when none is passed.
 * PaymentScheduleItemBindingImpl supplies setScheduleItem and the logic that writes the item into
 * the views.
 */
package ru.bravilor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import ru.bravilor.R;
import ru.bravilor.data.oldapi.response.PaymentScheduleItem;

public abstract class PaymentScheduleItemBinding extends ViewDataBinding {
    public final CardView cardView;

    public final ImageButton expandButton;

    public final TextView info;

    public final TextView redText;

    public final TextView textView5;

    public final TextView textView6;

    public final TextView textView7;

    /**
     * Read by getScheduleItem and written by setScheduleItem in PaymentScheduleItemBindingImpl,
     * which also marks the binding dirty and requests a rebind; assigning the field alone does not
     * update any view.
     */
    protected PaymentScheduleItem mScheduleItem;

    protected PaymentScheduleItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
        CardView cardView, ImageButton expandButton, TextView info, TextView redText,
        TextView textView5, TextView textView6, TextView textView7) {
        super(_bindingComponent, _root, _localFieldCount);
        this.cardView = cardView;
        this.expandButton = expandButton;
        this.info = info;
        this.redText = redText;
        this.textView5 = textView5;
        this.textView6 = textView6;
        this.textView7 = textView7;
    }

    /**
     * The implementation stores the item, and executeBindings later writes the item's formatted
     * values into the text views.
     */
    public abstract void setScheduleItem(PaymentScheduleItem scheduleItem);

    public PaymentScheduleItem getScheduleItem() {
        return mScheduleItem;
    }

    public static PaymentScheduleItemBinding inflate(LayoutInflater inflater,
            ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static PaymentScheduleItemBinding inflate(LayoutInflater inflater,
            ViewGroup root, boolean attachToRoot, Object component) {
        // The attach flag goes to inflateInternal unchanged; here the framework does the
        // attaching, not an explicit addView.
        return ViewDataBinding.<PaymentScheduleItemBinding>inflateInternal(inflater, R.layout.payment_schedule_item, root, attachToRoot, component);
    }

    public static PaymentScheduleItemBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static PaymentScheduleItemBinding inflate(LayoutInflater inflater,
            Object component) {
        // Passes a null parent and false, so the returned root is not attached to any view group.
        return ViewDataBinding.<PaymentScheduleItemBinding>inflateInternal(inflater, R.layout.payment_schedule_item, null, false, component);
    }

    public static PaymentScheduleItemBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static PaymentScheduleItemBinding bind(View view, Object component) {
        // The cast assumes the view was inflated from payment_schedule_item, since the layout id
        // selects the binding class.
        return (PaymentScheduleItemBinding)bind(component, view, R.layout.payment_schedule_item);
    }
}
