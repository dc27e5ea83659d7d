/*
 * Opens MainActivity's search screen from the clicked view's context when the view is tapped.
 */
package ru.bravilor.presentation.base.listeners;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import ru.bravilor.presentation.MainActivity;
import ru.bravilor.presentation.base.interfaces.OnClickSerializable;

/**
 * Listener для перехода на экран поиска
 */
@SuppressWarnings("unused WeakerAccess")
public class OpenBuildingFormOnClickListener implements OnClickSerializable {

    /**
     * Set only by the second constructor; onClick does not read it.
     */
    private boolean refreshToken = false;


    public OpenBuildingFormOnClickListener() {
    }

    public OpenBuildingFormOnClickListener(boolean refreshToken) {
        this.refreshToken = refreshToken;
    }
    @Override
    public void onClick(View clickedView) {
        // The context comes from the view at click time, so the listener keeps no Context of its
        // own between clicks.
        Context context = clickedView.getContext();
        Intent intent = MainActivity.Companion.makeIntentSearch(context);
        context.startActivity(intent);
    }
}
