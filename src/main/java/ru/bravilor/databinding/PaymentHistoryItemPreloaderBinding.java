/*
 * Wraps the payment_history_item_preloader layout in a binding object; the layout's root view is
 * itself a ShimmerFrameLayout. Both inflate overloads inflate the layout without attaching it, add
 * the root to the parent when asked, and then pass it to bind, which rejects null and casts the
 * root.
 */
package ru.bravilor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.facebook.shimmer.ShimmerFrameLayout;

import ru.bravilor.R;
import androidx.viewbinding.ViewBinding;

public final class PaymentHistoryItemPreloaderBinding implements ViewBinding {
    private final ShimmerFrameLayout rootView;

    public final ShimmerFrameLayout paymentItemPreloader;

    private PaymentHistoryItemPreloaderBinding(ShimmerFrameLayout rootView, ShimmerFrameLayout paymentItemPreloader) {
        this.rootView = rootView;
        this.paymentItemPreloader = paymentItemPreloader;
    }

    @Override
    public ShimmerFrameLayout getRoot() {
        return rootView;
    }

    public static PaymentHistoryItemPreloaderBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static PaymentHistoryItemPreloaderBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // Passing the parent with false lets the inflater use the parent for layout params while
        // attaching happens only through addView below; with a null parent and attachToParent
        // true, addView throws.
        View root = inflater.inflate(R.layout.payment_history_item_preloader, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static PaymentHistoryItemPreloaderBinding bind(View rootView) {
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // rootView and paymentItemPreloader are the same view, so both fields hold one
        // ShimmerFrameLayout; a root of another type throws ClassCastException here.
        return new PaymentHistoryItemPreloaderBinding((ShimmerFrameLayout) rootView, (ShimmerFrameLayout) rootView);
    }
}
