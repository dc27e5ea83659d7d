/*
 * Sends the user to the authorization screen using the clicked view's context, optionally
 * reporting an AppMetrica event first. When ConfirmParams were given, the reservation-specific
 * intent is used instead of the plain one.
 */
package ru.bravilor.presentation.base.listeners;

import android.content.Context;
import android.view.View;

import com.yandex.metrica.YandexMetrica;

import ru.bravilor.presentation.auth.AuthActivity;
import ru.bravilor.presentation.base.interfaces.OnClickSerializable;
import ru.bravilor.presentation.flat.mortgage.model.ConfirmParams;

/**
 * Listener для кнопок, чтобы переходить на страницу с авторизацией
 */
@SuppressWarnings("unused WeakerAccess")
public class OpenAuthOnClickListener implements OnClickSerializable {

    /**
     * Stays false with the no-argument constructor, so no event is reported.
     */
    private boolean sendMetricaEvent = false;
    private ConfirmParams params;

    public OpenAuthOnClickListener() {
    }

    public OpenAuthOnClickListener(boolean sendMetricaEvent) {
        this.sendMetricaEvent = sendMetricaEvent;
    }

    public OpenAuthOnClickListener(boolean sendMetricaEvent, ConfirmParams params) {
        this.sendMetricaEvent = sendMetricaEvent;
        this.params = params;
    }

    @Override
    public void onClick(View clickedView) {
        if(sendMetricaEvent)
        YandexMetrica.reportEvent("page_needAuthorization_btn_Authorize");
        Context context = clickedView.getContext();
        // A null params, as with the first two constructors, selects the plain authorization
        // intent.
        context.startActivity(params != null
                ? AuthActivity.makeIntentForReservation(context, params)
                : AuthActivity.makeIntent(context));
    }
}
