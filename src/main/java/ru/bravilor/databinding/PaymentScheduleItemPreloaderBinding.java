/*
 * Wraps the payment_schedule_item_preloader layout, whose root view is a ShimmerFrameLayout, in a
 * binding object. Both inflate overloads inflate the layout detached, add the root to the parent
 * when asked, and pass it to bind, which rejects null and casts the root.
 */
package ru.bravilor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.facebook.shimmer.ShimmerFrameLayout;

import ru.bravilor.R;
import androidx.viewbinding.ViewBinding;

public final class PaymentScheduleItemPreloaderBinding implements ViewBinding {
    private final ShimmerFrameLayout rootView;

    public final ShimmerFrameLayout paymentItemPreloader;

    private PaymentScheduleItemPreloaderBinding(ShimmerFrameLayout rootView,
            ShimmerFrameLayout paymentItemPreloader) {
        this.rootView = rootView;
        this.paymentItemPreloader = paymentItemPreloader;
    }

    @Override
    public ShimmerFrameLayout getRoot() {
        return rootView;
    }

    public static PaymentScheduleItemPreloaderBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static PaymentScheduleItemPreloaderBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        // Passing the parent with false lets the inflater use it for layout params while attaching
        // is left to addView; with a null parent and attachToParent true, addView throws.
        View root = inflater.inflate(R.layout.payment_schedule_item_preloader, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static PaymentScheduleItemPreloaderBinding bind(View rootView) {
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // Both fields receive the same root view, and a root that is not a ShimmerFrameLayout
        // throws ClassCastException here.
        return new PaymentScheduleItemPreloaderBinding((ShimmerFrameLayout) rootView, (ShimmerFrameLayout) rootView);
    }
}
