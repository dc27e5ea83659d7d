/*
 * Binds the payment_item_preloader layout, a CardView root with three TextViews, to typed fields.
 * The inflate overloads inflate the layout detached, add the root to the parent when asked, and
 * pass it to bind. bind looks up each child by id in a fixed order and stops at the first one it
 * cannot find, turning that id's resource name into the exception message.
 */
package ru.bravilor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import ru.bravilor.R;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class PaymentItemPreloaderBinding implements ViewBinding {
    private final CardView rootView;

    public final CardView cardView;

    public final TextView textView5;

    public final TextView textView6;

    public final TextView textView7;

    private PaymentItemPreloaderBinding(CardView rootView, CardView cardView, TextView textView5,
            TextView textView6, TextView textView7) {
        this.rootView = rootView;
        this.cardView = cardView;
        this.textView5 = textView5;
        this.textView6 = textView6;
        this.textView7 = textView7;
    }

    @Override
    public CardView getRoot() {
        return rootView;
    }

    public static PaymentItemPreloaderBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static PaymentItemPreloaderBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.payment_item_preloader, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static PaymentItemPreloaderBinding bind(View rootView) {
        // The cast throws ClassCastException when the root is not a CardView; unlike the other
        // bindings, this method does not check for a null root.
        CardView cardView = (CardView) rootView;

        // id keeps the first child view that could not be found, for the error message
        int id;
        // Each step sets id before its lookup, so after a break the variable names the view that
        // was missing; e.g. if textView5 and textView6 are found but textView7 is not, the message
        // names R.id.textView7.
        missingId: {
            id = R.id.textView5;
            TextView textView5 = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (textView5 == null) {
                break missingId;
            }

            id = R.id.textView6;
            TextView textView6 = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (textView6 == null) {
                break missingId;
            }

            id = R.id.textView7;
            TextView textView7 = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (textView7 == null) {
                break missingId;
            }

            // Reached only when all three lookups succeed; rootView and cardView are the same
            // object.
            return new PaymentItemPreloaderBinding((CardView) rootView, cardView, textView5, textView6,
                    textView7);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
