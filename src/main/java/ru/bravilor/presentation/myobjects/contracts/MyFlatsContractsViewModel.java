/*
 * Backs the contracts list screen: on construction it gets the MyFlatsContractsController instance
 * for the application and asks it to load contracts. The ViewModel holds no list of its own; the
 * contract list, loading status and failure response all live in the controller's LiveData, which
 * the getters pass through or map. An info block (image, title, subtitle, button) is derived from
 * the loading status, and its visibility is combined from the status and the list. The click
 * handlers open a concession, the documents screen for a flat, parking or pantry, or a
 * confirmation dialog that leads to the deposit return screen.
 */
package ru.bravilor.presentation.myobjects.contracts;

import android.app.Application;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;
import androidx.lifecycle.Transformations;

import java.util.ArrayList;

import ru.bravilor.R;
import ru.bravilor.data.oldapi.response.Concession;
import ru.bravilor.data.oldapi.response.ConcessionFlatItem;
import ru.bravilor.data.oldapi.response.ConcessionPantryItem;
import ru.bravilor.data.oldapi.response.ConcessionParkingItem;
import ru.bravilor.data.oldapi.response.FailedApiResponse;
import ru.bravilor.domain.myflats.MyFlatsContractsController;
import ru.bravilor.presentation.MainActivity;
import ru.bravilor.presentation.analytics.Analytics;
import ru.bravilor.presentation.analytics.AnalyticsEventKt;
import ru.bravilor.presentation.base.listeners.OpenBuildingFormOnClickListener;
import ru.bravilor.presentation.ext.NavigationKt;
import ru.bravilor.presentation.myobjects.InfoViewModel;
import ru.bravilor.presentation.myobjects.ReturnDepositScreenDestination;
import ru.bravilor.presentation.myobjects.ShowDocumentsScreenDestination;
import ru.bravilor.presentation.myobjects.concession.OpenConcessionBridge;
import ru.bravilor.presentation.utils.Constants;

public class MyFlatsContractsViewModel extends AndroidViewModel implements InfoViewModel {

    /**
     * The only source of status and data; every getter and info mapping reads the controller's
     * LiveData rather than local copies.
     */
    private MyFlatsContractsController controller;
    /**
     * Recomputed whenever either the loading status or the contract list changes, once setUpInfo
     * has registered both as sources.
     */
    private MediatorLiveData<Boolean> infoMediatorLiveData = new MediatorLiveData<>();

    public MyFlatsContractsViewModel(Application application) {
        super(application);
        // Must be assigned before setUpInfo, which reads the controller's LiveData.
        controller = MyFlatsContractsController.getInstance(application);
        setUpInfo();
        // Each new ViewModel requests a fresh load, so the list is reloaded whenever the ViewModel
        // is recreated.
        loadFlatsData();
    }

    /**
     * Both observers run the same combination, so the result always uses the latest value of both
     * sources; MediatorLiveData only forwards source changes while it has an active observer.
     */
    protected void setUpInfo() {
        MutableLiveData<Integer> liveData1 = controller.getContractFlatsLoadingStatus();
        MutableLiveData<ArrayList<Concession>> liveData2 = controller.getContractFlatsLiveData();
        infoMediatorLiveData.addSource(liveData1, new Observer<Integer>() {
            @Override
            public void onChanged(Integer integer) {
                // Reads both sources' current values, not only the changed one, so a status change
                // alone can flip visibility.
                infoMediatorLiveData.setValue(combineInfoLiveData(liveData1, liveData2));
            }
        });
        infoMediatorLiveData.addSource(liveData2, new Observer<ArrayList<Concession>>() {
            @Override
            public void onChanged(ArrayList<Concession> concessions) {
                infoMediatorLiveData.setValue(combineInfoLiveData(liveData1, liveData2));
            }
        });
    }

    // The info block is shown on a failed load or when loading finished without any contracts.
    private Boolean combineInfoLiveData(LiveData<Integer> liveData1, LiveData<ArrayList<Concession>> liveData2) {
        // Examples: STATE_LOADED with an empty or null list gives true; STATE_LOADED with three
        // contracts gives false; STATE_LOADING gives false; a null status gives false.
        return liveData1.getValue() != null
                && (liveData1.getValue().equals(Constants.STATE_FAILED) || (liveData1.getValue().equals(Constants.STATE_LOADED) && (liveData2.getValue() == null || liveData2.getValue().size() == 0)));
    }

    public LiveData<ArrayList<Concession>> getContractFlatsLiveData() {
        return controller.getContractFlatsLiveData();
    }

    public LiveData<FailedApiResponse> getFailedApiResponseLiveData() {
        return controller.getFailedApiResponse();
    }

    public void loadFlatsData() {
        // Results arrive through the controller's LiveData rather than a return value.
        controller.updateContractFlatsLiveData();
    }

    public void onAssignmentClick(View view, ConcessionParkingItem item) {
    }

    public void onAssignmentClick(View view, ConcessionFlatItem flat) {
        // The event is tracked before the concession opens, so it is recorded even if opening
        // fails.
        AnalyticsEventKt.track(Analytics.AnalyticsEvent.START_CONCESSION_TAP, null);
        // Seventeen values are passed by position, so their order must match openConcession's
        // parameters.
        OpenConcessionBridge.INSTANCE.openConcession(
                view.getContext(),
                flat.getConcessionId(),
                flat.getConcessionIdIk(),
                flat.getImage(),
                flat.getObject_title(),
                flat.getArea(),
                flat.getContract_price(),
                flat.getRooms(),
                flat.getStudio(),
                flat.getCompletion_type(),
                flat.getFloor(),
                flat.getFloors(),
                flat.getNumber(),
                flat.hasDocuments(),
                flat.getAssignment(),
                flat.getId(),
                flat.getDepositId()
        );
    }

    public void onAssignmentClick(View view, ConcessionPantryItem pantry) {
    }

    public void onShowDocumentsClickFlat(View view, ConcessionFlatItem flat) {
        Integer flatId = flat.getId();
        Integer depositId = flat.getDepositId();
        // The view's context must be MainActivity itself, or this cast throws ClassCastException.
        MainActivity activity = (MainActivity) view.getContext();
        // The same documents screen serves flats, parkings and pantries; it gets the item id and
        // its deposit id.
        Bundle args = new ShowDocumentsScreenDestination.ShowDocumentsScreenArgs(flatId, depositId).toArgumentsBundle();
        NavigationKt.navigate(
                activity.localNavController,
                ShowDocumentsScreenDestination.INSTANCE.getRoute(),
                args,
                null,
                null
        );
    }

    public void onShowDocumentsClickParking(View view, ConcessionParkingItem parking) {
        Integer parkingId = parking.getId();
        Integer depositId = parking.getDepositId();
        // Same navigation as for flats, with the parking's id.
        MainActivity activity = (MainActivity) view.getContext();
        Bundle args = new ShowDocumentsScreenDestination.ShowDocumentsScreenArgs(parkingId, depositId).toArgumentsBundle();
        NavigationKt.navigate(
                activity.localNavController,
                ShowDocumentsScreenDestination.INSTANCE.getRoute(),
                args,
                null,
                null
        );
    }

    public void onShowDocumentsClickPantry(View view, ConcessionPantryItem pantry) {
        Integer pantryId = pantry.getId();
        Integer depositId = pantry.getDepositId();
        // Same navigation as for flats, with the pantry's id.
        MainActivity activity = (MainActivity) view.getContext();
        Bundle args = new ShowDocumentsScreenDestination.ShowDocumentsScreenArgs(pantryId, depositId).toArgumentsBundle();
        NavigationKt.navigate(
                activity.localNavController,
                ShowDocumentsScreenDestination.INSTANCE.getRoute(),
                args,
                null,
                null
        );
    }

    /**
     * Navigation happens only if the user confirms with the positive button; the negative button
     * just dismisses the dialog.
     */
    public void returnDeposit(View view, ConcessionFlatItem flatItem) {
        AlertDialog dialog = new AlertDialog
                .Builder(view.getContext())
                .create();
        dialog.setTitle(R.string.return_deposit);
        dialog.setMessage(view.getContext().getString(R.string.return_deposit_dialog_title));
        dialog.setButton(DialogInterface.BUTTON_POSITIVE, view.getContext().getString(R.string.deposit_return), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                // The context is read when the button is clicked, and it must still be
                // MainActivity for the cast to succeed.
                MainActivity activity = (MainActivity) view.getContext();
                Bundle args = new ReturnDepositScreenDestination.ReturnDepositScreenArgs(flatItem.getDeposit_id()).toArgumentsBundle();
                NavigationKt.navigate(
                        activity.localNavController,
                        ReturnDepositScreenDestination.INSTANCE.getRoute(),
                        args,
                        null,
                        null
                );
            }
        });
        dialog.setButton(DialogInterface.BUTTON_NEGATIVE, view.getContext().getString(R.string.cancel), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                dialogInterface.dismiss();
            }
        });
        dialog.show();
    }

    @Override
    public LiveData<Boolean> getInfoVisible() {
        return infoMediatorLiveData;
    }

    @Override
    public LiveData<Boolean> getInfoLoadVisible() {
        // Transformations.map builds a new LiveData on each call, so callers should observe the
        // returned instance rather than call again. Loading is shown only for STATE_LOADING.
        return Transformations.map(controller.getContractFlatsLoadingStatus(), item -> item.equals(Constants.STATE_LOADING));
    }

    @Override
    public LiveData<Integer> getInfoImageResource() {
        // Only a failure shows the network image; loading and loaded both show the objects image.
        return Transformations.map(controller.getContractFlatsLoadingStatus(), item -> item.equals(Constants.STATE_FAILED) ? R.drawable.le_network : R.drawable.le_myobjects);
    }

    @Override
    public LiveData<String> getInfoTitle(View view) {
        // The view is captured, and the strings are resolved from its resources each time the
        // status changes.
        return Transformations.map(controller.getContractFlatsLoadingStatus(), item -> item.equals(Constants.STATE_FAILED) ? view.getResources().getString(R.string.failed_network_title) : view.getResources().getString(R.string.my_flats_info_title));
    }

    @Override
    public LiveData<String> getInfoSubTitle(View view) {
        return Transformations.map(controller.getContractFlatsLoadingStatus(), item -> item.equals(Constants.STATE_FAILED) ? view.getResources().getString(R.string.failed_network_subTitle) : view.getResources().getString(R.string.my_flats_info_subtitle));
    }

    @Override
    public LiveData<Boolean> getInfoButtonVisible() {
        // The button appears only after a failed load.
        return Transformations.map(controller.getContractFlatsLoadingStatus(), item -> item.equals(Constants.STATE_FAILED));
    }

    @Override
    public LiveData<Boolean> getInfoCancelButtonVisible() {
        return null;
    }

    @Override
    public LiveData<String> getInfoButtonText(View view) {
        return Transformations.map(controller.getContractFlatsLoadingStatus(), item -> item.equals(Constants.STATE_FAILED) ? view.getResources().getString(R.string.failed_network_btn) : view.getResources().getString(R.string.new_objects_info_button));
    }

    @Override
    public LiveData<String> getInfoCancelButtonText(View view) {
        return null;
    }

    @Override
    public void infoOnClick(View view) {
        // With a failed status the button retries the load; in any other state, including a null
        // status, it opens the building form.
        if(controller.getContractFlatsLoadingStatus().getValue() != null && controller.getContractFlatsLoadingStatus().getValue().equals(Constants.STATE_FAILED)) {
            loadFlatsData();
        } else {
            new OpenBuildingFormOnClickListener().onClick(view);
        }
    }

    @Override
    public void infoCancelOnClick(View view) {

    }
}
