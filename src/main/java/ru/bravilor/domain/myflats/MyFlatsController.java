/*
 * Loads the counters for the flats screens through two chained requests and shares them via a
 * lazily created single instance. The first request fetches the counters. Only when it succeeds
 * with a non-null result is a second request made, on another API client, for viewed counts; its
 * objects and flats values are copied into the same counters object. The status stays
 * STATE_LOADING across both calls, so no new load starts until the chain ends. A failed second
 * call still posts the counters, without viewed counts.
 */
package ru.bravilor.domain.myflats;

import android.app.Application;
import android.content.Context;

import androidx.lifecycle.MutableLiveData;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import ru.bravilor.data.base.remote.ApiResponse;
import ru.bravilor.data.base.remote.client.APIClient;
import ru.bravilor.data.oldapi.response.Counters;
import ru.bravilor.data.oldapi.response.FailedApiResponse;
import ru.bravilor.data.oldapi.response.ViewedCountResponse;
import ru.bravilor.domain.base.BaseController;
import ru.bravilor.presentation.utils.Constants;

public class MyFlatsController extends BaseController {
    /**
     * Starts with an empty Counters rather than null.
     */
    private MutableLiveData<Counters> countersLiveData = new MutableLiveData<>(new Counters());
    /**
     * Starts at STATE_NULL; STATE_LOADING blocks new loads, and STATE_LOADED or STATE_FAILED ends
     * one.
     */
    private MutableLiveData<Integer> countersLoadingStatus = new MutableLiveData<>(Constants.STATE_NULL);
    private static MyFlatsController instance;

    public MyFlatsController(Application application) {
        super(application);
    }

    /**
     * Synchronized so that concurrent first calls create a single instance; the application
     * argument is ignored after that.
     */
    public static synchronized MyFlatsController getInstance(Application application) {
        if (instance == null) {
            instance = new MyFlatsController(application);
        }
        return instance;
    }

    public MutableLiveData<Counters> getCountersLiveData() {
        if (countersLiveData.getValue() == null) {
            updateCountersLiveData();
        }
        return countersLiveData;
    }

    public void updateCountersLiveData() {
        // While the chained load is in progress this call is a no-op; the setValue below means the
        // method must run on the main thread.
        if (countersLoadingStatus.getValue() != null && countersLoadingStatus.getValue().equals(Constants.STATE_LOADING))
            return;
        countersLoadingStatus.setValue(Constants.STATE_LOADING);
        // Captured once so that both callbacks build their clients from the same context.
        Context context = application.getApplicationContext();
        APIClient.getPnApi(context).getCounters().enqueue(new Callback<ApiResponse<Counters>>() {
            @Override
            public void onResponse(Call<ApiResponse<Counters>> call, Response<ApiResponse<Counters>> response) {
                ApiResponse<Counters> result = response.body();
                // A null result counts as failure here, which lets the nested callbacks use
                // result.getResult() without checking it.
                if (response.isSuccessful() && result != null && result.getError() == null && result.getResult() != null) {
                    APIClient.getPnApi2(context).getViewedCount().enqueue(new Callback<ApiResponse<ViewedCountResponse>>() {
                        @Override
                        public void onResponse(Call<ApiResponse<ViewedCountResponse>> call, Response<ApiResponse<ViewedCountResponse>> response) {
                            // The status becomes LOADED even when the viewed-count body is
                            // missing, because the counters themselves have loaded.
                            countersLoadingStatus.postValue(Constants.STATE_LOADED);
                            Counters currentValue = countersLiveData.getValue();
                            Counters counters = result.getResult();
                            ApiResponse<ViewedCountResponse> resultViewedCount = response.body();
                            if (resultViewedCount != null) {
                                ViewedCountResponse viewed = resultViewedCount.getResult();
                                if (viewed != null) {
                                    // The counters object from the first response is changed in
                                    // place before it is compared and posted.
                                    counters.setViewed_objects(viewed.getObjects());
                                    counters.setViewedFlats(viewed.getFlats());
                                }
                                // This comparison runs only when the viewed-count body exists, and
                                // it relies on Counters.equals to avoid re-notifying observers
                                // with equal data.
                                if (currentValue == null || !currentValue.equals(counters)) {
                                    countersLiveData.postValue(counters);
                                }
                            }
                        }

                        @Override
                        public void onFailure(Call<ApiResponse<ViewedCountResponse>> call, Throwable t) {
                            // A failed viewed-count call does not fail the whole load; the
                            // counters are kept without viewed values.
                            countersLoadingStatus.postValue(Constants.STATE_LOADED);
                            Counters currentValue = countersLiveData.getValue();
                            Counters counters = result.getResult();
                            if (currentValue == null || !currentValue.equals(counters)) {
                                countersLiveData.postValue(counters);
                            }
                        }
                    });
                } else {
                    // Any unsuccessful response, error object or null result ends the chain here,
                    // and the second request is never made.
                    failedApiResponse.postValue(new FailedApiResponse(call, response));
                    countersLoadingStatus.postValue(Constants.STATE_FAILED);
                }
            }

            @Override
            public void onFailure(Call<ApiResponse<Counters>> call, Throwable t) {
                failedApiResponse.postValue(new FailedApiResponse(call, t));
                countersLoadingStatus.postValue(Constants.STATE_FAILED);
            }
        });

    }

}
