/*
 * Fills PreloaderViewHolder's progressBar from the view with id progressBar and clears it again on
 * unbind. The target reference marks whether the binding is still active.
 */
package ru.bravilor.presentation.base.recycler;

import android.view.View;
import android.widget.ProgressBar;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ru.bravilor.R;

public class RecyclerViewPreloaderAdapter$PreloaderViewHolder_ViewBinding implements Unbinder {
    private RecyclerViewPreloaderAdapter.PreloaderViewHolder target;

    @UiThread
    public RecyclerViewPreloaderAdapter$PreloaderViewHolder_ViewBinding(RecyclerViewPreloaderAdapter.PreloaderViewHolder target, View source) {
        this.target = target;

        // Throws when no view with that id exists or it is not a ProgressBar, naming the field in
        // the message.
        target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        RecyclerViewPreloaderAdapter.PreloaderViewHolder target = this.target;
        // A second unbind fails here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Nulling the target before clearing the field makes any later unbind hit the check above.
        this.target = null;

        target.progressBar = null;
    }
}
