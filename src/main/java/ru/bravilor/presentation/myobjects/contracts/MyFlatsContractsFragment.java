/*
 * Shows the user's contracts list, using a view model scoped to the hosting activity.
 * onViewCreated gets the view model and observes its contract list. Each list it emits goes to
 * prepareRecyclerView, which either builds the adapter or replaces the adapter's data. onResume
 * asks the view model to reload, so each return to the screen refreshes the list through that same
 * observer. onViewCreated runs before onResume, so mViewModel is already set when loadFlatsData is
 * called.
 */
package ru.bravilor.presentation.myobjects.contracts;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import java.util.ArrayList;

import ru.bravilor.R;
import ru.bravilor.data.oldapi.response.Concession;
import ru.bravilor.databinding.FragmentMyFlatsContractsBinding;
import ru.bravilor.presentation.base.fragment.BaseFragment;

public class MyFlatsContractsFragment extends BaseFragment {

    private FragmentMyFlatsContractsBinding binding;
    private MyFlatsContractsViewModel mViewModel;

    private ContractListAdapter mAdapter;


    public static MyFlatsContractsFragment newInstance() {
        return new MyFlatsContractsFragment();
    }

    /**
     * The adapter is built on the first non-empty emission for each view. After that the same adapter gets its
     * data replaced, so scroll state and holders are kept.
     */
    private void prepareRecyclerView(ArrayList<Concession> array){
        // mAdapter outlives the fragment's view. When the view is recreated, the new RecyclerView
        // has no adapter, so a fresh adapter is built and attached even though the old one still
        // exists.
        if (mAdapter == null || binding.rvOffers.getAdapter() == null) {
            mAdapter = new ContractListAdapter(getContext(), array, mViewModel);
            binding.rvOffers.setAdapter(mAdapter);
            binding.rvOffers.setNestedScrollingEnabled(false);

            binding.rvOffers.setDrawingCacheEnabled(true);
            binding.rvOffers.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);

            mAdapter.notifyDataSetChanged();
        } else {
            mAdapter.replace(array);
        }
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        binding = DataBindingUtil.inflate(layoutInflater, R.layout.fragment_my_flats_contracts, viewGroup, false);
        return binding.getRoot();
    }

    @Override
    public void onResume() {
        mViewModel.loadFlatsData();
        super.onResume();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Scoping to requireActivity gives every creation of this fragment within the same
        // activity the same view model instance.
        mViewModel = new ViewModelProvider(requireActivity()).get(MyFlatsContractsViewModel.class);

        binding.setViewModel(mViewModel);
        // The view lifecycle owner lets LiveData in the binding expressions update only while the
        // view exists.
        binding.setLifecycleOwner(getViewLifecycleOwner());

        // Observing with the view lifecycle owner detaches the observer when the view is
        // destroyed, so a later view does not get duplicate callbacks.
        mViewModel.getContractFlatsLiveData().observe(getViewLifecycleOwner(), new Observer<ArrayList<Concession>>() {
            @Override
            public void onChanged(ArrayList<Concession> array) {
                prepareRecyclerView(array);
            }
        });
    }
}
