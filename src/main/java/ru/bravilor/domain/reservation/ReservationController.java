/*
 * Runs the deposit and reservation flow for one flat against a remote API: it loads the flat, the
 * user's passport data, the reservation record and its deposit file, and sends the create, accept,
 * confirm and pay actions. Each request is enqueued asynchronously with Retrofit. Results go into
 * data LiveData fields, progress goes into Integer status LiveData holding Constants states, and
 * errors are posted to failedApiResponse from BaseController. The reservation record is the hub:
 * setFlatId loads it, the deposit actions need its deposit id, and several successful actions
 * reload it, which refreshes the deposit file when the record changed.
 */
package ru.bravilor.domain.reservation;

import android.app.Application;
import android.text.TextUtils;

import androidx.lifecycle.MutableLiveData;

import com.google.gson.JsonObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import ru.bravilor.data.base.remote.ApiResponse;
import ru.bravilor.data.base.remote.client.APIClient;
import ru.bravilor.data.flat.commercial.model.remote.response.FlatCardResult;
import ru.bravilor.data.oldapi.response.BoolResponse;
import ru.bravilor.data.oldapi.response.DepositPayResult;
import ru.bravilor.data.oldapi.response.FailedApiResponse;
import ru.bravilor.data.oldapi.response.Flat;
import ru.bravilor.data.oldapi.response.IntResponse;
import ru.bravilor.data.oldapi.response.OldReservedFlat;
import ru.bravilor.data.oldapi.response.PassportFields;
import ru.bravilor.data.oldapi.response.ReservationFields;
import ru.bravilor.data.oldapi.response.StringResponse;
import ru.bravilor.data.profiledata.passport.model.remote.response.PassportData;
import ru.bravilor.domain.base.BaseController;
import ru.bravilor.presentation.utils.Constants;

/**
 * Screens observe the LiveData getters and call the action methods; postLoadingStatus is shared by
 * all write actions except sendDepositCode, so a write is ignored while another one has the status
 * at STATE_LOADING.
 */
public class ReservationController extends BaseController {
    /**
     * Each status field starts at Constants.STATE_NULL in the constructor. Each update method sets
     * its status to STATE_LOADING before requesting and then to STATE_LOADED or STATE_FAILED.
     */
    private MutableLiveData<Integer> flatLoadingStatus;
    private MutableLiveData<Integer> passportDataLoadingStatus;
    private MutableLiveData<Integer> reservedFlatLoadingStatus;
    private MutableLiveData<Integer> depositFileLoadingStatus;
    private MutableLiveData<Integer> sendDepositCodeLoadingStatus;
    /**
     * Shared by createDeposit, acceptDepositCode, checkDepositPay, payConfirm, payDeposit and
     * setPassportData, and also written by updateReservedFlatLiveData when it gets a non-null
     * loadingStatus.
     */
    private MutableLiveData<Integer> postLoadingStatus;

    /**
     * Holds only the Flat taken out of the FlatCardResult returned by getFlatSimple.
     */
    private MutableLiveData<Flat> flatLiveData = new MutableLiveData<>();
    private MutableLiveData<OldReservedFlat> reservedFlatLiveData = new MutableLiveData<>();
    private MutableLiveData<PassportData> passportLiveData = new MutableLiveData<>();
    /**
     * Holds the string result of the getFileDeposit request for the current deposit id, or null
     * when there is no reservation with a deposit id.
     */
    private MutableLiveData<String> depositFileLiveData = new MutableLiveData<>();
    /**
     * Gets an empty DepositPayResult rather than null when a pay request fails, so null keeps
     * meaning that no result is pending after clearDepositPayUrlLiveData.
     */
    private MutableLiveData<DepositPayResult> depositPayUrlLiveData = new MutableLiveData<>();
    /**
     * Three states: true means the code was accepted, false means it was rejected (no error
     * object, or error code 107), and null means any other failure or a cleared result.
     */
    private MutableLiveData<Boolean> acceptDepositCodeLiveData = new MutableLiveData<>();
    private MutableLiveData<Boolean> setPassportLiveData = new MutableLiveData<>();
    private MutableLiveData<Boolean> createDepositLiveData = new MutableLiveData<>();
    private MutableLiveData<Boolean> checkDepositPayLiveData = new MutableLiveData<>();

    /**
     * Set only by setFlatId. While it is null, updateFlatLiveData and updateReservedFlatLiveData
     * clear their data instead of sending a request.
     */
    private Integer flatId;

    /**
     * The statuses start at STATE_NULL rather than null. This gives the "already loading" guards a
     * defined value, and the first call always passes them.
     */
    public ReservationController(Application application) {
        super(application);

        flatLoadingStatus = new MutableLiveData<>(Constants.STATE_NULL);
        passportDataLoadingStatus = new MutableLiveData<>(Constants.STATE_NULL);
        reservedFlatLoadingStatus = new MutableLiveData<>(Constants.STATE_NULL);
        depositFileLoadingStatus = new MutableLiveData<>(Constants.STATE_NULL);
        sendDepositCodeLoadingStatus = new MutableLiveData<>(Constants.STATE_NULL);
        postLoadingStatus = new MutableLiveData<>(Constants.STATE_NULL);
    }

    /**
     * Sends the confirmation code for the current deposit. On acceptance, postLoadingStatus stays
     * STATE_LOADING until the reservation reload ends, because the reload is passed STATE_LOADED
     * and writes it at its end.
     */
    public void acceptDepositCode(String code) {
        OldReservedFlat reservedFlat = reservedFlatLiveData.getValue();
        // The && binds tighter than ||, so the call returns when there is no reservation, when the
        // deposit id is null, or when a write is already loading.
        if (reservedFlat == null || reservedFlat.getDeposit_id() == null ||
                postLoadingStatus.getValue() != null && postLoadingStatus.getValue().equals(Constants.STATE_LOADING)) {
            return;
        }
        // setValue takes effect at once, unlike postValue, so a second call made right after this
        // one already sees STATE_LOADING and returns.
        postLoadingStatus.setValue(Constants.STATE_LOADING);

        JsonObject params = new JsonObject();
        params.addProperty("deposit_id", reservedFlat.getDeposit_id());
        params.addProperty("code", code);

        APIClient.getPnApi(application.getApplicationContext()).acceptDepositeCode(params).enqueue(new Callback<BoolResponse>() {
            @Override
            public void onResponse(Call<BoolResponse> call, Response<BoolResponse> response) {
                ApiResponse<Boolean> body = response.body();
                if (response.isSuccessful() && body != null) {
                    // A null result is treated like false here and falls through to the error
                    // checks below.
                    if (body.getResult() != null && body.getResult()) {
                        acceptDepositCodeLiveData.postValue(true);
                        updateReservedFlatLiveData(Constants.STATE_LOADED);
                    } else if (body.getError() == null || (body.getError() != null && body.getError().getError_code() == 107) ) {
                        acceptDepositCodeLiveData.postValue(false);
                        postLoadingStatus.postValue(Constants.STATE_FAILED);
                    } else {
                        acceptDepositCodeLiveData.postValue(null);
                        postLoadingStatus.postValue(Constants.STATE_FAILED);
                        failedApiResponse.postValue(new FailedApiResponse(call, response));
                    }
                } else {
                    acceptDepositCodeLiveData.postValue(null);
                    postLoadingStatus.postValue(Constants.STATE_FAILED);
                    failedApiResponse.postValue(new FailedApiResponse(call, response));
                }
            }

            @Override
            public void onFailure(Call<BoolResponse> call, Throwable t) {
                acceptDepositCodeLiveData.postValue(null);
                postLoadingStatus.postValue(Constants.STATE_FAILED);
                failedApiResponse.postValue(new FailedApiResponse(call, t));
            }
        });
    }

    /**
     * Asks the server whether the deposit has been paid and posts its Boolean answer to
     * checkDepositPayLiveData. Only a failed or malformed response changes postLoadingStatus here,
     * to STATE_FAILED.
     */
    public void checkDepositPay() {
        OldReservedFlat reservedFlat = reservedFlatLiveData.getValue();
        if (reservedFlat == null || reservedFlat.getDeposit_id() == null ||
                postLoadingStatus.getValue() != null && postLoadingStatus.getValue().equals(Constants.STATE_LOADING)) {
            return;
        }
        postLoadingStatus.setValue(Constants.STATE_LOADING);
        JsonObject params = new JsonObject();
        params.addProperty("deposit_id", reservedFlat.getDeposit_id());
        APIClient.getPnApi(application.getApplicationContext()).checkPayDeposite(params).enqueue(new Callback<BoolResponse>() {
            @Override
            public void onResponse(Call<BoolResponse> call, Response<BoolResponse> response) {
                ApiResponse<Boolean> body = response.body();
                // The server's answer is passed through whether it is true or false. The request
                // fails only on an HTTP error, an empty body, an error object or a null result.
                if (response.isSuccessful() && body != null && body.getError() == null && body.getResult() != null) {
                    checkDepositPayLiveData.postValue(body.getResult());
                } else {
                    postLoadingStatus.postValue(Constants.STATE_FAILED);
                    failedApiResponse.postValue(new FailedApiResponse(call, response));
                }
            }

            @Override
            public void onFailure(Call<BoolResponse> call, Throwable t) {
                postLoadingStatus.postValue(Constants.STATE_FAILED);
                failedApiResponse.postValue(new FailedApiResponse(call, t));
            }
        });
    }

    /**
     * The clear methods reset a one-shot result to null. For acceptDepositCodeLiveData, null is
     * also the value posted after an unknown failure.
     */
    public void clearAcceptDepositCodeLiveData() {
        acceptDepositCodeLiveData.setValue(null);
    }

    public void clearCreateDepositLiveData() {
        createDepositLiveData.setValue(null);
    }

    public void clearDepositPayUrlLiveData() {
        depositPayUrlLiveData.setValue(null);
    }

    public void clearSetPassportLiveData() {
        setPassportLiveData.setValue(null);
    }

    /**
     * Creates a deposit from the request that fields.createRequest() builds. On success the
     * reservation is reloaded with STATE_LOADED, and that reload is where the deposit id used by
     * the other deposit actions can appear.
     */
    public void createDeposit(ReservationFields fields) {
        Integer status = postLoadingStatus.getValue();
        // A null fields object is ignored in the same way as a request that arrives while another
        // write is loading.
        if (fields == null || status != null && status.equals(Constants.STATE_LOADING)) {
            return;
        }
        postLoadingStatus.setValue(Constants.STATE_LOADING);
        APIClient.getPnApi(application.getApplicationContext()).createDeposit(fields.createRequest()).enqueue(new Callback<IntResponse>() {
            @Override
            public void onResponse(Call<IntResponse> call, Response<IntResponse> response) {
                ApiResponse<Integer> body = response.body();
                // Any non-null integer result counts as success; the value itself is not kept.
                if (response.isSuccessful() && body != null && body.getError() == null && body.getResult() != null) {
                    createDepositLiveData.postValue(true);
                    updateReservedFlatLiveData(Constants.STATE_LOADED);
                } else {
                    createDepositLiveData.postValue(false);
                    postLoadingStatus.postValue(Constants.STATE_FAILED);
                    failedApiResponse.postValue(new FailedApiResponse(call, response));
                }
            }

            @Override
            public void onFailure(Call<IntResponse> call, Throwable t) {
                createDepositLiveData.postValue(false);
                postLoadingStatus.postValue(Constants.STATE_FAILED);
                failedApiResponse.postValue(new FailedApiResponse(call, t));
            }
        });
    }

    public MutableLiveData<Boolean> getAcceptDepositCodeLiveData() {
        return acceptDepositCodeLiveData;
    }

    public MutableLiveData<Boolean> getCheckDepositPayLiveData() {
        return checkDepositPayLiveData;
    }

    public MutableLiveData<Boolean> getCreateDepositLiveData() {
        return createDepositLiveData;
    }

    /**
     * Loads the file the first time it is requested. Because updateDepositFileLiveData sets null
     * when there is no deposit id, each later call tries again until a reservation with a deposit
     * id exists.
     */
    public MutableLiveData<String> getDepositFileLiveData() {
        if (depositFileLiveData.getValue() == null) {
            updateDepositFileLiveData();
        }
        return depositFileLiveData;
    }

    public MutableLiveData<Integer> getDepositFileLoadingStatus() {
        return depositFileLoadingStatus;
    }

    public MutableLiveData<DepositPayResult> getDepositPayUrlLiveData() {
        return depositPayUrlLiveData;
    }

    /**
     * Loads the flat lazily. Without a flatId the update only sets null, so nothing is requested
     * until setFlatId has been called.
     */
    public MutableLiveData<Flat> getFlatLiveData() {
        if (flatLiveData.getValue() == null) {
            updateFlatLiveData();
        }
        return flatLiveData;
    }

    public MutableLiveData<Integer> getFlatLoadingStatus() {
        return flatLoadingStatus;
    }

    public MutableLiveData<Integer> getPassportDataLoadingStatus() {
        return passportDataLoadingStatus;
    }

    /**
     * Loads lazily. After a failure the value is an empty PassportData rather than null, so this
     * getter does not retry; updatePassportLiveData must be called directly to retry.
     */
    public MutableLiveData<PassportData> getPassportLiveData() {
        if (passportLiveData.getValue() == null) {
            updatePassportLiveData();
        }
        return passportLiveData;
    }

    public MutableLiveData<Integer> getPostLoadingStatus() {
        return postLoadingStatus;
    }

    /**
     * Loads lazily. The record is also reloaded by setFlatId and after successful createDeposit,
     * acceptDepositCode and payConfirm calls.
     */
    public MutableLiveData<OldReservedFlat> getReservedFlatLiveData() {
        if (reservedFlatLiveData.getValue() == null) {
            updateReservedFlatLiveData();
        }
        return reservedFlatLiveData;
    }

    public MutableLiveData<Integer> getReservedFlatLoadingStatus() {
        return reservedFlatLoadingStatus;
    }

    public MutableLiveData<Integer> getSendDepositCodeLoadingStatus() {
        return sendDepositCodeLoadingStatus;
    }

    public MutableLiveData<Boolean> getSetPassportLiveData() {
        return setPassportLiveData;
    }

    /**
     * Confirms payment of the current deposit. Only a true result counts: it reloads the
     * reservation and sets postLoadingStatus to STATE_LOADED when the reload finishes. A false or
     * null result is reported as a failure.
     */
    public void payConfirm() {
        OldReservedFlat reservedFlat = reservedFlatLiveData.getValue();
        if (reservedFlat == null || reservedFlat.getDeposit_id() == null ||
                postLoadingStatus.getValue() != null && postLoadingStatus.getValue().equals(Constants.STATE_LOADING)) {
            return;
        }
        postLoadingStatus.setValue(Constants.STATE_LOADING);
        JsonObject params = new JsonObject();
        params.addProperty("deposit_id", reservedFlat.getDeposit_id());
        APIClient.getPnApi(application.getApplicationContext()).payConfirm(params).enqueue(new Callback<BoolResponse>() {
            @Override
            public void onResponse(Call<BoolResponse> call, Response<BoolResponse> response) {
                ApiResponse<Boolean> body = response.body();
                if (response.isSuccessful() && body != null && body.getError() == null && body.getResult() != null && body.getResult()) {
                    updateReservedFlatLiveData(Constants.STATE_LOADED);
                } else {
                    postLoadingStatus.postValue(Constants.STATE_FAILED);
                    failedApiResponse.postValue(new FailedApiResponse(call, response));
                }
            }

            @Override
            public void onFailure(Call<BoolResponse> call, Throwable t) {
                postLoadingStatus.postValue(Constants.STATE_FAILED);
                failedApiResponse.postValue(new FailedApiResponse(call, t));
            }
        });
    }

    /**
     * Asks for payment links for the current deposit. Unlike the other actions, success sets
     * postLoadingStatus to STATE_LOADED directly and does not reload the reservation.
     */
    public void payDeposit() {
        OldReservedFlat reservedFlat = reservedFlatLiveData.getValue();
        if (reservedFlat == null || reservedFlat.getDeposit_id() == null ||
                postLoadingStatus.getValue() != null && postLoadingStatus.getValue().equals(Constants.STATE_LOADING)) {
            return;
        }
        postLoadingStatus.setValue(Constants.STATE_LOADING);
        JsonObject params = new JsonObject();
        params.addProperty("deposite_id", reservedFlat.getDeposit_id());
        APIClient.getPnApi(application.getApplicationContext()).payDeposite(params).enqueue(new Callback<ApiResponse<DepositPayResult>>() {
            @Override
            public void onResponse(Call<ApiResponse<DepositPayResult>> call, Response<ApiResponse<DepositPayResult>> response) {
                ApiResponse<DepositPayResult> body = response.body();
                if (response.isSuccessful() && body != null && body.getError() == null && body.getResult() != null) {
                    DepositPayResult result = body.getResult();
                    // TextUtils.isEmpty is true for both null and "", so a result that has a
                    // payment_url but a null success_url is treated as a failure.
                    if (!TextUtils.isEmpty(result.getPayment_url()) && !TextUtils.isEmpty(result.getSuccess_url())) {
                        depositPayUrlLiveData.postValue(body.getResult());
                        postLoadingStatus.postValue(Constants.STATE_LOADED);
                    } else {
                        // An empty DepositPayResult is posted instead of null, so observers still
                        // get a value and can tell a failure from a cleared result by its empty
                        // URLs.
                        depositPayUrlLiveData.postValue(new DepositPayResult());
                        postLoadingStatus.postValue(Constants.STATE_FAILED);
                        failedApiResponse.postValue(new FailedApiResponse(call, response));
                    }
                } else {
                    depositPayUrlLiveData.postValue(new DepositPayResult());
                    postLoadingStatus.postValue(Constants.STATE_FAILED);
                    failedApiResponse.postValue(new FailedApiResponse(call, response));
                }
            }

            @Override
            public void onFailure(Call<ApiResponse<DepositPayResult>> call, Throwable t) {
                depositPayUrlLiveData.postValue(new DepositPayResult());
                postLoadingStatus.postValue(Constants.STATE_FAILED);
                failedApiResponse.postValue(new FailedApiResponse(call, t));
            }
        });
    }

    /**
     * Asks the server to send a deposit confirmation code. It uses its own status, so it can run
     * while a write action holds postLoadingStatus, and it reports only through that status.
     */
    public void sendDepositCode() {
        OldReservedFlat reservedFlat = reservedFlatLiveData.getValue();
        if (reservedFlat == null || reservedFlat.getDeposit_id() == null ||
                sendDepositCodeLoadingStatus.getValue() != null && sendDepositCodeLoadingStatus.getValue().equals(Constants.STATE_LOADING)) {
            return;
        }
        sendDepositCodeLoadingStatus.setValue(Constants.STATE_LOADING);
        JsonObject params = new JsonObject();
        params.addProperty("deposit_id", reservedFlat.getDeposit_id());
        APIClient.getPnApi(application.getApplicationContext()).sendDepositeCode(params).enqueue(new Callback<BoolResponse>() {
            @Override
            public void onResponse(Call<BoolResponse> call, Response<BoolResponse> response) {
                ApiResponse<Boolean> body = response.body();
                // Only a true result sets STATE_LOADED; a false result counts as a failure and is
                // reported.
                if (response.isSuccessful() && body != null && body.getError() == null && body.getResult() != null && body.getResult()) {
                    sendDepositCodeLoadingStatus.postValue(Constants.STATE_LOADED);
                } else {
                    sendDepositCodeLoadingStatus.postValue(Constants.STATE_FAILED);
                    failedApiResponse.postValue(new FailedApiResponse(call, response));
                }
            }

            @Override
            public void onFailure(Call<BoolResponse> call, Throwable t) {
                sendDepositCodeLoadingStatus.postValue(Constants.STATE_FAILED);
                failedApiResponse.postValue(new FailedApiResponse(call, t));
            }
        });
    }

    /**
     * Stores the id and reloads the reservation at once. The flat and passport are not reloaded
     * here; they load lazily through their getters. Passing null clears the reservation.
     */
    public void setFlatId(Integer flatId) {
        this.flatId = flatId;
        updateReservedFlatLiveData();
    }

    /**
     * Sends the passport form built by passport.createRequest(). For any HTTP response,
     * postLoadingStatus ends at STATE_LOADED; only a failed call sets STATE_FAILED. Whether the
     * data was accepted is carried by setPassportLiveData.
     */
    public void setPassportData(PassportFields passport) {
        if (passport == null || postLoadingStatus.getValue() != null && postLoadingStatus.getValue().equals(Constants.STATE_LOADING)) {
            return;
        }
        postLoadingStatus.setValue(Constants.STATE_LOADING);
        APIClient.getPnApi(application.getApplicationContext()).setPassportData(passport.createRequest()).enqueue(new Callback<BoolResponse>() {
            @Override
            public void onResponse(Call<BoolResponse> call, Response<BoolResponse> response) {
                ApiResponse<Boolean> body = response.body();
                if (response.isSuccessful() && body != null && body.getError() == null && body.getResult() != null && body.getResult()) {
                    postLoadingStatus.postValue(Constants.STATE_LOADED);
                    setPassportLiveData.postValue(true);
                } else {
                    postLoadingStatus.postValue(Constants.STATE_LOADED);
                    setPassportLiveData.postValue(false);
                    failedApiResponse.postValue(new FailedApiResponse(call, response));
                }
            }

            @Override
            public void onFailure(Call<BoolResponse> call, Throwable t) {
                postLoadingStatus.postValue(Constants.STATE_FAILED);
                setPassportLiveData.postValue(false);
                failedApiResponse.postValue(new FailedApiResponse(call, t));
            }
        });
    }

    /**
     * Fetches the deposit file for the current reservation's deposit id. It is called by its
     * getter and after every reservation change. With no reservation or deposit id it sets the
     * file to null without a request.
     */
    public void updateDepositFileLiveData() {
        OldReservedFlat reservedFlat = reservedFlatLiveData.getValue();
        if (reservedFlat != null && reservedFlat.getDeposit_id() != null) {
            // A request already in flight is not repeated; the file arrives when that request
            // completes.
            if (depositFileLoadingStatus.getValue() != null && depositFileLoadingStatus.getValue().equals(Constants.STATE_LOADING)) {
                return;
            }
            depositFileLoadingStatus.setValue(Constants.STATE_LOADING);
            JsonObject params = new JsonObject();
            params.addProperty("deposit_id", reservedFlat.getDeposit_id());
            APIClient.getPnApi(application.getApplicationContext()).getFileDeposit(params).enqueue(new Callback<StringResponse>() {
                @Override
                public void onResponse(Call<StringResponse> call, Response<StringResponse> response) {
                    ApiResponse<String> body = response.body();
                    if (response.isSuccessful() && body != null && body.getError() == null && body.getResult() != null) {
                        depositFileLiveData.postValue(body.getResult());
                        depositFileLoadingStatus.postValue(Constants.STATE_LOADED);
                    } else {
                        depositFileLoadingStatus.postValue(Constants.STATE_FAILED);
                        failedApiResponse.postValue(new FailedApiResponse(call, response));
                    }
                }

                @Override
                public void onFailure(Call<StringResponse> call, Throwable t) {
                    depositFileLoadingStatus.postValue(Constants.STATE_FAILED);
                    failedApiResponse.postValue(new FailedApiResponse(call, t));
                }
            });
        } else {
            // setValue is used here as well, so this branch must run on the main thread like the
            // other direct writes.
            depositFileLiveData.setValue(null);
        }
    }

    /**
     * Fetches the flat card for flatId and keeps only its Flat. On failure flatLiveData keeps its
     * previous value, which may be null, so the lazy getter will retry.
     */
    public void updateFlatLiveData() {
        if (flatId != null) {
            // The guard sits inside the flatId check, so a null flatId clears the flat even while
            // a load is in flight.
            if (flatLoadingStatus.getValue() != null && flatLoadingStatus.getValue().equals(Constants.STATE_LOADING)) {
                return;
            }
            flatLoadingStatus.setValue(Constants.STATE_LOADING);
            JsonObject params = new JsonObject();
            params.addProperty("flat_id", flatId);
            APIClient.getPnApi(application.getApplicationContext()).getFlatSimple(params).enqueue(new Callback<ApiResponse<FlatCardResult>>() {
                @Override
                public void onResponse(Call<ApiResponse<FlatCardResult>> call, Response<ApiResponse<FlatCardResult>> response) {
                    ApiResponse<FlatCardResult> body = response.body();
                    if (response.isSuccessful() && body != null && body.getError() == null && body.getResult() != null) {
                        flatLoadingStatus.postValue(Constants.STATE_LOADED);
                        flatLiveData.postValue(body.getResult().getFlat());
                    } else {
                        flatLoadingStatus.postValue(Constants.STATE_FAILED);
                        failedApiResponse.postValue(new FailedApiResponse(call, response));
                    }
                }

                @Override
                public void onFailure(Call<ApiResponse<FlatCardResult>> call, Throwable t) {
                    flatLoadingStatus.postValue(Constants.STATE_FAILED);
                    failedApiResponse.postValue(new FailedApiResponse(call, t));
                }
            });
        } else {
            flatLiveData.setValue(null);
        }
    }

    /**
     * Fetches the user's passport data. The request carries an empty JSON object, so it depends on
     * neither flatId nor the reservation.
     */
    public void updatePassportLiveData() {
        if (passportDataLoadingStatus.getValue() != null && passportDataLoadingStatus.getValue().equals(Constants.STATE_LOADING)) {
            return;
        }
        passportDataLoadingStatus.setValue(Constants.STATE_LOADING);
        JsonObject params = new JsonObject();

        APIClient.getPnApi(application.getApplicationContext()).getPassport(params).enqueue(new Callback<ApiResponse<PassportData>>() {
            @Override
            public void onResponse(Call<ApiResponse<PassportData>> call, Response<ApiResponse<PassportData>> response) {
                call.request().url().toString();
                ApiResponse<PassportData> body = response.body();
                if (response.isSuccessful() && body != null && body.getError() == null && body.getResult() != null) {
                    passportLiveData.postValue(body.getResult());
                    passportDataLoadingStatus.postValue(Constants.STATE_LOADED);
                } else {
                    // The empty PassportData keeps the value non-null after a failure, which stops
                    // getPassportLiveData from requesting it again on every access.
                    passportLiveData.postValue(new PassportData());
                    passportDataLoadingStatus.postValue(Constants.STATE_FAILED);
                    failedApiResponse.postValue(new FailedApiResponse(call, response));
                }
            }

            @Override
            public void onFailure(Call<ApiResponse<PassportData>> call, Throwable t) {
                passportLiveData.postValue(new PassportData());
                passportDataLoadingStatus.postValue(Constants.STATE_FAILED);
                failedApiResponse.postValue(new FailedApiResponse(call, t));
            }
        });
    }

    /**
     * Reloads without touching postLoadingStatus. This is the form that setFlatId and the lazy
     * getter use.
     */
    public void updateReservedFlatLiveData() {
        updateReservedFlatLiveData(null);
    }

    /**
     * Reloads the reservation for flatId. A non-null loadingStatus is written to postLoadingStatus
     * when the reload ends, whether it succeeded or failed; for example, acceptDepositCode passes
     * STATE_LOADED, so the shared status goes LOADING, then LOADED once getReserve returns.
     */
    public void updateReservedFlatLiveData(Integer loadingStatus) {
        if (flatId != null) {
            if (reservedFlatLoadingStatus.getValue() != null && reservedFlatLoadingStatus.getValue().equals(Constants.STATE_LOADING)) {
                // If a reload is already running, the caller's status is applied now instead of
                // being tied to that request, so a write action does not stay at STATE_LOADING.
                if (loadingStatus != null) {
                    postLoadingStatus.setValue(loadingStatus);
                }
                return;
            }
            reservedFlatLoadingStatus.setValue(Constants.STATE_LOADING);
            JsonObject params = new JsonObject();
            params.addProperty("flat_id", flatId);

            APIClient.getPnApi(application.getBaseContext()).getReserve(params).enqueue(new Callback<ApiResponse<OldReservedFlat>>() {
                @Override
                public void onResponse(Call<ApiResponse<OldReservedFlat>> call, Response<ApiResponse<OldReservedFlat>> response) {
                    ApiResponse<OldReservedFlat> body = response.body();
                    if (response.isSuccessful() && body != null && body.getError() == null && body.getResult() != null) {
                        // The new record is compared with the current one so that an unchanged
                        // reservation does not trigger a new LiveData value or a file reload.
                        OldReservedFlat oldResFlat = reservedFlatLiveData.getValue();
                        // Если данные отличаются от уже существующих
                        if (oldResFlat == null || !oldResFlat.deepEquals(body.getResult())) {
                            // setValue rather than postValue makes the new record visible at once.
                            // The next line, updateDepositFileLiveData, then reads its deposit id;
                            // with postValue it would still see the old record.
                            reservedFlatLiveData.setValue(body.getResult());
                            updateDepositFileLiveData();
                        }
                        // Set whether or not the record changed, so observers learn that the
                        // reload finished even when no new data was published.
                        reservedFlatLoadingStatus.postValue(Constants.STATE_LOADED);
                    } else {
                        reservedFlatLoadingStatus.postValue(Constants.STATE_FAILED);
                        failedApiResponse.postValue(new FailedApiResponse(call, response));
                    }
                    // Runs after both outcomes, so a failed reload still releases
                    // postLoadingStatus to the caller's status.
                    if (loadingStatus != null) {
                        postLoadingStatus.postValue(loadingStatus);
                    }
                }

                @Override
                public void onFailure(Call<ApiResponse<OldReservedFlat>> call, Throwable t) {
                    reservedFlatLoadingStatus.postValue(Constants.STATE_FAILED);
                    if (loadingStatus != null) {
                        postLoadingStatus.postValue(loadingStatus);
                    }
                    failedApiResponse.postValue(new FailedApiResponse(call, t));
                }
            });
        } else {
            // With no flatId, the reservation is cleared synchronously and any requested status is
            // applied at once, because no request is made.
            reservedFlatLiveData.setValue(null);
            if (loadingStatus != null) {
                postLoadingStatus.setValue(loadingStatus);
            }
        }
    }
}
