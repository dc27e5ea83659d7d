/*
 * Forwards each text-change event from the data binding TextView adapter to a shared Listener,
 * adding the mSourceId fixed at construction so one Listener can tell many fields apart; s, start,
 * before and count pass through unchanged.
 */
package ru.bravilor.generated.callback;

import androidx.databinding.adapters.TextViewBindingAdapter;

public final class OnTextChanged implements TextViewBindingAdapter.OnTextChanged {
    final Listener mListener;

    final int mSourceId;

    public OnTextChanged(final Listener listener, final int sourceId) {
        mListener = listener;
        mSourceId = sourceId;
    }

    @Override
    public void onTextChanged(final java.lang.CharSequence s, final int start, final int before, final int count) {
        mListener._internalCallbackOnTextChanged(mSourceId , s, start, before, count);
    }

    public interface Listener {
        void _internalCallbackOnTextChanged(int sourceId , java.lang.CharSequence callbackArg_0, int callbackArg_1, int callbackArg_2, int callbackArg_3);
    }
}
