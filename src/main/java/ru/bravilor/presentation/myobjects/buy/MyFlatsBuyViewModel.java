/*
 * Drives the purchased-flats screen by deriving its state from the controller's LiveData and
 * asking the controller to refresh the purchase list at creation and on retry. Two mediators are
 * chained. loadingMediatorLiveData folds the purchase resource and the cancel-reservation resource
 * into one loading-state constant. infoMediatorLiveData reads that state together with the
 * purchase list to decide whether the info panel is shown. The info getters map the loading state
 * to a title, subtitle, image and button. Click handlers open confirmation dialogs or navigate
 * through the host activity's localNavController, so the view's context must be a MainActivity or
 * the cast throws ClassCastException.
 */
package ru.bravilor.presentation.myobjects.buy;

import android.app.Application;
import android.content.DialogInterface;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.Transformations;

import java.util.ArrayList;

import ru.bravilor.R;
import ru.bravilor.data.base.remote.client.Resource;
import ru.bravilor.data.oldapi.response.FailedApiResponse;
import ru.bravilor.data.oldapi.response.Purchase;
import ru.bravilor.data.oldapi.response.PurchaseFlatItem;
import ru.bravilor.domain.myflats.MyFlatsBuyController;
import ru.bravilor.presentation.MainActivity;
import ru.bravilor.presentation.ext.NavigationKt;
import ru.bravilor.presentation.myobjects.InfoViewModel;
import ru.bravilor.presentation.myobjects.ReservationScreenDestination;
import ru.bravilor.presentation.myobjects.ReturnDepositScreenDestination;
import ru.bravilor.presentation.myobjects.ShowDocumentsScreenDestination;
import ru.bravilor.presentation.utils.Constants;

public class MyFlatsBuyViewModel extends AndroidViewModel implements InfoViewModel {
    private final MediatorLiveData<Integer> loadingMediatorLiveData = new MediatorLiveData<>();
    private final MediatorLiveData<Boolean> infoMediatorLiveData = new MediatorLiveData<>();

    private final MyFlatsBuyController controller;

    public MyFlatsBuyViewModel(Application application) {
        super(application);

        // Every LiveData this ViewModel reads or exposes comes from this controller instance; the
        // ViewModel holds no list of its own.
        controller = MyFlatsBuyController.getInstance(application);

        // Both mediators get their sources before loadFlatsData starts the first refresh.
        setUpLoading();
        setUpInfo();

        loadFlatsData();
    }

    /**
     * Returns true when the state is FAILED, or when it is LOADED and the list is missing,
     * unsuccessful or empty. It returns false for a null state, for LOADING, and for a loaded
     * non-empty list. Example: LOADED with an empty list gives true, so the panel shows the
     * empty-purchase image and title with no button.
     */
    private Boolean combineInfoLiveData(LiveData<Integer> loadingLiveData, LiveData<Resource<ArrayList<Purchase>>> purchaseLiveData) {
        boolean result = false;
        Resource<ArrayList<Purchase>> purchaseResource = purchaseLiveData.getValue();
        if (loadingLiveData.getValue() != null) {
            if (loadingLiveData.getValue().equals(Constants.STATE_FAILED)) {
                result = true;
            } else if (loadingLiveData.getValue().equals(Constants.STATE_LOADED)) {
                if (purchaseResource == null ||
                        !purchaseResource.isSuccess() ||
                        purchaseResource.getData() == null ||
                        purchaseResource.getData().isEmpty()) {
                    result = true;
                }
            }

        }

        return result;
    }

    /**
     * Precedence is null resource gives STATE_NULL, then a purchase error gives FAILED, even if a
     * cancellation is in progress. Next, a loading state on either resource gives LOADING, and
     * anything else gives LOADED. Example: the purchase list succeeded but cancelReservation is
     * loading, so the result is LOADING. Each branch assigns a constant, so the mappers below
     * never receive null from here.
     */
    private Integer combineLoadingLiveData(LiveData<Resource<ArrayList<Purchase>>> purchaseLiveData, LiveData<Resource<Boolean>> cancelReservationLivaData) {
        Integer result;
        Resource<ArrayList<Purchase>> purchaseResource;
        Resource<Boolean> cancelReservationResource;

        purchaseResource = purchaseLiveData.getValue();
        cancelReservationResource = cancelReservationLivaData.getValue();

        if (purchaseResource == null) {
            result = Constants.STATE_NULL;
        } else if (purchaseResource.isError()) {
            result = Constants.STATE_FAILED;
        } else {
            if ((cancelReservationResource != null && cancelReservationResource.isLoading()) || purchaseResource.isLoading()) {
                result = Constants.STATE_LOADING;
            } else {
                result = Constants.STATE_LOADED;
            }
        }

        return result;
    }

    public LiveData<FailedApiResponse> getFailedApiResponseLiveData() {
        return controller.getFailedApiResponse();
    }

    @Override
    public LiveData<String> getInfoButtonText(View view) {
        // Each call builds a new mapped LiveData. The failed state offers a retry label, and every
        // other state gets the to-front label.
        return Transformations.map(loadingMediatorLiveData, loading -> loading.equals(Constants.STATE_FAILED) ?
                view.getResources().getString(R.string.info_update) :
                view.getResources().getString(R.string.info_to_front));
    }

    @Override
    public LiveData<Boolean> getInfoButtonVisible() {
        // The button is visible only on failure. In the loaded-but-empty case the panel is shown
        // without it.
        return Transformations.map(loadingMediatorLiveData, loading -> loading.equals(Constants.STATE_FAILED));
    }

    @Override
    public LiveData<Integer> getInfoImageResource() {
        return Transformations.map(loadingMediatorLiveData, loading -> loading.equals(Constants.STATE_FAILED) ?
                R.drawable.img_no_network : R.drawable.img_empty_purchase);
    }

    @Override
    public LiveData<Boolean> getInfoLoadVisible() {
        // The spinner follows the combined state, so it also shows while a reservation
        // cancellation is loading.
        return Transformations.map(loadingMediatorLiveData, loading -> loading.equals(Constants.STATE_LOADING));
    }

    @Override
    public LiveData<String> getInfoSubTitle(View view) {
        return Transformations.map(loadingMediatorLiveData, loading -> loading.equals(Constants.STATE_FAILED) ?
                view.getResources().getString(R.string.info_failed_sub) :
                view.getResources().getString(R.string.info_purchase_sub));
    }

    @Override
    public LiveData<String> getInfoTitle(View view) {
        return Transformations.map(loadingMediatorLiveData, loading -> loading.equals(Constants.STATE_FAILED) ?
                view.getResources().getString(R.string.info_failed_list) :
                view.getResources().getString(R.string.info_purchase));
    }

    @Override
    public LiveData<Boolean> getInfoVisible() {
        return infoMediatorLiveData;
    }

    public LiveData<Resource<ArrayList<Purchase>>> getPurchaseLiveData() {
        return controller.getPurchaseLiveData();
    }

    @Override
    public void infoOnClick(View view) {
        // The info button acts as retry and re-requests the purchase list.
        loadFlatsData();
    }

    public void loadFlatsData() {
        // Results come back through getPurchaseLiveData, which feeds both mediators, so the screen
        // state updates on its own.
        controller.updatePurchaseLiveData();
    }

    public void onShowDocumentsClick(View view, Purchase purchase) {
        Integer purchaseId = purchase.getItem().getId();
        Integer depositId = purchase.getItem().getDepositId();

        // The purchase id and deposit id are both taken from purchase.getItem() and passed as
        // bundle arguments to the documents screen.
        NavigationKt.navigate(
                ((MainActivity) view.getContext()).localNavController,
                ShowDocumentsScreenDestination.INSTANCE.getRoute(),
                new ShowDocumentsScreenDestination.ShowDocumentsScreenArgs(purchaseId, depositId).toArgumentsBundle(),
                null,
                null
        );
    }

    /**
     * Asks for confirmation first. Only the positive button navigates to the return-deposit screen
     * with the flat's deposit id, and the negative button just dismisses the dialog.
     */
    public void returnDeposit(View view, PurchaseFlatItem flat) {
        AlertDialog alertDialog = new AlertDialog.Builder(view.getContext()).create();

        alertDialog.setTitle(R.string.info_return_deposit);
        alertDialog.setMessage(view.getContext().getString(R.string.info_return_deposit_sub));

        alertDialog.setButton(AlertDialog.BUTTON_POSITIVE, view.getContext().getString(R.string.next), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                NavigationKt.navigate(
                        ((MainActivity) view.getContext()).localNavController,
                        ReturnDepositScreenDestination.INSTANCE.getRoute(),
                        new ReturnDepositScreenDestination.ReturnDepositScreenArgs(flat.getDeposit_id()).toArgumentsBundle(),
                        null,
                        null
                );
            }
        });
        alertDialog.setButton(AlertDialog.BUTTON_NEGATIVE, view.getContext().getString(R.string.cancel), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                dialogInterface.dismiss();
            }
        });
        alertDialog.show();
    }

    protected void setUpInfo() {
        // Each source recomputes from the current values of both inputs, so whichever one fires,
        // the result reflects the latest pair.
        LiveData<Integer> localLoadingLiveData = loadingMediatorLiveData;
        LiveData<Resource<ArrayList<Purchase>>> localPurchaseLiveData = controller.getPurchaseLiveData();

        infoMediatorLiveData.addSource(localLoadingLiveData, loading -> {
            infoMediatorLiveData.setValue(combineInfoLiveData(localLoadingLiveData, localPurchaseLiveData));
        });
        infoMediatorLiveData.addSource(localPurchaseLiveData, purchaseResource -> {
            infoMediatorLiveData.setValue(combineInfoLiveData(localLoadingLiveData, localPurchaseLiveData));
        });
    }

    protected void setUpLoading() {
        LiveData<Resource<ArrayList<Purchase>>> purchaseLiveData = controller.getPurchaseLiveData();
        LiveData<Resource<Boolean>> cancelReservationLiveData = controller.getCancelReservationLivaData();

        // Both sources run the same combination, so a change in either the purchase list or the
        // cancellation status recomputes the single loading state.
        loadingMediatorLiveData.addSource(purchaseLiveData, purchaseResource -> {
            loadingMediatorLiveData.setValue(combineLoadingLiveData(purchaseLiveData, cancelReservationLiveData));
        });

        loadingMediatorLiveData.addSource(cancelReservationLiveData, registerFlatResource -> {
            loadingMediatorLiveData.setValue(combineLoadingLiveData(purchaseLiveData, cancelReservationLiveData));
        });
    }

    /**
     * On confirm, controller.cancelReservation runs. Because the cancel-reservation LiveData is a
     * loading source, its loading state turns the screen state to LOADING.
     */
    public void cancelReservation(View view, Purchase purchase) {
        AlertDialog alertDialog = new AlertDialog.Builder(view.getContext()).create();

        alertDialog.setTitle(R.string.cancel_reservation_request);
        alertDialog.setMessage(view.getContext().getString(R.string.cancel_reservation));

        alertDialog.setButton(AlertDialog.BUTTON_POSITIVE, view.getContext().getString(R.string.next), (dialogInterface, i) -> {
            controller.cancelReservation(purchase);
            dialogInterface.dismiss();
        });
        alertDialog.setButton(AlertDialog.BUTTON_NEGATIVE, view.getContext().getString(R.string.cancel), (dialogInterface, i) -> dialogInterface.dismiss());
        alertDialog.show();
    }

    public void continueReservation(View view, Purchase purchase) {
        // Passes the purchase id as a string and a null second argument. signAdditionalAgreement
        // below differs only in passing the item's allowedAction there.
        NavigationKt.navigate(
                ((MainActivity) view.getContext()).localNavController,
                ReservationScreenDestination.INSTANCE.getRoute(),
                new ReservationScreenDestination.ReservationScreenArgs(String.valueOf(purchase.getItem().getId()), null).toArgumentsBundle(),
                null,
                null
        );
    }

    public void signAdditionalAgreement(View view, Purchase purchase) {
        NavigationKt.navigate(
                ((MainActivity) view.getContext()).localNavController,
                ReservationScreenDestination.INSTANCE.getRoute(),
                new ReservationScreenDestination.ReservationScreenArgs(String.valueOf(purchase.getItem().getId()), purchase.getItem().allowedAction()).toArgumentsBundle(),
                null,
                null
        );
    }

    @Override
    public LiveData<String> getInfoCancelButtonText(View view) {
        return null;
    }

    @Override
    public LiveData<Boolean> getInfoCancelButtonVisible() {
        return null;
    }

    @Override
    public void infoCancelOnClick(View view) {
    }
}
