/*
 * Drives the reservation screen from one view model. The fragment arguments supply a flat id and
 * an optional action, and the view model is built for that id; observers on its LiveData then run
 * the flow. The step value picks a child step for the container or a terminal dialog, and it also
 * starts or stops the countdown timer. A zero countdown, a load failure or missing arguments each
 * end in a dialog, and dismissing that dialog leaves for the user's objects screen.
 */
package ru.bravilor.presentation.reservation;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import butterknife.ButterKnife;

import com.yandex.metrica.YandexMetrica;

import ru.bravilor.R;
import ru.bravilor.databinding.FrReservationBinding;
import ru.bravilor.presentation.MainActivity;
import ru.bravilor.presentation.base.fragment.BaseFragment;
import ru.bravilor.presentation.base.viewmodel.MyViewModelFactory;

/**
 * Hosts the multi-step reservation flow for one flat; the shown child steps share its view model
 * through its scope, and the "step" value picks which child is shown in its container.
 */
public class ReservationFragment extends BaseFragment {

  private ReservationViewModel mViewModel;
  private FrReservationBinding binding;

  @Override
  public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container,
      Bundle savedInstanceState) {
    // Inflated with no parent and attachToRoot false; the fragment manager attaches the returned
    // root itself.
    binding = DataBindingUtil.inflate(getLayoutInflater(), R.layout.fr_reservation, null, false);
    ButterKnife.bind(this, binding.getRoot());
    return binding.getRoot();
  }

  @Override
  public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    setEmptySomethingWentWrong();
    processIntent();
    // The back arrow pops the activity's local navigation stack; child step transactions below are
    // never added to a back stack, so the whole flow is left at once rather than step by step.
    binding.toolBarBack
        .setOnClickListener(v -> ((MainActivity) requireActivity()).localNavController.popBackStack());
  }

  @SuppressWarnings("ConstantConditions")
  protected void processIntent() {
    if (getArguments() != null) {
      // The default of 0 makes a missing id behave like an explicit 0: the view model is never
      // created and the error dialog is shown.
      int flatId = getArguments().getInt("flat_id", 0);
      String action = getArguments().getString("action");

      if (flatId != 0) {
        MyViewModelFactory factory = new MyViewModelFactory(
            requireActivity().getApplication(),
            flatId
        );
        // Scoped to this fragment, where its child steps read it, with the flat id passed through the factory.
        mViewModel = new ViewModelProvider(this, factory).get(ReservationViewModel.class);

        if (action != null) {
          // Forwarded only when present; a null action leaves the view model's own default
          // untouched.
          mViewModel.setAction(action);
        }

        binding.setViewModel(mViewModel);
        binding.setLifecycleOwner(this);

        // A true flag stops the timer and then shows the error dialog; a false value does nothing.
        mViewModel.getLoadFailed().observe(getViewLifecycleOwner(), hasError -> {
          if (hasError) {
            mViewModel.destroyTimer();
            showDataFailedDialog();
          }
        });

        mViewModel.getFailedApiResponseLiveData().observe(getViewLifecycleOwner(),
            failedApiResponse -> {
              if (failedApiResponse != null) {
                processCommonFailedApiResponse(failedApiResponse);
              }
            });

        mViewModel.getReservedFlatLiveData().observe(getViewLifecycleOwner(), reservedFlat -> {
          // Copies the server's booking payment type into the current reservation fields object in
          // place, without posting a new LiveData value; nothing happens if the flat, its payment
          // type or the fields value is null.
          if (reservedFlat != null && reservedFlat.getE_booking_payment_type() != null) {
            if (mViewModel.getReservationFieldsLiveData().getValue() != null) {
              mViewModel.getReservationFieldsLiveData().getValue()
                  .setPaymentType(reservedFlat.getE_booking_payment_type());
            }
          }
        });

        // Timer handling runs before the null check, and setUpTimer ignores null itself. Example:
        // step 3 starts the timer and shows the sign step under tag "step3"; step 6 opens search
        // and finishes the activity; values outside -1..6 show nothing.
        mViewModel.getMediatorStep().observe(getViewLifecycleOwner(), step -> {

          setUpTimer(step, false);

          if (step != null) {
            BaseFragment fr;
            switch (step) {
              case -1:
                fr = null;
                showReservationOnReviewDialog();
                break;
              case 0:
                fr = null;
                showDataFailedDialog();
                break;
              case 1:
                fr = ReservationPayTypeFragment.newInstance();
                break;
              case 2:
                fr = ReservationPassportFragment.newInstance();
                break;
              case 3:
                fr = ReservationSignFragment.newInstance();
                break;
              case 4:
                fr = ReservationPayFragment.newInstance();
                break;
              case 5:
                fr = ReservationResultFragment.newInstance();
                // Reported each time step 5 is emitted, including repeats of the same value.
                YandexMetrica.reportEvent("page_booking_Congratulate");
                break;
              case 6:
                fr = null;
                startActivity(MainActivity.Companion.makeIntentSearch(requireContext()));
                // Finishing after starting search removes the reservation flow from the task, so
                // back does not return to it.
                requireActivity().finish();
                break;
              default:
                fr = null;
                break;
            }

            if (fr != null) {
              // Example: step 2 gives tag "step2". If a fragment with that tag is already visible,
              // the fresh instance from newInstance is dropped, so re-emitting the same step does
              // not rebuild the shown step.
              String tag = "step" + step;
              Fragment fragment = getChildFragmentManager().findFragmentByTag(tag);
              if (null == fragment || !fragment.isVisible()) {
                getChildFragmentManager()
                    .beginTransaction()
                    .replace(R.id.container, fr, tag)
                    .commit();
              }
            }
          }

        });

        mViewModel.getCountDownTime().observe(getViewLifecycleOwner(), time -> {
          // Only exactly 0L opens the timeout dialog; null or any remaining time is ignored.
          if (time != null && time.equals(0L)) {
            showTimeRunOutDialog();
          }
        });
      } else {
        showDataFailedDialog();
      }
    } else {
      showDataFailedDialog();
    }
  }

  /**
   * Steps 3 and 4 (documents and payment) start the timer, and every other known step from -1 to 6
   * destroys it. Null and unknown values leave it as it is. The silent flag passes through
   * unchanged; this class only calls with false.
   */
  protected void setUpTimer(Integer step, boolean silent) {
    if (step != null) {
      switch (step) {
        case 3:
          /*
          Шаг оформления документов
           */
        case 4:
          /*
          Шаг оплаты
           */
          mViewModel.setUpTimer(silent);
          break;
        case 5:
          /*
          Шаг успеха
           */
        case 6:
          /*
          Шаг конца бронирования
           */
        case 1:
          /*
          Шаг выбора программы
           */
        case 2:
          /*
          Шаг заполнения данных
           */
        case 0:
          /*
          Ошибка
           */
        case -1:
          /*
          Ошибка если вдруг статусы [на рассмотрении]
           */
          mViewModel.destroyTimer();
          break;
      }
    }
  }

  /**
   * One-button dialog: the button only dismisses, and the dismiss listener then opens the objects
   * screen in a new task over home and finishes the activity, so every dialog built here ends the
   * reservation flow.
   */
  protected void showAlertDialog(String title, String msg, String buttonLabel) {

    showDialog(title, msg,
        null,
        null,
        buttonLabel,
        (DialogInterface dialog, int w) -> dialog.dismiss(),
        dialog -> {
          Intent homeIntent = MainActivity.Companion.makeIntentMyObjects(requireContext());
          homeIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_TASK_ON_HOME);
          startActivity(homeIntent);
          requireActivity().finish();
        },
        false);
  }

  /*
  Диалог при возникновении ошибки
   */

  protected void showDataFailedDialog() {
    showAlertDialog(getString(R.string.sorry), getString(R.string.reservation_error),
        getString(R.string.goto_cart));
  }

  /*
  Диалог при отправке объекта
   */

  protected void showReservationOnReviewDialog() {
    // The analytics event is sent before the dialog is shown.
    YandexMetrica.reportEvent("page_booking_msg_Request_Successful");
    showAlertDialog(getString(R.string.attention), getString(R.string.reservation_success),
        getString(R.string.got_it));
  }

  /*
  Диалог при превышении времени бронирования
   */

  protected void showTimeRunOutDialog() {
    showAlertDialog(getString(R.string.sorry), getString(R.string.reservation_timeout),
        getString(R.string.goto_cart));
  }
}
