/*
 * Lists purchases in a RecyclerView, using a view model scoped to the activity. Each onResume asks
 * the view model to reload. The LiveData observer, registered in onViewCreated against the view
 * lifecycle, passes each successful result to prepareRecyclerView. That method builds the adapter
 * once and, on later results, replaces its data.
 */
package ru.bravilor.presentation.myobjects.buy;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProvider;

import java.util.ArrayList;

import ru.bravilor.R;
import ru.bravilor.data.oldapi.response.Purchase;
import ru.bravilor.databinding.FragmentMyFlatsBuyBinding;
import ru.bravilor.presentation.base.fragment.BaseFragment;

public class MyFlatsBuyFragment extends BaseFragment {

    private BuyListAdapter mAdapter;

    private MyFlatsBuyViewModel mViewModel;

    private FragmentMyFlatsBuyBinding binding;

    public static MyFlatsBuyFragment newInstance() {
        return new MyFlatsBuyFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_my_flats_buy, container, false);
        return binding.getRoot();
    }

    @Override
    public void onResume() {
        // Runs on every resume, after onViewCreated has set mViewModel, so coming back to the
        // screen refreshes the list.
        mViewModel.loadFlatsData();
        super.onResume();
    }

    private void prepareRecyclerView(ArrayList<Purchase> list) {
        // The adapter field outlives the view. After the view is recreated, the new RecyclerView
        // has no adapter, and the identity check below attaches the existing one.
        if (mAdapter == null) {
            mAdapter = new BuyListAdapter(getContext(), list, mViewModel);
            binding.rvOffers.setAdapter(mAdapter);
            binding.rvOffers.setDrawingCacheEnabled(true);
            binding.rvOffers.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);
            mAdapter.notifyDataSetChanged();

        } else {
            mAdapter.replace(list);
            if (binding.rvOffers.getAdapter() != mAdapter) {
                binding.rvOffers.setAdapter(mAdapter);
            }
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Scoped to the activity, so the adapter and this fragment use the same view model
        // instance.
        mViewModel = new ViewModelProvider(requireActivity()).get(MyFlatsBuyViewModel.class);
        binding.setViewModel(mViewModel);
        binding.setLifecycleOwner(getViewLifecycleOwner());
        mViewModel.getPurchaseLiveData().observe(getViewLifecycleOwner(), resource -> {
            // Null or unsuccessful resources are ignored, and the current list stays as it is.
            if (resource != null && resource.isSuccess()) {
                ArrayList<Purchase> list = resource.getData();
                prepareRecyclerView(list);
            }
        });
    }
}
