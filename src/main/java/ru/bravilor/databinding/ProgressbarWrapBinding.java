/*
 * Wraps the progressbar_wrap layout, whose root view is a LinearLayout, in a binding object. The
 * inflate overloads inflate the layout detached, add the root to the parent only when
 * attachToParent is true, and pass it to bind, which rejects null and casts the root.
 */
package ru.bravilor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import ru.bravilor.R;
import androidx.viewbinding.ViewBinding;

public final class ProgressbarWrapBinding implements ViewBinding {
    private final LinearLayout rootView;

    public final LinearLayout preloader;

    private ProgressbarWrapBinding(LinearLayout rootView, LinearLayout preloader) {
        this.rootView = rootView;
        this.preloader = preloader;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static ProgressbarWrapBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ProgressbarWrapBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.progressbar_wrap, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ProgressbarWrapBinding bind(View rootView) {
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // Both fields refer to the root LinearLayout itself; a root of another view type throws
        // ClassCastException.
        return new ProgressbarWrapBinding((LinearLayout) rootView, (LinearLayout) rootView);
    }
}
