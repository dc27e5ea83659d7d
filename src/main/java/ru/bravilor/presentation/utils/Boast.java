/*
 * A static field remembers the last Boast shown anywhere in the process. show() cancels that toast
 * before showing its own.
 */
package ru.bravilor.presentation.utils;

import android.content.Context;
import android.widget.Toast;

/**
 * Toast of which only one is on screen: showing a new one cancels the one shown before.
 */
public class Boast {

    /**
     * Shared by all instances. It keeps the last shown Boast, and with it that toast, until the
     * next show.
     */
    private static Boast current;

    private final Toast toast;

    private Boast(Toast toast) {
        this.toast = toast;
    }

    public static Boast makeText(Context context, CharSequence text, int duration) {
        return new Boast(Toast.makeText(context, text, duration));
    }

    public void show() {
        // This is null only before the first show. Calling show twice on the same Boast cancels
        // its toast and then shows it again.
        if (current != null) {
            current.toast.cancel();
        }
        current = this;
        toast.show();
    }
}
