/*
 * Holds, as a shared singleton, the state of the building comparison screen: the list of buildings
 * chosen for comparison and the details of the building shown on the left and on the right. Each
 * data set has a loading status that moves from STATE_NULL to STATE_LOADING and then to
 * STATE_LOADED or STATE_FAILED. A request is skipped while its status is loading. Requests go
 * through ComparisonBridgeInteractor, and the chosen ids come from SharedPreferencesHelper.
 * Callbacks post the results back, and they also post errors to the inherited failedApiResponse.
 */
package ru.bravilor.domain.cabinet.comparison;

import android.app.Application;

import androidx.lifecycle.MutableLiveData;

import java.util.ArrayList;
import java.util.List;

import ru.bravilor.data.local.preferences.SharedPreferencesHelper;
import ru.bravilor.data.oldapi.response.Building;
import ru.bravilor.data.oldapi.response.BuildingItem;
import ru.bravilor.data.oldapi.response.FailedApiResponse;
import ru.bravilor.domain.base.BaseController;
import ru.bravilor.presentation.utils.Constants;

public class CabinetComparisonController extends BaseController {

    /**
     * Set once by getInstance. The public constructor can still create separate instances that do
     * not share this state.
     */
    private static CabinetComparisonController instance;

    private ComparisonBridgeInteractor bridge;
    private SharedPreferencesHelper sp;

    private MutableLiveData<Building> leftBuildingLiveData;
    private MutableLiveData<Building> rightBuildingLiveData;
    private MutableLiveData<Integer> leftBuildingLoadingStatus;
    private MutableLiveData<Integer> rightBuildingLoadingStatus;

    private MutableLiveData<List<BuildingItem>> buildingsLiveData;
    private MutableLiveData<Integer> buildingsLoadingStatus;

    public CabinetComparisonController(Application application) {
        super(application);
        bridge = new ComparisonBridgeInteractor();
        leftBuildingLiveData = new MutableLiveData<>();
        rightBuildingLiveData = new MutableLiveData<>();
        leftBuildingLoadingStatus = new MutableLiveData<>(Constants.STATE_NULL);
        rightBuildingLoadingStatus = new MutableLiveData<>(Constants.STATE_NULL);
        buildingsLiveData = new MutableLiveData<>();
        buildingsLoadingStatus = new MutableLiveData<>(Constants.STATE_NULL);
        sp = SharedPreferencesHelper.getInstance(application);
    }

    /**
     * Synchronized so that two threads cannot create two instances. The application from the first
     * call is kept, and later arguments are ignored.
     */
    public synchronized static CabinetComparisonController getInstance(Application application) {
        return instance == null ? (instance = new CabinetComparisonController(application)) : instance;
    }

    public void clearLeftBuildingLiveData() {
        leftBuildingLiveData.setValue(null);
    }

    public void clearRightBuildingLiveData() {
        rightBuildingLiveData.setValue(null);
    }

    public MutableLiveData<List<BuildingItem>> getBuildingsLiveData() {
        // Loads lazily: only a null value triggers a request. After the first result, even an
        // empty list, calling this again does not reload.
        if (buildingsLiveData.getValue() == null) updateBuildingsLiveData();
        return buildingsLiveData;
    }

    public MutableLiveData<Integer> getBuildingsLoadingStatus() {
        return buildingsLoadingStatus;
    }

    public MutableLiveData<Building> getLeftBuildingLiveData() {
        return leftBuildingLiveData;
    }

    public MutableLiveData<Integer> getLeftBuildingLoadingStatus() {
        return leftBuildingLoadingStatus;
    }

    public MutableLiveData<Building> getRightBuildingLiveData() {
        return rightBuildingLiveData;
    }

    public MutableLiveData<Integer> getRightBuildingLoadingStatus() {
        return rightBuildingLoadingStatus;
    }


    /**
     * Only ids still in the stored comparison are handled. The id is removed from preferences
     * first. Then the item equal to a BuildingItem made from the id's string is dropped from the
     * current list, and a copy is set so the stored list becomes a new instance.
     */
    public void removeFromComparison(Integer id) {
        if (sp.isInBuildingComparison(id)) {
            sp.removeBuildingComparison(id);
            List<BuildingItem> buildings = buildingsLiveData.getValue();
            if (buildings != null) {
                buildings.remove(new BuildingItem(id.toString()));
                buildingsLiveData.setValue(new ArrayList<>(buildings));
            }
        }
    }

    public void updateBuildingsLiveData() {
        ArrayList<Integer> ids = sp.getNewBuildingComparisons();
        // With no ids, an empty list is set at once and no request is made; the loading status is
        // left unchanged.
        if (ids.isEmpty()) {
            buildingsLiveData.setValue(new ArrayList<>());
        } else if (buildingsLoadingStatus.getValue() == null || !buildingsLoadingStatus.getValue().equals(Constants.STATE_LOADING)) {
            buildingsLoadingStatus.setValue(Constants.STATE_LOADING);
            // Only the ids captured here are requested; ids added to the comparison during the
            // load are not included until the next update.
            bridge.getBuildings(ids, result -> {
                        buildingsLoadingStatus.postValue(Constants.STATE_LOADED);
                        // Buildings removed from comparison while loading are left out, and an
                        // unchanged list is not posted, so the drop-downs keep their choice.
                        List<BuildingItem> buildings = result.getObjects();
                        for (Integer id : ids) if (!sp.isInBuildingComparison(id)) buildings.remove(new BuildingItem(id.toString()));
                        if (!buildings.equals(buildingsLiveData.getValue())) buildingsLiveData.postValue(buildings);
                        return null;
                    },
                    failedApiResponse -> {
                        this.failedApiResponse.postValue(new FailedApiResponse(null, failedApiResponse));
                        buildingsLoadingStatus.postValue(Constants.STATE_FAILED);
                        return null;
                    });
        }
    }

    public void updateLeftBuildingLiveData(int id) {
        // A second request for this side while one is loading is dropped, even for a different id,
        // so the side shows the building requested first.
        if (leftBuildingLoadingStatus.getValue() == null || !leftBuildingLoadingStatus.getValue().equals(Constants.STATE_LOADING)) {
            // Cleared first so observers see no building while the new one loads.
            clearLeftBuildingLiveData();
            leftBuildingLoadingStatus.setValue(Constants.STATE_LOADING);
            bridge.getBuildingInfo(id, result -> {
                        leftBuildingLoadingStatus.postValue(Constants.STATE_LOADED);
                        Building building = leftBuildingLiveData.getValue();
                        // The value was cleared before the request, so the result is posted unless
                        // an equal building was set in the meantime.
                        if (building == null || !building.equals(result.getBuilding())) leftBuildingLiveData.postValue(result.getBuilding());
                        return null;
                    },
                    failedApiResponse -> {
                        // The error is wrapped and posted to the shared failedApiResponse. The
                        // FAILED status then lets the next call start a new request.
                        this.failedApiResponse.postValue(new FailedApiResponse(null, failedApiResponse));
                        leftBuildingLoadingStatus.postValue(Constants.STATE_FAILED);
                        return null;
                    });
        }
    }

    public void updateRightBuildingLiveData(int id) {
        // Same flow as the left side but with its own status, so both sides can load at the same
        // time.
        if (rightBuildingLoadingStatus.getValue() == null || !rightBuildingLoadingStatus.getValue().equals(Constants.STATE_LOADING)) {
            clearRightBuildingLiveData();
            rightBuildingLoadingStatus.setValue(Constants.STATE_LOADING);
            bridge.getBuildingInfo(id, result -> {
                        rightBuildingLoadingStatus.postValue(Constants.STATE_LOADED);
                        Building building = rightBuildingLiveData.getValue();
                        if (building == null || !building.equals(result.getBuilding()))
                            rightBuildingLiveData.postValue(result.getBuilding());
                        return null;
                    },
                    failedApiResponse -> {
                        this.failedApiResponse.postValue(new FailedApiResponse(null, failedApiResponse));
                        rightBuildingLoadingStatus.postValue(Constants.STATE_FAILED);
                        return null;
                    });
        }
    }
}
