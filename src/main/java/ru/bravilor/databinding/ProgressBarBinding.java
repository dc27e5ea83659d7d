/*
 * Wraps the progress_bar layout, whose root view is a ProgressBar, in a binding object. The
 * inflate overloads inflate the layout detached, add the root to the parent when requested, and
 * hand it to bind, which rejects null and casts the root.
 */
package ru.bravilor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import ru.bravilor.R;
import androidx.viewbinding.ViewBinding;

public final class ProgressBarBinding implements ViewBinding {
    private final ProgressBar rootView;

    public final ProgressBar itemProgressbar;

    private ProgressBarBinding(ProgressBar rootView, ProgressBar itemProgressbar) {
        this.rootView = rootView;
        this.itemProgressbar = itemProgressbar;
    }

    @Override
    public ProgressBar getRoot() {
        return rootView;
    }

    public static ProgressBarBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ProgressBarBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.progress_bar, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ProgressBarBinding bind(View rootView) {
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // rootView and itemProgressbar are the same ProgressBar; a root of any other type throws
        // ClassCastException.
        return new ProgressBarBinding((ProgressBar) rootView, (ProgressBar) rootView);
    }
}
