/*
 * Lets the user pick two buildings from left and right drop-downs and shows their comparison
 * blocks in a list. On view creation it seeds the two selected ids from saved comparison ids. It
 * observes each id to load or clear that side. On every buildings emission it rebuilds the titles,
 * restores or clears the shown selections, wires the item-click handlers and narrows the offered
 * titles to ones not already chosen. With nothing selected it defaults left to the first building
 * and right to the second. The ViewModel is activity-scoped, so selections outlive this fragment's
 * view.
 */
package ru.bravilor.presentation.myobjects.comparison;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProvider;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import ru.bravilor.R;
import ru.bravilor.data.oldapi.response.BuildingItem;
import ru.bravilor.data.oldapi.response.ComparisonBlock;
import ru.bravilor.databinding.FragmentCabinetComparisonBinding;
import ru.bravilor.presentation.MainActivity;
import ru.bravilor.presentation.base.fragment.BaseFragment;

public class CabinetComparisonFragment extends BaseFragment {

    private FragmentCabinetComparisonBinding binding;
    private CabinetComparisonViewModel mViewModel;

    ComparisonBlockListAdapter comparisonBlockListAdapter;

    public static CabinetComparisonFragment newInstance() {
        return new CabinetComparisonFragment();
    }

    /**
     * Builds a fresh adapter for every non-null blocks emission instead of updating the existing
     * one.
     */
    private void prepareComparisonRecyclerView(ArrayList<ComparisonBlock> blocks) {
        comparisonBlockListAdapter = new ComparisonBlockListAdapter(getContext(), blocks);
        binding.rvComparison.setAdapter(comparisonBlockListAdapter);

        binding.rvComparison.setDrawingCacheEnabled(true);
        binding.rvComparison.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);

        comparisonBlockListAdapter.notifyDataSetChanged();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_cabinet_comparison, container, false);
        return binding.getRoot();
    }

    @Override
    public void onResume() {
        // Reloads the buildings on every resume. mViewModel is assigned in onViewCreated, which
        // runs before onResume.
        mViewModel.loadBuildingsData();
        super.onResume();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Scoped to the activity, so the same instance and its selected ids survive view
        // recreation.
        mViewModel = new ViewModelProvider(requireActivity()).get(CabinetComparisonViewModel.class);
        binding.setViewModel(mViewModel);
        binding.setLifecycleOwner(getViewLifecycleOwner());

        // When the offered list is null or empty, the button opens the front screen instead of the
        // drop-down. Example: with two buildings both selected, the narrowed list is empty, so
        // tapping navigates away.
        binding.leftCompareButton.setOnClickListener(v -> {
            if (mViewModel.getDropDownTitlesLiveData().getValue() != null && mViewModel.getDropDownTitlesLiveData().getValue().size() != 0) {
                binding.leftDrop.showDropDown();
            } else {
                startActivity(MainActivity.Companion.makeIntentToFront(requireContext()));
            }
        });
        binding.rightCompareButton.setOnClickListener(v -> {
            if (mViewModel.getDropDownTitlesLiveData().getValue() != null && mViewModel.getDropDownTitlesLiveData().getValue().size() != 0) {
                binding.rightDrop.showDropDown();
            } else {
                startActivity(MainActivity.Companion.makeIntentToFront(requireContext()));
            }
        });

        // Seeds at most two ids, in order. [7] sets left only, [7, 9] sets left 7 and right 9, and
        // further ids are ignored.
        ArrayList<Integer> compareIds = sp.getNewBuildingComparisons();

        if (compareIds.size() > 0) {
            mViewModel.setLeftBuildingIdLiveData(compareIds.get(0));
            if (compareIds.size() > 1)
                mViewModel.setRightBuildingIdLiveData(compareIds.get(1));
        }

        // A null id clears that side's data, and any other id loads it. Setting an id to null
        // further down therefore also clears the comparison side.
        mViewModel.getLeftBuildingIdLiveData().observe(getViewLifecycleOwner(), newId -> {
            if (newId != null) mViewModel.loadLeftBuildingData(newId);
            else mViewModel.clearLeftBuildingData();
        });
        mViewModel.getRightBuildingIdLiveData().observe(getViewLifecycleOwner(), newId -> {
            if (newId != null) mViewModel.loadRightBuildingData(newId);
            else mViewModel.clearRightBuildingData();
        });
        // Everything below runs only when the host is a MainActivity.
        mViewModel.getBuildings().observe(getViewLifecycleOwner(), data -> {
            Activity activity = getActivity();
            if (activity instanceof MainActivity) {
                ((MainActivity) activity).setNotificationCounters();

                // Titles are built in the same order as data. The index lookups and the default
                // picks below depend on this alignment.
                ArrayList<String> dropDownTitles = new ArrayList<>();
                for (BuildingItem building : data) {
                    dropDownTitles.add(building.getTitle());
                }
                ArrayList<String> finalDropDownTitles = dropDownTitles;
                mViewModel.setDropDownTitles(finalDropDownTitles);
                mViewModel.setAllDropDownTitles(finalDropDownTitles);

                mViewModel.getDropDownTitlesLiveData().observe(getViewLifecycleOwner(), titles -> {
                    ArrayAdapter<String> adapter = new ArrayAdapter<>(activity,
                            R.layout.list_item_complex_dropdown, titles);
                    binding.leftDrop.setAdapter(adapter);
                    binding.rightDrop.setAdapter(adapter);
                });

                if (mViewModel.getLeftBuildingIdLiveData().getValue() != null) {
                    // Looks up the selected id by building a BuildingItem from the id string, so
                    // it finds the loaded building only if BuildingItem equality matches on that
                    // id. When the id is not in the new list, the text and the id are cleared.
                    int index = data.indexOf(new BuildingItem(mViewModel.getLeftBuildingIdLiveData().getValue().toString()));
                    if (index != -1) {
                        String title = finalDropDownTitles.get(index);
                        binding.leftDrop.setText(title, false);
                    } else {
                        binding.leftDrop.setText("", false);
                        mViewModel.setLeftBuildingIdLiveData(null);
                    }
                } else {
                    binding.leftDrop.setText("", false);
                }
                if (mViewModel.getRightBuildingIdLiveData().getValue() != null) {
                    int index = data.indexOf(new BuildingItem(mViewModel.getRightBuildingIdLiveData().getValue().toString()));
                    if (index != -1) {
                        String title = finalDropDownTitles.get(index);
                        binding.rightDrop.setText(title, false);
                    } else {
                        binding.rightDrop.setText("", false);
                        mViewModel.setRightBuildingIdLiveData(null);
                    }
                } else {
                    binding.rightDrop.setText("", false);
                }

                // The position is in the narrowed list. Filtering data to the titles currently
                // offered, in data order, maps the position back to a building. Example: data A,
                // B, C with B chosen on the right offers A and C, so position 1 selects C.
                // Buildings sharing a title would shift this mapping. The new offered list then
                // drops both this pick and the other side's shown title.
                binding.leftDrop.setOnItemClickListener((parent, view1, position, id) -> {
                    if (position != -1) {
                        List<String> currentTitles = mViewModel.getDropDownTitlesLiveData().getValue();
                        ArrayList<BuildingItem> currentItems = new ArrayList<>();
                        for (BuildingItem building : data) {
                            if (currentTitles.contains(building.getTitle())) {
                                currentItems.add(building);
                            }
                        }
                        BuildingItem selectedBuilding = currentItems.get(position);
                        mViewModel.setLeftBuildingIdLiveData(selectedBuilding.getIdInt());
                        String selectedTitle = selectedBuilding.getTitle();
                        String alreadySelectedTitle = binding.rightDrop.getText().toString();
                        ArrayList<String> newTitles = new ArrayList<>();
                        for (String title : mViewModel.getAllDropDownTitles()) {
                            if (!title.equals(selectedTitle) && !title.equals(alreadySelectedTitle)) {
                                newTitles.add(title);
                            }
                        }
                        mViewModel.setDropDownTitles(newTitles);
                    }
                });
                // Mirrors the left handler, excluding the left side's shown title.
                binding.rightDrop.setOnItemClickListener((parent, view1, position, id) -> {
                    if (position != -1) {
                        List<String> currentTitles = mViewModel.getDropDownTitlesLiveData().getValue();
                        ArrayList<BuildingItem> currentItems = new ArrayList<>();
                        for (BuildingItem building : data) {
                            if (currentTitles.contains(building.getTitle())) {
                                currentItems.add(building);
                            }
                        }
                        BuildingItem selectedBuilding = currentItems.get(position);
                        mViewModel.setRightBuildingIdLiveData(selectedBuilding.getIdInt());
                        String selectedTitle = selectedBuilding.getTitle();
                        String alreadySelectedTitle = binding.leftDrop.getText().toString();
                        ArrayList<String> newTitles = new ArrayList<>();
                        for (String title : mViewModel.getAllDropDownTitles()) {
                            if (!title.equals(selectedTitle) && !title.equals(alreadySelectedTitle)) {
                                newTitles.add(title);
                            }
                        }
                        mViewModel.setDropDownTitles(newTitles);
                    }
                });

                // Computed after the restore step, so an id cleared above for a missing building
                // no longer counts as a selection.
                boolean hasSelection = mViewModel.getLeftBuildingIdLiveData().getValue() != null
                        || mViewModel.getRightBuildingIdLiveData().getValue() != null;
                if (hasSelection) {
                    String leftSelectedTitle = binding.leftDrop.getText().toString();
                    String rightSelectedTitle = binding.rightDrop.getText().toString();
                    ArrayList<String> newTitles = new ArrayList<>();
                    for (String title : mViewModel.getAllDropDownTitles()) {
                        if (!title.equals(leftSelectedTitle) && !title.equals(rightSelectedTitle)) {
                            newTitles.add(title);
                        }
                    }
                    mViewModel.setDropDownTitles(newTitles);
                }

                // set default data
                if (!hasSelection && data.size() >= 1) {

                    // Defaults apply only when neither side is selected. The left side takes the
                    // first building and removes its title from the offered list.
                    BuildingItem leftItem = data.get(0);
                    mViewModel.setLeftBuildingIdLiveData(leftItem.getIdInt());
                    binding.leftDrop.setText(finalDropDownTitles.get(0), false);

                    String alreadySelectedTitle = finalDropDownTitles.get(0);
                    ArrayList<String> newTitles = new ArrayList<>();
                    for (String title : mViewModel.getAllDropDownTitles()) {
                        if (!title.equals(alreadySelectedTitle)) {
                            newTitles.add(title);
                        }
                    }
                    mViewModel.setDropDownTitles(newTitles);
                }

                // With two or more buildings, the right side takes the second one unless its id
                // equals the first one's. The offered list is recomputed without both titles and
                // replaces the list set in the previous block.
                if (!hasSelection && data.size() >= 2) {
                    BuildingItem leftItem = data.get(0);
                    BuildingItem rightItem = data.get(1);

                    if (!Objects.equals(leftItem.getIdInt(), rightItem.getIdInt())) {
                        mViewModel.setRightBuildingIdLiveData(rightItem.getIdInt());
                        binding.rightDrop.setText(finalDropDownTitles.get(1), false);
                    }

                    String alreadySelectedLeftTitle = finalDropDownTitles.get(0);
                    String alreadySelectedRightTitle = finalDropDownTitles.get(1);
                    ArrayList<String> newTitles = new ArrayList<>();
                    for (String title : mViewModel.getAllDropDownTitles()) {
                        if (!title.equals(alreadySelectedLeftTitle) && !title.equals(alreadySelectedRightTitle)) {
                            newTitles.add(title);
                        }
                    }
                    mViewModel.setDropDownTitles(newTitles);
                }
            }
        });

        // Null block lists are ignored, so the previous list stays on screen.
        mViewModel.getComparisonBlocksLiveData().observe(getViewLifecycleOwner(), blocks -> {
            if (blocks != null) {
                prepareComparisonRecyclerView(blocks);
            }
        });
    }

}
