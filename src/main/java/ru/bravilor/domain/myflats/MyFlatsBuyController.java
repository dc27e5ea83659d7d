/*
 * Keeps two observable states shared app-wide through one lazily created instance: the list of
 * flats at the purchase stage and the outcome of cancelling a reservation. Each request method
 * first marks its LiveData as loading while keeping the previous data. It then enqueues a Retrofit
 * call whose callbacks post a success or error resource and report failures through the inherited
 * failedApiResponse. A successful cancellation also removes the matching purchase from the
 * purchase list, which ties the two states together.
 */
package ru.bravilor.domain.myflats;

import android.app.Application;

import androidx.lifecycle.MutableLiveData;

import com.google.gson.JsonObject;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import ru.bravilor.R;
import ru.bravilor.data.base.remote.ApiResponse;
import ru.bravilor.data.base.remote.client.APIClient;
import ru.bravilor.data.base.remote.client.Resource;
import ru.bravilor.data.oldapi.response.BoolResponse;
import ru.bravilor.data.oldapi.response.FailedApiResponse;
import ru.bravilor.data.oldapi.response.Purchase;
import ru.bravilor.domain.base.BaseController;

public class MyFlatsBuyController extends BaseController {
    /**
     * Holds the last cancellation outcome; while it holds a loading value, cancelReservation
     * ignores further calls.
     */
    private final MutableLiveData<Resource<Boolean>> cancelReservationLiveData = new MutableLiveData<>();
    /**
     * Holds the purchase-stage list; updatePurchaseLiveData replaces it and a successful
     * cancelReservation edits it.
     */
    private final MutableLiveData<Resource<ArrayList<Purchase>>> purchaseLiveData = new MutableLiveData<>();
    private static MyFlatsBuyController instance;

    public MyFlatsBuyController(Application application) {
        super(application);
    }

    /**
     * Synchronized so that concurrent first calls create only one instance; later calls return it
     * and ignore the application argument.
     */
    public static synchronized MyFlatsBuyController getInstance(Application application) {
        if (instance == null) {
            instance = new MyFlatsBuyController(application);
        }
        return instance;
    }

    public void cancelReservation(Purchase purchase) {
        Resource<Boolean> resource = cancelReservationLiveData.getValue();
        // Drops the call while a cancellation is in flight, so repeated taps produce a single
        // request.
        if (resource != null && resource.isLoading()) return;
        Boolean data = resource != null ? resource.getData() : null;
        // setValue must run on the main thread, so this method has to be called there; the
        // previous result is carried into the loading state.
        this.cancelReservationLiveData.setValue(Resource.loading(data));

        JsonObject request = new JsonObject();
        // The request body is a JSON object with the single flat_id property, taken from the
        // purchase's item.
        request.addProperty("flat_id", purchase.getItem().getId());

        APIClient.getPnApi(application.getApplicationContext()).cancelReservation(request).enqueue(new Callback<BoolResponse>() {
            @Override
            public void onResponse(Call<BoolResponse> call, Response<BoolResponse> response) {
                BoolResponse result = response.body();
                // The server's own message is preferred; when the body is missing or has no error
                // object, the generic error_data string is used.
                String errorMessage = result != null && result.getError() != null ?
                        result.getError().getError_message()
                        :
                        application.getApplicationContext().getString(R.string.error_data);
                if (response.isSuccessful() && result != null && result.getError() == null) {
                    // A null result counts as false, so the success resource always carries a
                    // non-null Boolean.
                    Boolean res = Boolean.TRUE.equals(result.getResult());
                    cancelReservationLiveData.postValue(Resource.success(res));
                    if (res) {
                        // Matching uses equals on the item, so the purchase passed in need not be
                        // the same instance as the list entry.
                        ArrayList<Purchase> list = purchaseLiveData.getValue() != null ? purchaseLiveData.getValue().getData() : null;
                        if (list != null) {
                            for (Purchase item : list) {
                                if (item.getItem().equals(purchase.getItem())) {
                                    // The break right after remove ends the loop before the
                                    // iterator advances again, which keeps this in-loop removal
                                    // from throwing ConcurrentModificationException; only the
                                    // first match is removed.
                                    list.remove(item);
                                    purchaseLiveData.postValue(Resource.success(list));
                                    break;
                                }
                            }
                        }
                    }
                } else {
                    // Both HTTP errors and bodies carrying an error object end up here; the error
                    // resource has null data.
                    failedApiResponse.postValue(new FailedApiResponse(call, response));
                    cancelReservationLiveData.postValue(Resource.error(errorMessage, null));
                }
            }

            @Override
            public void onFailure(Call<BoolResponse> call, Throwable t) {
                // Network or conversion failures get the generic message, since there is no body
                // to read one from.
                failedApiResponse.postValue(new FailedApiResponse(call, t));
                cancelReservationLiveData.postValue(Resource.error(application.getApplicationContext().getString(R.string.error_data), null));
            }
        });

    }

    public MutableLiveData<Resource<Boolean>> getCancelReservationLivaData() {
        return cancelReservationLiveData;
    }

    public MutableLiveData<Resource<ArrayList<Purchase>>> getPurchaseLiveData() {
        // The first access without a value starts a load; after that, callers must call
        // updatePurchaseLiveData to refresh.
        if (purchaseLiveData.getValue() == null) {
            updatePurchaseLiveData();
        }
        return purchaseLiveData;
    }

    public void updatePurchaseLiveData() {
        Resource<ArrayList<Purchase>> resource = purchaseLiveData.getValue();
        // This is the same guard as in cancelReservation: while a load runs, further calls are
        // no-ops, and the old list stays visible during loading.
        if (resource != null && resource.isLoading()) return;
        ArrayList<Purchase> data = resource != null ? resource.getData() : null;
        this.purchaseLiveData.setValue(Resource.loading(data));

        APIClient.getPnApi(application.getApplicationContext()).getAtTheStageOfPurchase().enqueue(new Callback<ApiResponse<ArrayList<Purchase>>>() {

            @Override
            public void onResponse(Call<ApiResponse<ArrayList<Purchase>>> call, Response<ApiResponse<ArrayList<Purchase>>> response) {
                ApiResponse<ArrayList<Purchase>> result = response.body();
                String errorMessage = result != null && result.getError() != null ?
                        result.getError().getError_message()
                        :
                        application.getApplicationContext().getString(R.string.error_data);
                if (response.isSuccessful() && result != null && result.getError() == null) {
                    // The list is posted as the server returned it and may be null if the body has
                    // no result.
                    purchaseLiveData.postValue(Resource.success(result.getResult()));
                } else {
                    failedApiResponse.postValue(new FailedApiResponse(call, response));
                    purchaseLiveData.postValue(Resource.error(errorMessage, null));
                }
            }

            @Override
            public void onFailure(Call<ApiResponse<ArrayList<Purchase>>> call, Throwable t) {
                failedApiResponse.postValue(new FailedApiResponse(call, t));
                purchaseLiveData.postValue(Resource.error(application.getApplicationContext().getString(R.string.error_data), null));
            }
        });
    }

}
