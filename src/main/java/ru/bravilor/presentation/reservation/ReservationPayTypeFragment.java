/*
 * Shows the program step. The flat from the parent's view model supplies its mortgage banks map,
 * whose values fill the list through ReservedFlatProgramAdapter. Post-loading toggles a shimmer on
 * the continue button.
 */
package ru.bravilor.presentation.reservation;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import java.util.ArrayList;
import java.util.Map;

import ru.bravilor.R;
import ru.bravilor.data.oldapi.response.EProgramItem;
import ru.bravilor.data.oldapi.response.Flat;
import ru.bravilor.databinding.FragmentReservationPayTypeBinding;
import ru.bravilor.presentation.base.fragment.BaseFragment;

public class ReservationPayTypeFragment extends BaseFragment {

  private ReservationViewModel mViewModel;
  private FragmentReservationPayTypeBinding binding;

  /**
   * Null until the first flat emission, then replaced with a new adapter on each emission.
   */
  @Nullable
  private ReservedFlatProgramAdapter mAdapter;

  public static ReservationPayTypeFragment newInstance() {
    return new ReservationPayTypeFragment();
  }

  /**
   * A null map gives an empty list. Items follow the map's values iteration order, which depends
   * on the map implementation. The view model is passed to the adapter too, and a new adapter
   * replaces the old one on each call.
   */
  private void prepareRecyclerView(Map<String, EProgramItem> eProgramItemMap) {
    ArrayList<EProgramItem> eProgramItemList = (eProgramItemMap != null) ?
        new ArrayList<>(eProgramItemMap.values()) :
        new ArrayList<>();

    mAdapter = new ReservedFlatProgramAdapter(getContext(),
        eProgramItemList,
        mViewModel);
    binding.programList.setAdapter(mAdapter);
    binding.programList.setNestedScrollingEnabled(false);
    mAdapter.notifyDataSetChanged();
  }

  @Override
  public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container,
      Bundle savedInstanceState) {
    binding = DataBindingUtil.inflate(inflater, R.layout.fragment_reservation_pay_type, container, false);
    return binding.getRoot();
  }

  @Override
  public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);

    // The parent's instance, so program choices land in the same state that the later steps read.
    mViewModel = new ViewModelProvider(requireParentFragment()).get(ReservationViewModel.class);

    binding.setViewModel(mViewModel);
    binding.setLifecycleOwner(getViewLifecycleOwner());

    mViewModel.getFlatLiveData().observe(getViewLifecycleOwner(), new Observer<Flat>() {
      @Override
      public void onChanged(Flat flat) {
        // A null flat also clears the list, through prepareRecyclerView(null).
        if (flat != null) {
          prepareRecyclerView(flat.getMortgageBanks());
        } else {
          prepareRecyclerView(null);
        }
      }
    });

    mViewModel.getPostLoading().observe(getViewLifecycleOwner(), new Observer<Boolean>() {
      @Override
      public void onChanged(Boolean aBoolean) {
        // Shimmer covers the continue button while a request is posting and is hidden otherwise.
        if (aBoolean) {
          binding.continueReservationWrap.showShimmer(true);
        } else {
          binding.continueReservationWrap.hideShimmer();
        }
      }
    });
  }
}
