/*
 * Shows the document signing step bound to the parent's view model, with a PDF view pager in its
 * layout. When the view is torn down, a PDFPagerAdapter on that pager is closed before the
 * superclass runs, so the opened PDF is released together with the view.
 */
package ru.bravilor.presentation.reservation;

import es.voghdev.pdfviewpager.library.adapter.PDFPagerAdapter;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewpager.widget.PagerAdapter;

import ru.bravilor.R;
import ru.bravilor.databinding.FragmentReservationSignBinding;
import ru.bravilor.presentation.base.fragment.BaseFragment;

public class ReservationSignFragment extends BaseFragment {

  private ReservationViewModel mViewModel;
  private FragmentReservationSignBinding binding;

  public static ReservationSignFragment newInstance() {
    return new ReservationSignFragment();
  }

  @Override
  public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container,
      Bundle savedInstanceState) {
    binding = DataBindingUtil.inflate(inflater, R.layout.fragment_reservation_sign, container, false);
    return binding.getRoot();
  }

  @Override
  public void onDestroyView() {
    // instanceof is false for a null adapter, so nothing is closed if no PDF was ever set.
    PagerAdapter adapter = binding.pdfViewPager.getAdapter();
    if (adapter instanceof PDFPagerAdapter) {
      ((PDFPagerAdapter) adapter).close();
    }
    super.onDestroyView();
  }

  @Override
  public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);

    // All other behaviour comes from the layout bindings to this shared view model.
    mViewModel = new ViewModelProvider(requireParentFragment()).get(ReservationViewModel.class);

    binding.setViewModel(mViewModel);
    binding.setLifecycleOwner(getViewLifecycleOwner());
  }
}
