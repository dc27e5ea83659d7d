/*
 * Backs the building comparison screen by turning data from a comparison controller into
 * observable state for the UI. The constructor wires two mediators: one decides whether the info
 * placeholder shows, from the buildings loading status and list, and one rebuilds the comparison
 * blocks whenever the unique flag or either side's building changes. The info getters map that
 * same loading status to text, image and progress visibility, and infoOnClick either reloads
 * buildings after a failure or opens the building form. Left and right building ids are held here,
 * and the remove methods clear both when the two sides hold the same id.
 */
package ru.bravilor.presentation.myobjects.comparison;

import android.app.Application;
import android.util.Pair;
import android.view.View;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;
import androidx.lifecycle.Transformations;

import java.util.ArrayList;
import java.util.List;

import ru.bravilor.R;
import ru.bravilor.data.local.preferences.SharedPreferencesHelper;
import ru.bravilor.data.oldapi.response.Building;
import ru.bravilor.data.oldapi.response.BuildingItem;
import ru.bravilor.data.oldapi.response.ComparisonBlock;
import ru.bravilor.data.oldapi.response.FailedApiResponse;
import ru.bravilor.domain.cabinet.comparison.CabinetComparisonController;
import ru.bravilor.presentation.base.listeners.OpenBuildingFormOnClickListener;
import ru.bravilor.presentation.myobjects.InfoViewModel;
import ru.bravilor.presentation.utils.ComparisonBlocksGenerator;
import ru.bravilor.presentation.utils.Constants;

public class CabinetComparisonViewModel extends AndroidViewModel implements InfoViewModel {

    /**
     * Starts false rather than null, so the generator gets a definite flag on the first build;
     * every change to it re-runs the blocks mediator.
     */
    private MutableLiveData<Boolean> uniqueComparison = new MutableLiveData<>(false);
    /**
     * Titles exposed to observers; allDropDownTitles below is a separate plain list that
     * setAllDropDownTitles refills in place.
     */
    private MutableLiveData<List<String>> dropDownTitles = new MutableLiveData<>(new ArrayList<>());
    private ArrayList<String> allDropDownTitles = new ArrayList<>();

    /**
     * Selected building id per side, where null means nothing is selected; the setters skip equal
     * values so observers are not notified again.
     */
    private MutableLiveData<Integer> leftBuildingIdLiveData = new MutableLiveData<>();
    private MutableLiveData<Integer> rightBuildingIdLiveData = new MutableLiveData<>();

    /**
     * True when the info placeholder should show; its sources are attached in setUpInfo and are
     * observed only while this mediator itself has active observers.
     */
    private MediatorLiveData<Boolean> infoMediatorLiveData = new MediatorLiveData<>();
    /**
     * Rebuilt as a whole list on every change of the unique flag or either building; empty when
     * neither building is present.
     */
    private MediatorLiveData<ArrayList<ComparisonBlock>> comparisonBlocksLiveData = new MediatorLiveData<>();

    private CabinetComparisonController controller;
    private SharedPreferencesHelper sp;

    /**
     * Both mediators are wired here, so their sources are attached before any getter hands them
     * out.
     */
    public CabinetComparisonViewModel(Application application) {
        super(application);
        controller = CabinetComparisonController.getInstance(application);
        sp = SharedPreferencesHelper.getInstance(application);
        setUpInfo();
        setUpBlocks();
    }

    public void clearLeftBuildingData() {
        controller.clearLeftBuildingLiveData();
    }

    public void clearRightBuildingData() {
        controller.clearRightBuildingLiveData();
    }

    /**
     * Reads the current value of all three sources rather than the one that fired, so the result
     * is the same whichever source changed. With both buildings null the result is an empty list;
     * with only one present, the generator still gets a pair whose other half is null.
     */
    protected ArrayList<ComparisonBlock> combineBlocksLiveData(LiveData<Boolean> uniqueLiveData, LiveData<Building> leftLiveData, LiveData<Building> rightLiveData) {
        Boolean unique = uniqueLiveData.getValue();
        Building leftBuilding = leftLiveData.getValue();
        Building rightBuilding = rightLiveData.getValue();

        if (leftBuilding != null || rightBuilding != null) {
            return ComparisonBlocksGenerator.getInstance(getApplication()).getBuildingComparisonBlocks(Pair.create(leftBuilding, rightBuilding), unique);
        }

        return new ArrayList<>();
    }

    public List<String> getAllDropDownTitles() {
        return allDropDownTitles;
    }

    public LiveData<List<BuildingItem>> getBuildings() {
        return controller.getBuildingsLiveData();
    }

    public LiveData<ArrayList<ComparisonBlock>> getComparisonBlocksLiveData() {
        return comparisonBlocksLiveData;
    }

    public MutableLiveData<List<String>> getDropDownTitlesLiveData() {
        return dropDownTitles;
    }

    public LiveData<FailedApiResponse> getFailedApiResponseLiveData() {
        return controller.getFailedApiResponse();
    }

    @Override
    public LiveData<String> getInfoButtonText(View v) {
        // Each call returns a new mapped LiveData, so the caller must observe the returned object;
        // a failed status gives the try_again text and any other status start_search.
        return Transformations.map(controller.getBuildingsLoadingStatus(), status -> v.getResources().getString(status.equals(Constants.STATE_FAILED) ? R.string.try_again : R.string.start_search));
    }

    @Override
    public LiveData<Boolean> getInfoButtonVisible() {
        // Maps every status emission to true, so the button shows as soon as the status has any
        // value.
        return Transformations.map(controller.getBuildingsLoadingStatus(), status -> true);
    }

    @Override
    public LiveData<String> getInfoCancelButtonText(View v) {
        return null;
    }

    @Override
    public LiveData<Boolean> getInfoCancelButtonVisible() {
        return null;
    }

    @Override
    public LiveData<Integer> getInfoImageResource() {
        // A failed status shows bg_error; every other status shows bg_no_comparison.
        return Transformations.map(controller.getBuildingsLoadingStatus(), status -> status.equals(Constants.STATE_FAILED) ? R.drawable.bg_error : R.drawable.bg_no_comparison);
    }

    @Override
    public LiveData<Boolean> getInfoLoadVisible() {
        // The progress indicator is visible only while the status equals STATE_LOADING.
        return Transformations.map(controller.getBuildingsLoadingStatus(), status -> status.equals(Constants.STATE_LOADING));
    }

    @Override
    public LiveData<String> getInfoSubTitle(View v) {
        return Transformations.map(controller.getBuildingsLoadingStatus(), status -> v.getResources().getString(status.equals(Constants.STATE_FAILED) ? R.string.something_went_wrong : R.string.no_comparisons_subtitle));
    }

    @Override
    public LiveData<String> getInfoTitle(View v) {
        return Transformations.map(controller.getBuildingsLoadingStatus(), status -> v.getResources().getString(status.equals(Constants.STATE_FAILED) ? R.string.ups : R.string.no_comparisons_title));
    }

    @Override
    public LiveData<Boolean> getInfoVisible() {
        return infoMediatorLiveData;
    }

    public LiveData<Building> getLeftBuilding() {
        return controller.getLeftBuildingLiveData();
    }

    public MutableLiveData<Integer> getLeftBuildingIdLiveData() {
        return leftBuildingIdLiveData;
    }

    public LiveData<Integer> getLeftBuildingLoadingStatus() {
        return controller.getLeftBuildingLoadingStatus();
    }

    public LiveData<Building> getRightBuilding() {
        return controller.getRightBuildingLiveData();
    }

    public MutableLiveData<Integer> getRightBuildingIdLiveData() {
        return rightBuildingIdLiveData;
    }

    public LiveData<Integer> getRightBuildingLoadingStatus() {
        return controller.getRightBuildingLoadingStatus();
    }

    public MutableLiveData<Boolean> getUniqueComparison() {
        return uniqueComparison;
    }

    @Override
    public void infoCancelOnClick(View v) {
    }

    @Override
    public void infoOnClick(View v) {
        // A null or non-failed status falls through to opening the building form; only a failed
        // status triggers a reload.
        if (controller.getBuildingsLoadingStatus().getValue() != null && controller.getBuildingsLoadingStatus().getValue().equals(Constants.STATE_FAILED)) {
            loadBuildingsData();
        } else {
            new OpenBuildingFormOnClickListener().onClick(v);
        }
    }

    public void loadBuildingsData() {
        controller.updateBuildingsLiveData();
    }

    public void loadLeftBuildingData(int buildingId) {
        controller.updateLeftBuildingLiveData(buildingId);
    }

    public void loadRightBuildingData(int buildingId) {
        controller.updateRightBuildingLiveData(buildingId);
    }

    public void removeLeftFromComparison() {
        // If both sides point at the same building, for example left 7 and right 7, both ids
        // become null and removeFromComparison(7) runs once; with left already null nothing
        // happens.
        Integer left = leftBuildingIdLiveData.getValue();
        Integer right = rightBuildingIdLiveData.getValue();
        if (left != null) {
            leftBuildingIdLiveData.setValue(null);
            if (left.equals(right)) {
                rightBuildingIdLiveData.setValue(null);
            }
            controller.removeFromComparison(left);
        }
    }

    public void removeRightFromComparison() {
        // Mirrors removeLeftFromComparison: the right id is cleared, the left one too if equal,
        // and the controller removes the id once.
        Integer right = rightBuildingIdLiveData.getValue();
        Integer left = leftBuildingIdLiveData.getValue();
        if (right != null) {
            rightBuildingIdLiveData.setValue(null);
            if (right.equals(left)) {
                leftBuildingIdLiveData.setValue(null);
            }
            controller.removeFromComparison(right);
        }
    }

    public void setAllDropDownTitles(List<String> dropDownTitles) {
        // Clears and refills the same list instance, so a caller still holding the list from
        // getAllDropDownTitles sees the new contents.
        allDropDownTitles.clear();
        allDropDownTitles.addAll(dropDownTitles);
    }

    public void setDropDownTitles(List<String> dropDownTitles) {
        this.dropDownTitles.setValue(dropDownTitles);
    }

    public void setLeftBuildingIdLiveData(Integer id) {
        // Sets only on change, so current 5 with id 5 does nothing; a null current value always
        // sets, so null over null still notifies observers.
        if (leftBuildingIdLiveData.getValue() == null || !leftBuildingIdLiveData.getValue().equals(id)) {
            leftBuildingIdLiveData.setValue(id);
        }
    }

    public void setRightBuildingIdLiveData(Integer id) {
        // Same rule as the left setter: equal non-null ids are skipped, anything else is set and
        // emitted.
        if (rightBuildingIdLiveData.getValue() == null || !rightBuildingIdLiveData.getValue().equals(id)) {
            rightBuildingIdLiveData.setValue(id);
        }
    }

    /**
     * Three sources feed one mediator; each observer ignores its argument and recomputes from all
     * three, so a change on any one rebuilds the full block list.
     */
    protected void setUpBlocks() {
        LiveData<Boolean> uniqueLiveData = getUniqueComparison();
        LiveData<Building> leftLiveData = controller.getLeftBuildingLiveData();
        LiveData<Building> rightLiveData = controller.getRightBuildingLiveData();

        comparisonBlocksLiveData.addSource(uniqueLiveData, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean unique) {
                comparisonBlocksLiveData.setValue(combineBlocksLiveData(uniqueLiveData, leftLiveData, rightLiveData));
            }
        });

        comparisonBlocksLiveData.addSource(leftLiveData, new Observer<Building>() {
            @Override
            public void onChanged(Building apartment) {
                comparisonBlocksLiveData.setValue(combineBlocksLiveData(uniqueLiveData, leftLiveData, rightLiveData));
            }
        });

        comparisonBlocksLiveData.addSource(rightLiveData, new Observer<Building>() {
            @Override
            public void onChanged(Building apartment) {
                comparisonBlocksLiveData.setValue(combineBlocksLiveData(uniqueLiveData, leftLiveData, rightLiveData));
            }
        });
    }

    /**
     * Two sources feed the info mediator, and either one changing recomputes visibility from both
     * current values.
     */
    protected void setUpInfo() {
        LiveData<Integer> stateLiveData = controller.getBuildingsLoadingStatus();
        LiveData<List<BuildingItem>> apartmentsLiveData = controller.getBuildingsLiveData();

        infoMediatorLiveData.addSource(stateLiveData, new Observer<Integer>() {
            @Override
            public void onChanged(Integer state) {
                infoMediatorLiveData.setValue(combineBuildingsLiveData(stateLiveData, apartmentsLiveData));
            }
        });

        infoMediatorLiveData.addSource(apartmentsLiveData, new Observer<List<BuildingItem>>() {
            @Override
            public void onChanged(List<BuildingItem> items) {
                infoMediatorLiveData.setValue(combineBuildingsLiveData(stateLiveData, apartmentsLiveData));
            }
        });
    }

    /**
     * The placeholder shows on a failed status or a missing or empty list; for example a loading
     * status with three items gives false, while a failed status with three items gives true.
     */
    private Boolean combineBuildingsLiveData(LiveData<Integer> stateLiveData, LiveData<List<BuildingItem>> apartmentsLiveData) {
        boolean failedState = stateLiveData.getValue() != null && stateLiveData.getValue().equals(Constants.STATE_FAILED);
        boolean emptyList = apartmentsLiveData.getValue() == null || apartmentsLiveData.getValue().size() == 0;

        return failedState || emptyList;
    }
}
