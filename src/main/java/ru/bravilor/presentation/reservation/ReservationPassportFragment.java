/*
 * Runs the passport step on the parent's view model. Once passport data has loaded, the fields are
 * filled from it. A passport save result either shows a retry dialog or asks the view model to
 * create a deposit, and a failed deposit shows its own retry dialog. Each dialog clears its
 * LiveData on dismiss, so the stored failure is not replayed to the next observer. Post-loading
 * toggles a shimmer on the continue button, and an input mask checks the issuing-authority code as
 * it is typed.
 */
package ru.bravilor.presentation.reservation;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import ru.bravilor.R;
import ru.bravilor.databinding.FragmentReservationPassportBinding;
import ru.bravilor.presentation.base.fragment.BaseFragment;
import ru.bravilor.presentation.base.interfaces.IOnBackPressed;

import com.redmadrobot.inputmask.MaskedTextChangedListener;

/**
 * Passport step; it reads the view model of its parent, so it must run as a child of
 * ReservationFragment.
 */
public class ReservationPassportFragment extends BaseFragment implements IOnBackPressed {

  private ReservationViewModel mViewModel;
  private FragmentReservationPassportBinding binding;

  public static ReservationPassportFragment newInstance() {
    return new ReservationPassportFragment();
  }

  @Override
  public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container,
      Bundle savedInstanceState) {
    // Inflated against the container without attaching; the fragment manager adds the root.
    binding = DataBindingUtil.inflate(inflater, R.layout.fragment_reservation_passport, container, false);
    return binding.getRoot();
  }

  @Override
  public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);

    // requireParentFragment throws unless this runs as a child. The parent has already created the
    // instance with its factory, so the default provider returns that same object here.
    mViewModel = new ViewModelProvider(requireParentFragment()).get(ReservationViewModel.class);

    binding.setViewModel(mViewModel);
    binding.setLifecycleOwner(getViewLifecycleOwner());

    // Starts without shimmer until post-loading reports a request in flight.
    binding.continueReservationWrap.hideShimmer();

    // Null and false are ignored; only true copies the loaded passport data into the bound fields.
    mViewModel.getPassportDataLoaded().observe(getViewLifecycleOwner(), new Observer<Boolean>() {
      @Override
      public void onChanged(Boolean aBoolean) {
        if (aBoolean != null) {
          if (aBoolean) {
            mViewModel.updatePassportFields();
          }
        }
      }
    });

    mViewModel.getSetPassportLiveData().observe(getViewLifecycleOwner(), new Observer<Boolean>() {
      @Override
      public void onChanged(Boolean aBoolean) {
        // False means the save failed and shows a retry dialog, true goes on to the deposit, and
        // null does nothing.
        if (aBoolean != null && !aBoolean) {
          DialogInterface.OnClickListener p = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
              dialog.dismiss();
            }
          };

          DialogInterface.OnDismissListener d1 = new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
              // Clearing resets the save result so a later view does not show the same failure
              // again.
              mViewModel.clearSetPassportLiveData();
            }
          };

          showDialog(getString(R.string.sorry),
              getString(R.string.something_went_wrong),
              null,
              null,
              getString(R.string.try_again),
              p,
              d1);
        } else {
          // A successful save chains straight into deposit creation; this observer is the only
          // link between the two requests in this step.
          if (aBoolean != null) {
            // создаем и получаем заказ
              mViewModel.createDeposit();
          }
        }
      }
    });

    mViewModel.getPostLoading().observe(getViewLifecycleOwner(), new Observer<Boolean>() {
      @Override
      public void onChanged(Boolean aBoolean) {
        if (aBoolean) {
          binding.continueReservationWrap.showShimmer(true);
        } else {
          binding.continueReservationWrap.hideShimmer();
        }
      }
    });

    mViewModel.getCreateDepositLiveData().observe(getViewLifecycleOwner(), new Observer<Boolean>() {
      @Override
      public void onChanged(Boolean aBoolean) {
        if (aBoolean != null && !aBoolean) {
          DialogInterface.OnClickListener p = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
              dialog.dismiss();
            }
          };

          DialogInterface.OnDismissListener d = new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
              // Resets the deposit result on dismiss for the same reason as the passport result
              // above.
              mViewModel.clearCreateDepositLiveData();
            }
          };

          showDialog(getString(R.string.sorry),
              getString(R.string.something_went_wrong),
              null,
              null,
              getString(R.string.try_again),
              p,
              d);
        }
      }
    });

    // The mask comes from a string resource. The value listener gets a filled flag and shows the
    // fill-code error while the mask is incomplete, then clears it once complete.
    MaskedTextChangedListener reservationIssuingAuthorityIdFW =
        new MaskedTextChangedListener(getString(R.string.code_mask), binding.reservationRequestIssuingAuthorityId);
    reservationIssuingAuthorityIdFW.setValueListener(
        (filled, extractedValue, formattedValue) -> {
          if (!filled) {
            binding.reservationRequestIssuingAuthorityIdWrap
                .setError(getString(R.string.fill_code));
          } else {
            binding.reservationRequestIssuingAuthorityIdWrap.setError(null);
          }
        }
    );
    binding.reservationRequestIssuingAuthorityId.addTextChangedListener(
        reservationIssuingAuthorityIdFW);
    // The same listener also handles focus changes on the field.
    binding.reservationRequestIssuingAuthorityId
        .setOnFocusChangeListener(reservationIssuingAuthorityIdFW);

  }

  @Override
  public boolean onBackPressed() {
    // Local deposit state is cleared only when no request is posting (null counts as idle); the
    // method returns true in both cases.
    Boolean postLoading = mViewModel.getPostLoading().getValue();

    if (postLoading == null || !postLoading) {
      mViewModel.clearDepositLocal();
    }

    return true;
  }
}
