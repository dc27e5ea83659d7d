/*
 * Loads the concession list and shares it through a lazily created single instance. Progress is
 * tracked in a separate integer status that moves from STATE_NULL to STATE_LOADING and then to
 * STATE_LOADED or STATE_FAILED. That status also guards against overlapping requests. On success
 * the list is posted only when it differs from the current one, and an analytics event describes
 * each flat's assignment status. On any failure an error event is sent instead, carrying the error
 * code when one is known.
 */
package ru.bravilor.domain.myflats;

import android.app.Application;

import androidx.lifecycle.MutableLiveData;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.HttpException;
import retrofit2.Response;

import ru.bravilor.data.base.remote.ApiResponse;
import ru.bravilor.data.base.remote.client.APIClient;
import ru.bravilor.data.oldapi.response.Concession;
import ru.bravilor.data.oldapi.response.ConcessionFlatItem;
import ru.bravilor.data.oldapi.response.FailedApiResponse;
import ru.bravilor.domain.base.BaseController;
import ru.bravilor.domain.concession.model.ConcessionInfo;
import ru.bravilor.presentation.analytics.Analytics;
import ru.bravilor.presentation.analytics.AnalyticsEventKt;
import ru.bravilor.presentation.utils.Constants;

public class MyFlatsContractsController extends BaseController {
    /**
     * Stays null until a load succeeds, which is what makes getContractFlatsLiveData start a load.
     */
    private MutableLiveData<ArrayList<Concession>> contractFlatsLiveData = new MutableLiveData<>();
    /**
     * Starts at STATE_NULL so that the loading guard does not block the first update.
     */
    private MutableLiveData<Integer> contractFlatsLoadingStatus = new MutableLiveData<>(Constants.STATE_NULL);
    private static MyFlatsContractsController instance;

    public MyFlatsContractsController(Application application) {
        super(application);
    }

    /**
     * Synchronized so that concurrent first calls create a single instance; the application
     * argument is ignored after that.
     */
    public static synchronized MyFlatsContractsController getInstance(Application application) {
        if (instance == null) {
            instance = new MyFlatsContractsController(application);
        }
        return instance;
    }

    public MutableLiveData<ArrayList<Concession>> getContractFlatsLiveData() {
        // Failures never post a list, so each access after a failed load starts another one.
        if (contractFlatsLiveData.getValue() == null) {
            updateContractFlatsLiveData();
        }
        return contractFlatsLiveData;
    }

    public MutableLiveData<Integer> getContractFlatsLoadingStatus() {
        return contractFlatsLoadingStatus;
    }

    public void updateContractFlatsLiveData() {
        // While a load is in progress this call is a no-op; the setValue below means the method
        // must run on the main thread.
        if (contractFlatsLoadingStatus.getValue() != null && contractFlatsLoadingStatus.getValue().equals(Constants.STATE_LOADING))
            return;
        contractFlatsLoadingStatus.setValue(Constants.STATE_LOADING);
        APIClient.getPnApi(application.getApplicationContext()).getConcession().enqueue(new Callback<ApiResponse<ArrayList<Concession>>>() {
            @Override
            public void onResponse(Call<ApiResponse<ArrayList<Concession>>> call, Response<ApiResponse<ArrayList<Concession>>> response) {
                ApiResponse<ArrayList<Concession>> result = response.body();
                if (response.isSuccessful() && result != null && result.getError() == null) {
                    // The status is posted before the list, so observers may see LOADED while the
                    // list LiveData still holds its old value.
                    contractFlatsLoadingStatus.postValue(Constants.STATE_LOADED);
                    ArrayList<Concession> concessions = result.getResult();
                    ArrayList<Concession> listData = contractFlatsLiveData.getValue();
                    // ArrayList.equals compares element by element, so an unchanged list from the
                    // server causes no new emission.
                    boolean flats_not_equal = listData == null || !listData.equals(concessions);
                    if (flats_not_equal) {
                        contractFlatsLiveData.postValue(concessions);
                    }
                    List<ConcessionFlatItem> flatItemList = new ArrayList<>();
                    // A null result is treated as empty, so the analytics event is still sent,
                    // with an empty map.
                    for (Concession concession : concessions != null ? concessions : new ArrayList<Concession>()) {
                        ConcessionFlatItem concessionFlatItem = concession.getFlat_item();
                        if (concessionFlatItem != null) {
                            flatItemList.add(concessionFlatItem);
                        }
                    }
                    Map<String, String> analyticData = new HashMap<>();
                    for (ConcessionFlatItem concessionFlatItem : flatItemList) {
                        // Each flat adds one entry keyed by its string id plus a fixed suffix;
                        // flats with ids 5 and 7 give two entries, while duplicate ids overwrite
                        // each other.
                        String key = concessionFlatItem.getStringId();
                        ConcessionInfo assignment = concessionFlatItem.getAssignment();
                        ConcessionInfo.Status status = assignment.getStatus();
                        String value = null;
                        // Without a status, the label depends on whether the assignment can be
                        // started; otherwise each known status maps to its own fixed label, and
                        // any other case leaves the value null, which HashMap accepts.
                        if (status == null) {
                            if (assignment.getCan()) {
                                value = "Выставить на продажу";
                            }
                        } else if (status == ConcessionInfo.Status.WAIT) {
                            value = "Заявка на продажу отправлена";
                        } else if (status == ConcessionInfo.Status.ACTION) {
                            value = "Загрузить документы";
                        } else if (status == ConcessionInfo.Status.SIGN) {
                            value = "Подписать соглашение";
                        } else if (status == ConcessionInfo.Status.COMPLETE) {
                            value = "Выставлена на продажу";
                        }
                        analyticData.put(key + " Статус переуступки", value);
                    }
                    AnalyticsEventKt.track(Analytics.AnalyticsEvent.MY_CONTRACTS_OPEN, analyticData);
                } else {
                    failedApiResponse.postValue(new FailedApiResponse(call, response));
                    contractFlatsLoadingStatus.postValue(Constants.STATE_FAILED);
                    Map<String, String> analyticData = new HashMap<>();
                    // Retrofit gives a null body for non-2xx responses, so the code is null there;
                    // only a successful body with an error object supplies one.
                    analyticData.put("Код ошибки", result != null && result.getError() != null && result.getError().getError_code() != null ? String.valueOf(result.getError().getError_code()) : null);
                    AnalyticsEventKt.track(Analytics.AnalyticsEvent.MY_CONTRACTS_OPEN_ERROR, analyticData);
                }
            }

            @Override
            public void onFailure(Call<ApiResponse<ArrayList<Concession>>> call, Throwable t) {
                failedApiResponse.postValue(new FailedApiResponse(call, t));
                contractFlatsLoadingStatus.postValue(Constants.STATE_FAILED);
                Map<String, String> analyticData = new HashMap<>();
                // Here the code is known only when the throwable is an HttpException, whose code()
                // is the HTTP status.
                analyticData.put("Код ошибки", t instanceof HttpException ? String.valueOf((((HttpException) t)).code()) : null);
                AnalyticsEventKt.track(Analytics.AnalyticsEvent.MY_CONTRACTS_OPEN_ERROR, analyticData);
            }

        });

    }

}
