/*
 * Shows one trade as a list of label/value rows fetched from the server. onViewCreated wires the
 * retry and back actions, then processIntent reads the trade id from the arguments and
 * loadFlatCard posts it as trade_id. The asynchronous callback stores the returned Trade in the
 * shared trade field, and fillCard turns it into adapter rows. Three visibility states (preloader,
 * content and empty) are switched by the show methods, each hiding the other two. The empty block
 * comes from the base class and may be absent, so it is null-checked everywhere.
 */
package ru.bravilor.presentation.tradeflat.trade;

import android.os.BaseBundle;
import android.os.Bundle;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.gson.JsonObject;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import ru.bravilor.R;
import ru.bravilor.data.base.remote.ApiResponse;
import ru.bravilor.data.base.remote.client.APIClient;
import ru.bravilor.data.oldapi.response.Trade;
import ru.bravilor.presentation.MainActivity;
import ru.bravilor.presentation.base.fragment.BaseFragment;
import ru.bravilor.presentation.base.recycler.FlatParamsAdapter;
import ru.bravilor.presentation.widgets.NonScrollListView;

public class TradeInfoFragment extends BaseFragment {

    /**
     * Sent to the server as trade_id; set only from the arguments and reset to null at the start
     * of processIntent.
     */
    protected String tradeId;
    protected Trade trade;

    // region BindViews
    @BindView(R.id.preload)
    ShimmerFrameLayout preload;
    @BindView(R.id.content)
    LinearLayout content;
    @BindView(R.id.list_header_graph)
    NonScrollListView paramsList;
    @BindView(R.id.tool_back_btn)
    View toolBarBack;
    //endregion

    // region Card
    private void fillCard() {
        // A null trade shows the empty state instead of rows; the back listener below is set in
        // both cases.
        if (trade != null) {
            ArrayList<Pair<String, String>> params = trade.getTradeInfoParams(getResources());
            FlatParamsAdapter paramsAdapter = new FlatParamsAdapter(
                    requireContext(), R.layout.flat_params_list_item, params);
            paramsList.setAdapter(paramsAdapter);
            paramsList.addFooterView(new View(requireContext()));
            paramsAdapter.notifyDataSetChanged();
            paramsList.requestLayout();
            showContent();
        } else {
            showEmpty();
        }
        // Same back handler as in onViewCreated, popping the activity's local navigation stack;
        // the cast fails if the host is not MainActivity.
        toolBarBack.setOnClickListener((v) -> ((MainActivity) requireActivity()).localNavController.popBackStack());
    }

    protected void loadFlatCard() {
        showPreloader();
        JsonObject params = new JsonObject();
        params.addProperty("trade_id", tradeId);
        APIClient.getPnApi(requireContext()).getFlatContract(params).enqueue(
                new Callback<ApiResponse<Trade>>() {
                    @Override
                    public void onResponse(@NonNull Call<ApiResponse<Trade>> call,
                                           @NonNull Response<ApiResponse<Trade>> response) {
                        // The response can arrive after the view is destroyed, when the bound
                        // views are gone, so it is dropped then.
                        if (getView() == null) {
                            return;
                        }
                        ApiResponse<Trade> item = response.body();
                        // Success needs an HTTP 2xx, a parsed body and a non-null result; anything
                        // else, including a 2xx with an empty result, ends in the retry screen.
                        if (response.isSuccessful() && item != null && item.getResult() != null ) {
                            trade = item.getResult();
                            refreshCard(TradeInfoFragment.this);
                            showContent();
                        } else {
                            showEmptySomethingWentWrong();
                            processUnexpectedApiResponse(call, response);
                        }
                    }

                    @Override
                    public void onFailure(@NonNull Call<ApiResponse<Trade>> call,
                                          @NonNull Throwable t) {
                        if (getView() == null) {
                            return;
                        }
                        // Network or parsing failure: reported through the base class, then the
                        // retry screen is shown.
                        processFailedApiResponse(call, t);
                        showEmptySomethingWentWrong();
                    }
                });
    }

    /**
     * Static helper that only delegates to fillCard on the given fragment.
     */
    private static void refreshCard(TradeInfoFragment fragment) {
        fragment.fillCard();
    }
    //endregion

    // region Methods
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.trade_info_layout, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Installed before loading, so the retry button already calls loadFlatCard if the first
        // request fails.
        setEmptySomethingWentWrong();
        toolBarBack.setOnClickListener((v) -> ((MainActivity) requireActivity()).localNavController.popBackStack());
        processIntent();
    }

    @Override
    public void setEmptySomethingWentWrong() {
        super.setEmptySomethingWentWrong();
        // emptyListReset comes from the base class and may be null; retry reuses the current
        // tradeId.
        if (emptyListReset != null) {
            emptyListReset.setOnClickListener((view) -> loadFlatCard());
        }
    }
    //endregion

    protected void processIntent() {
        showPreloader();
        BaseBundle bundle = getArguments();
        // Clears the previous trade and rows so a reused view does not show stale data while the
        // new request runs.
        trade = null;
        tradeId = null;
        paramsList.setAdapter(null);
        // Without arguments nothing is requested; a bundle lacking the id still sends a request,
        // with a null trade_id.
        if (bundle != null) {
            tradeId = bundle.getString(Trade.ID_ATTRIBUTE);
            loadFlatCard();
        } else {
            showEmpty();
        }
    }

    // region Visibility
    protected void showPreloader() {
        preload.startShimmer();
        preload.setVisibility(View.VISIBLE);
        content.setVisibility(View.GONE);
        if (emptyListWrap != null) {
            emptyListWrap.setVisibility(View.GONE);
        }
    }

    protected void showContent() {
        preload.stopShimmer();
        preload.setVisibility(View.GONE);
        content.setVisibility(View.VISIBLE);
        if (emptyListWrap != null) {
            emptyListWrap.setVisibility(View.GONE);
        }
    }  
    
    protected void showEmpty() {
        if (emptyListWrap != null) {
            emptyListWrap.setVisibility(View.VISIBLE);
        }
        preload.stopShimmer();
        preload.setVisibility(View.GONE);
        content.setVisibility(View.GONE);
    }

    /**
     * Reinstalls the retry handler before revealing the empty block, so this empty state always
     * offers a reload.
     */
    protected void showEmptySomethingWentWrong() {
        setEmptySomethingWentWrong();
        showEmpty();
    }
    //endregion
}
