/*
 * A static helper that defers work until a view has its size.
 */
package ru.bravilor.presentation.utils;

import android.view.View;
import android.view.ViewTreeObserver;

public class ViewUtil {

    /**
     * Runs action once the view has been laid out: at once when it already is, otherwise after
     * its next layout.
     */
    public static void doOnLayout(final View view, final Runnable action) {
        // A view that was laid out but has another layout pending still waits, so the action sees
        // the new size.
        if (view.isLaidOut() && !view.isLayoutRequested()) {
            action.run();
            return;
        }
        view.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // Removed before running. Global layout fires on every later pass, and without
                // this the action would run on each of them.
                view.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                action.run();
            }
        });
    }
}
