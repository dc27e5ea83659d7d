/*
 * Shows the payment history of one trade: the totals paid and remaining, a list of payments and an
 * optional info button. processIntent runs on view creation, resets earlier state and reads the
 * trade id from the arguments. loadUniversalCard posts that id to the contract payment history
 * endpoint, and setupHistory fills the views from the response. showPreloader, showContent and
 * showEmpty toggle three visibility states. The base fragment's retry control calls
 * loadUniversalCard again with the same trade id.
 */
package ru.bravilor.presentation.tradeflat.payment.history;

import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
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
import ru.bravilor.data.oldapi.response.PaymentHistory;
import ru.bravilor.data.oldapi.response.Trade;
import ru.bravilor.presentation.MainActivity;
import ru.bravilor.presentation.base.fragment.BaseFragment;

public class PaymentHistoryFragment extends BaseFragment {
    @BindView(R.id.content) LinearLayout content;
    @BindView(R.id.preload) ShimmerFrameLayout preload;
    @BindView(R.id.payments) RecyclerView payments;
    @BindView(R.id.tool_bar_info) ImageButton toolBarInfo;
    @BindView(R.id.tool_bar_back) ImageButton toolBarBack;
    @BindView(R.id.payed_total) TextView payedTotal;
    @BindView(R.id.left_to_pay) TextView leftToPay;

    /**
     * history holds the last successful response and is also read by the info button.
     */
    private PaymentHistoryListAdapter adapter;
    private PaymentHistory history;
    /**
     * Kept after processIntent so the retry control can repeat the same request.
     */
    protected String tradeId;

    public PaymentHistoryFragment() {
    }

    /**
     * Shows the shimmer, then enqueues a request whose body is a JSON object with the single
     * property trade_id.
     */
    protected void loadUniversalCard() {
        JsonObject request = new JsonObject();
        showPreloader();

        Callback<ApiResponse<PaymentHistory>> responseCallback = new Callback<ApiResponse<PaymentHistory>>() {
            @Override
            public void onResponse(Call<ApiResponse<PaymentHistory>> call, Response<ApiResponse<PaymentHistory>> response) {
                // The response may arrive after the view is destroyed; returning here keeps the
                // callback away from views that are no longer bound.
                if (getView() == null) {
                    return;
                }
                ApiResponse<PaymentHistory> body = response.body();
                // A non-2xx status, empty body or missing result goes to the base fragment's
                // handler and ends in the empty state.
                if (response.isSuccessful() && (body != null) && (body.getResult() != null)) {
                    history = body.getResult();
                    setupHistory();
                } else {
                    processUnexpectedApiResponse(call, response);
                    showEmpty();
                }
            }

            @Override
            public void onFailure(Call<ApiResponse<PaymentHistory>> call, Throwable t) {
                if (getView() == null) {
                    return;
                }
                processFailedApiResponse(call, t);
                showEmpty();
            }
        };

        request.addProperty("trade_id", tradeId);
        Call<ApiResponse<PaymentHistory>> call = APIClient.getPnApi(requireContext()).getContractPaymentHistory(request);
        call.enqueue(responseCallback);
    }

    private void setupHistory() {
        // An empty payment list is shown as the empty state rather than as an empty table.
        if ((history == null) || (history.getHistory() == null) || (history.getHistory().isEmpty())) {
            showEmpty();
        } else {
            // A fresh adapter is built for each response rather than the old one being updated.
            adapter = new PaymentHistoryListAdapter(requireContext(), history.getHistory());
            // Both totals use the same ruble format resource, filled with amounts the server has
            // already formatted.
            leftToPay.setText(getString(R.string.format_n_ruble, history.getRemainderFormatted()));
            payedTotal.setText(getString(R.string.format_n_ruble, history.getIntroducedFormatted()));
            payments.setAdapter(adapter);
            // The info button appears only when the response carries non-empty info text.
            if (!TextUtils.isEmpty(history.getInfo())) {
                toolBarInfo.setVisibility(View.VISIBLE);
            } else {
                toolBarInfo.setVisibility(View.GONE);
            }
            showContent();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_payment_history, container, false);
        ButterKnife.bind(this, v);
        return v;
    }

    @OnClick(R.id.tool_bar_back) void onToolBarBackClick(View v) {
        ((MainActivity) requireActivity()).localNavController.navigateUp();
    }

    /**
     * Does nothing before a response arrives; otherwise it opens a dialog with an empty title
     * showing the info text.
     */
    @OnClick(R.id.tool_bar_info) void onToolBarInfoClick(View v) {
        if (history != null) {
            showInfoDialog("", history.getInfo());
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setEmptySomethingWentWrong();
        processIntent();
    }

    protected void processIntent() {
        // Clears everything from an earlier history before loading, so stale totals and rows never
        // show alongside a new request.
        showPreloader();
        // получение данных из аргументов
        Bundle arguments = getArguments();
        adapter = null;
        history = null;
        payments.setAdapter(null);
        payedTotal.setText("");
        leftToPay.setText("");
        toolBarInfo.setVisibility(View.GONE);
        if (arguments != null) {
            tradeId = arguments.getString(Trade.ID_ATTRIBUTE);
            loadUniversalCard();
        } else {
            showEmpty();
        }
    }

    @Override
    public void setEmptySomethingWentWrong() {
        super.setEmptySomethingWentWrong();
        if (emptyListReset != null) {
            // Retry reloads with the stored tradeId; the listener is attached only if the base
            // layout provides the reset view.
            emptyListReset.setOnClickListener(view -> loadUniversalCard());
        }
    }

    protected void showPreloader() {
        preload.startShimmer();
        preload.setVisibility(View.VISIBLE);
        content.setVisibility(View.GONE);
        if (emptyListWrap != null)
            emptyListWrap.setVisibility(View.GONE);
    }

    protected void showContent() {
        preload.stopShimmer();
        preload.setVisibility(View.GONE);
        content.setVisibility(View.VISIBLE);
        if (emptyListWrap != null)
            emptyListWrap.setVisibility(View.GONE);
    }

    protected void showEmpty() {
        if (emptyListWrap != null)
            emptyListWrap.setVisibility(View.VISIBLE);
        preload.stopShimmer();
        preload.setVisibility(View.GONE);
        content.setVisibility(View.GONE);
    }

    /**
     * Only the positive button is set; it is labelled OK and just dismisses the dialog.
     */
    protected void showInfoDialog(String title, String message) {
        showDialog(title, message, null, null,
                getString(R.string.button_text_ok),
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                },
                null, false);
    }
}
