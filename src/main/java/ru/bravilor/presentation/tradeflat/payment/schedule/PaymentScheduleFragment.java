/*
 * Shows the payment schedule of one trade and switches the screen between three states: a shimmer
 * preloader, the content (paid and remaining totals above a list of payments), and the base
 * class's empty screen. Each of showPreloader, showContent and showEmpty makes its own state
 * visible and hides the other two. processIntent reads the trade id from the arguments and calls
 * loadUniversalCard, which posts it as "trade_id" in a JSON body. The result comes back
 * asynchronously in GetPaymentScheduleListener, which stores it in schedule and calls
 * setupSchedule, or falls back to the empty screen. The retry button on the empty screen calls
 * loadUniversalCard again with the stored tradeId.
 */
package ru.bravilor.presentation.tradeflat.payment.schedule;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.gson.JsonObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import ru.bravilor.R;
import ru.bravilor.data.base.remote.ApiResponse;
import ru.bravilor.data.base.remote.client.APIClient;
import ru.bravilor.data.oldapi.response.PaymentSchedule;
import ru.bravilor.data.oldapi.response.Trade;
import ru.bravilor.presentation.MainActivity;
import ru.bravilor.presentation.base.fragment.BaseFragment;
import ru.bravilor.presentation.myobjects.PaymentInfoScreenDestination;

public class PaymentScheduleFragment extends BaseFragment {

    @BindView(R.id.content)
    LinearLayout content;
    @BindView(R.id.payments)
    RecyclerView payments;
    @BindView(R.id.payed_total)
    TextView payedTotal;
    @BindView(R.id.left_to_pay)
    TextView leftToPay;
    @BindView(R.id.tool_bar_info)
    ImageButton toolBarInfo;
    /**
     * Set in processIntent from the arguments; read by every load, including retries.
     * Bundle.getString gives null when the key is absent, and that null is then sent as is.
     */
    protected String tradeId;
    @BindView(R.id.preload)
    ShimmerFrameLayout preload;
    @BindView(R.id.tool_bar_back)
    ImageButton toolBarBack;

    /**
     * Holds the last successful result. It is cleared in processIntent and replaced only in
     * onResponse.
     */
    private PaymentSchedule schedule;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View v = inflater.inflate(R.layout.payment_schedule_fragment, container, false);

        // Binding here fills every @BindView field before onViewCreated runs, and the methods
        // below use those fields without null checks.
        ButterKnife.bind(this, v);

        return v;

    }

    /**
     * Assumes the host activity is MainActivity; the cast throws for any other host.
     */
    @OnClick
    void onToolBarBackClick(View v) {
        ((MainActivity) requireActivity()).localNavController.navigateUp();
    }

    @OnClick
    void onToolBarInfoClick(View v) {
        ((MainActivity) requireActivity()).localNavController.navigate(PaymentInfoScreenDestination.INSTANCE.getRoute());
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The retry listener is attached before the first load, so a failed request can already
        // offer a retry.
        setEmptySomethingWentWrong();
        processIntent();
    }

    protected void processIntent() {
        // The shimmer goes up before the fields are cleared, so the user never sees blanked
        // content.
        showPreloader();

        Bundle extras = getArguments();

        //Сброс значений
        adapter = null;
        schedule = null;
        payedTotal.setText("");
        leftToPay.setText("");
        payments.setAdapter(null);

        //Проверка входящей сделки
        if (extras != null) {
            tradeId = extras.getString(Trade.ID_ATTRIBUTE);

            loadUniversalCard();
        } else {
            // With no arguments there is nothing to request, so the empty screen shows at once and
            // no network call is made.
            showEmpty();
        }

    }

    /**
     * Each call, including a retry from the empty screen, shows the preloader again and enqueues a
     * new request; the result goes only to a fresh GetPaymentScheduleListener.
     */
    protected void loadUniversalCard(){
        JsonObject json = new JsonObject();
        showPreloader();
        GetPaymentScheduleListener listener = new GetPaymentScheduleListener();
        json.addProperty("trade_id", tradeId);
        APIClient.getPnApi(requireContext()).getContractPaymentSchedule(json).enqueue(listener);
    }

    /**
     * A new adapter is built on each successful load rather than updating the old one.
     */
    private PaymentScheduleListAdapter adapter;

    @Override
    public void setEmptySomethingWentWrong() {
        super.setEmptySomethingWentWrong();
        // emptyListReset comes from the base class and may be absent from the layout, hence the
        // null check.
        if (emptyListReset != null) {
            emptyListReset.setOnClickListener(view -> loadUniversalCard());
        }
    }

    /**
     * Counterpart of showPreloader; reached only from setupSchedule when the schedule has at least
     * one item.
     */
    protected void showContent() {
        //Прячем шиммер
        preload.stopShimmer();
        preload.setVisibility(View.GONE);

        //Прячем пустой экран
        if (emptyListWrap != null) {
            emptyListWrap.setVisibility(View.GONE);
        }

        //Показываем основной контент
        content.setVisibility(View.VISIBLE);
    }

    /**
     * Reached with no arguments, on a failed or unexpected response, and when the schedule list is
     * null or empty.
     */
    protected void showEmpty() {

        //Показываем пустой экран
        if (emptyListWrap != null) {
            emptyListWrap.setVisibility(View.VISIBLE);
        }

        //Прячем основной контент и шиммер
        preload.stopShimmer();
        preload.setVisibility(View.GONE);
        content.setVisibility(View.GONE);
    }

    protected void showPreloader() {
        //Показываем шиммер
        preload.startShimmer();
        preload.setVisibility(View.VISIBLE);

        //Прячем пустой экран и основной контент
        content.setVisibility(View.GONE);
        if (emptyListWrap != null) {
            emptyListWrap.setVisibility(View.GONE);
        }
    }

    /**
     * isAdded is checked first because requireContext and getString throw once the fragment is
     * detached. A result with an empty item list counts as empty, so the totals are shown only
     * next to at least one payment.
     */
    private void setupSchedule() {
        if (isAdded()) {
            if (schedule != null && schedule.getSchedule() != null && !schedule.getSchedule().isEmpty()) {
                adapter = new PaymentScheduleListAdapter(requireContext(), schedule.getSchedule());

                leftToPay.setText(getString(R.string.label_rub, schedule.getRemainderFormatted()));
                payedTotal.setText(getString(R.string.label_rub, schedule.getIntroducedFormatted()));
                payments.setAdapter(adapter);
                showContent();
            } else {
                showEmpty();
            }
        }
    }

    /**
     * A non-static inner class, so it reaches the fragment's fields and views directly.
     */
    private class GetPaymentScheduleListener implements Callback<ApiResponse<PaymentSchedule>> {
        @Override
        public void onFailure(Call<ApiResponse<PaymentSchedule>> call, Throwable t) {
            // A null view means the view was destroyed while the request was in flight and its
            // bound fields are gone, so the result is dropped.
            if (getView() == null) {
                return;
            }
            processFailedApiResponse(call, t);
            showEmpty();
        }

        @Override
        public void onResponse(Call<ApiResponse<PaymentSchedule>> call, Response<ApiResponse<PaymentSchedule>> response) {
            if (getView() == null) {
                return;
            }
            ApiResponse<PaymentSchedule> body = response.body();
            // Content is shown only for an HTTP success with a body and a non-null result. Any
            // other case goes to the base class's handler and then to the empty screen.
            if (response.isSuccessful() && body != null && body.getResult() != null) {
                schedule = body.getResult();
                setupSchedule();
            } else {
                processUnexpectedApiResponse(call, response);
                showEmpty();
            }
        }
    }

}
