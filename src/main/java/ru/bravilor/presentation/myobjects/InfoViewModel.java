/*
 * Contract for an info panel: LiveData for its loading indicator, image resource, title, subtitle
 * and visibility, plus a primary and a cancel button, each with visibility, text and a click
 * handler taking the clicked View.
 */
package ru.bravilor.presentation.myobjects;

import android.view.View;

import androidx.lifecycle.LiveData;

public interface InfoViewModel {

    LiveData<Boolean> getInfoLoadVisible();

    LiveData<Integer> getInfoImageResource();

    LiveData<String> getInfoTitle(View view);

    LiveData<String> getInfoSubTitle(View view);

    LiveData<Boolean> getInfoButtonVisible();

    LiveData<String> getInfoButtonText(View view);

    void infoOnClick(View view);

    LiveData<Boolean> getInfoCancelButtonVisible();

    LiveData<String> getInfoCancelButtonText(View view);

    void infoCancelOnClick(View view);

    LiveData<Boolean> getInfoVisible();

}
