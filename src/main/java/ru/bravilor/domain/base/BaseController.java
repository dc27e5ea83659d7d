/*
 * Base for controllers that hold the Application and a shared failedApiResponse live data, which
 * subclasses post errors to and screens can observe. showToast shows a message through Boast and
 * defaults to the long duration.
 */
package ru.bravilor.domain.base;

import android.app.Application;
import android.widget.Toast;

import androidx.lifecycle.MutableLiveData;

import ru.bravilor.data.oldapi.response.FailedApiResponse;
import ru.bravilor.presentation.utils.Boast;

@SuppressWarnings("WeakerAccess")
public class BaseController {
    protected Application application;

    protected MutableLiveData<FailedApiResponse> failedApiResponse;

    public BaseController(Application application) {
        this.failedApiResponse = new MutableLiveData<>();
        this.application = application;
    }

    public MutableLiveData<FailedApiResponse> getFailedApiResponse() {
        return failedApiResponse;
    }

    public void showToast(String message) {
        showToast(message, Toast.LENGTH_LONG);
    }

    /**
     * A null message is skipped. Any exception raised while showing the toast is caught and
     * printed, so it does not reach the caller.
     */
    public void showToast(String message, Integer length) {
        try {
            if (message != null && application.getApplicationContext() != null) {
                Boast.makeText(application.getApplicationContext(), message, length).show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
