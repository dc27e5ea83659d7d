/*
 * Shows the card for one trade, loaded by its id. onViewCreated calls processIntent, which reads
 * the id, title, subtitle and an optional image from the arguments and shows them at once, then
 * calls loadFlatCard. loadFlatCard posts the id to the API, and a successful response is stored in
 * the shared trade field before fillCard runs. fillCard calls each fill method in turn; each fills
 * one section from trade and hides that section when it has no data. A failed load shows an error
 * state whose retry button reloads the card, or goes back when there is no id.
 */
package ru.bravilor.presentation.tradeflat.setlflat;

import android.content.res.Resources;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Pair;
import android.view.View;
import android.view.WindowInsets;
import android.widget.ArrayAdapter;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.Optional;

import com.google.gson.JsonObject;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import ru.bravilor.R;
import ru.bravilor.data.base.remote.ApiResponse;
import ru.bravilor.data.base.remote.client.APIClient;
import ru.bravilor.data.oldapi.response.CardButton;
import ru.bravilor.data.oldapi.response.DevInfo;
import ru.bravilor.data.oldapi.response.Image;
import ru.bravilor.data.oldapi.response.Trade;
import ru.bravilor.presentation.MainActivity;
import ru.bravilor.presentation.base.activity.CardFragment;
import ru.bravilor.presentation.base.recycler.FlatParamsAdapter;
import ru.bravilor.presentation.ext.NavigationKt;
import ru.bravilor.presentation.myobjects.PaymentScheduleScreenDestination;
import ru.bravilor.presentation.search.TextDestination;
import ru.bravilor.presentation.utils.TextHelper;
import ru.bravilor.presentation.widgets.NonScrollListView;

public class SetlFlatCardFragment extends CardFragment {

    @BindView(R.id.cardFlatParams) protected TextView cardFlatParams;
    @BindView(R.id.cardFlatBuilding) protected TextView cardFlatBuilding;
    @BindView(R.id.flatShowDate) protected TextView flatShowDate;

    @BindView(R.id.closestEventsWrap) protected LinearLayout closestEventsWrap;

    @BindView(R.id.cardMortgagePay) protected CardView cardMortgagePay;
    @BindView(R.id.mortgagePaySum) protected TextView mortgagePaySum;
    @BindView(R.id.mortgagePayDate) protected TextView mortgagePayDate;
    @BindView(R.id.mortgageImageButton) protected ImageButton mortgageImageButton;

    @BindView(R.id.cardFlatShow) protected CardView cardFlatShow;

    @BindView(R.id.cardObjectDevInfo) protected LinearLayout cardObjectDevInfo;
    @BindView(R.id.devInfoButton) protected LinearLayout devInfoButton;
    @BindView(R.id.devInfo) protected TextView devInfo;
    @BindView(R.id.devInfoDate) protected TextView devInfoDate;

    @BindView(R.id.cardObjectParamsWrap) protected LinearLayout cardObjectParamsWrap;
    @BindView(R.id.cardObjectParamsButton) protected LinearLayout cardObjectParamsButton;
    @BindView(R.id.cardObjectParamsButtonImage) protected ImageButton cardObjectParamsButtonImage;
    @BindView(R.id.cardObjectParamsList) protected NonScrollListView cardObjectParamsList;

    @BindView(R.id.cardTransferWrap) protected LinearLayout cardTransferWrap;
    @BindView(R.id.cardTransferButton) protected LinearLayout cardTransferButton;
    @BindView(R.id.cardTransferButtonImage) protected ImageButton cardTransferButtonImage;
    @BindView(R.id.cardTransferParamsList) protected NonScrollListView cardTransferParamsList;

    @BindView(R.id.setlButtonListView) protected NonScrollListView setlButtonListView;
    @BindView(R.id.setlPaymentButtonListWrap) protected LinearLayout setlPaymentButtonListWrap;
    @BindView(R.id.setlPaymentButtonListView) protected NonScrollListView setlPaymentButtonListView;

    @BindView(R.id.setlLogo) protected ImageView setlLogo;

    /**
     * Set from the arguments in processIntent; if it is null, nothing is loaded and the retry
     * button in the error state pops back instead of reloading.
     */
    protected String tradeId;
    /**
     * Set only in a successful loadFlatCard response. The fill methods reached from fillCard read
     * it, so they depend on it being set first.
     */
    protected Trade trade;

    /**
     * Both adapters are replaced with new instances on every fillButtons call rather than updated
     * in place.
     */
    SetlCardButtonsAdapter mSetlButtonAdapter;
    SetlCardButtonsAdapter mSetlPaymentButtonAdapter;

    @Override
    public Integer getLayout() {
        return R.layout.setl_flat_card;
    }

    @Override
    protected Integer getExpandedColor() {
        return null;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        setStatusBarParams();

        // The back arrow is wired before any data arrives, so it works in the loading and error
        // states too; fillCard sets the same handler again.
        if (toolBarBack != null) {
            toolBarBack.setOnClickListener(v -> ((MainActivity) requireActivity()).localNavController.popBackStack());
        }
        processIntent();
    }

    protected void processIntent() {
        Bundle args = getArguments();

        // These are cleared first, so a missing arguments bundle leaves the header empty and
        // tradeId null, which leads to the error state below.
        tradeId = null;
        title = null;
        subtitle = null;

        if (args != null) {
            // The enter transition is held until an image is ready. Without an image, or with an
            // image but no transition name, it is resumed right away in this method; when a
            // transition name is given, it is not resumed here.
            requireActivity().supportPostponeEnterTransition();

            tradeId = args.getString(Trade.ID_ATTRIBUTE);
            title = args.getString("title");
            subtitle = args.getString("subtitle");
            final String imageUrl = args.getString("image");
            if (!TextUtils.isEmpty(imageUrl)) {
                final String transitionName = args.getString("image_transition_name");
                // The passed image is shown as a one-item gallery with the default alt text while
                // the trade loads; fillCard later replaces it with the trade's photos.
                setGallery(
                        new ArrayList<Image>() {{
                            String alt = getString(R.string.default_image_alt);
                            add(new Image(imageUrl, alt));
                        }},
                        false,
                        transitionName,
                        null
                );
                if (transitionName == null) {
                    requireActivity().supportStartPostponedEnterTransition();
                }
            } else {
                requireActivity().supportStartPostponedEnterTransition();
            }
        }
        // The header shows the title and subtitle from the arguments until fillCard replaces them
        // with the trade's own values.
        setVHeader();

        if (tradeId != null) {
            loadFlatCard();
        } else {
            showEmptySomethingWentWrong();
        }
    }

    /**
     * Sends the JSON body {"trade_id": tradeId} to getFlatContract. The preloader stays on until
     * the callback switches to the content or to the error state.
     */
    protected void loadFlatCard() {
        showPreloader();
        JsonObject bodyJson = new JsonObject();
        bodyJson.addProperty("trade_id", tradeId);
        APIClient.getPnApi(requireContext()).getFlatContract(bodyJson).enqueue(new Callback<ApiResponse<Trade>>() {
            @Override
            public void onResponse(@NonNull Call<ApiResponse<Trade>> call, @NonNull Response<ApiResponse<Trade>> response) {
                // The response can arrive after the view has been destroyed, when the bound views
                // are no longer usable, so the result is dropped.
                if (getView() == null) {
                    return;
                }
                ApiResponse<Trade> apiResponse = response.body();
                // An HTTP success whose body or result is null is handled the same way as an error
                // status: the error state is shown and the response is passed on for handling.
                if (response.isSuccessful() && apiResponse != null && apiResponse.getResult() != null) {
                    trade = apiResponse.getResult();
                    fillCard();
                    showContent();
                } else {
                    showEmptySomethingWentWrong();
                    processUnexpectedApiResponse(call, response);
                }
            }

            @Override
            public void onFailure(@NonNull Call<ApiResponse<Trade>> call, @NonNull Throwable t) {
                if (getView() == null) {
                    return;
                }
                processFailedApiResponse(call, t);
                showEmptySomethingWentWrong();
            }
        });
    }

    /**
     * Every section is filled before the title and subtitle are taken from the trade and the
     * header is redrawn. The scroll view is then shown and the app bar laid out again.
     */
    protected void fillCard() {
        if (toolBarBack != null) {
            toolBarBack.setOnClickListener(view -> {
                MainActivity mainActivity = (MainActivity) requireActivity();
                mainActivity.localNavController.popBackStack();
            });
        }

        final Resources resources = getResources();

        // The trade's photos replace the single image from the arguments, and no transition name
        // is passed.
        setGallery(trade.getPhotos(), false, null, null);

        setSubtitle(resources.getString(R.string.contract_number, trade.getContract()));

        fillDescription();
        fillEvents();
        fillDevInfo();
        fillObjectParams();
        fillTransferParams();
        fillButtons();

        title = trade.getTitle();
        subtitle = trade.getObject_title();
        setVHeader();
        cardNestedScrollView.setVisibility(View.VISIBLE);
        updateAppbar();
    }

    protected void fillDescription() {
        // The first line nests the contract description, built from the trade number, into
        // object_title together with the building title.
        cardFlatParams.setText(
                getString(
                        R.string.object_title,
                        getString(R.string.contract_description, trade.getNumber()),
                        trade.getBuilding_title()
                )
        );
        cardFlatBuilding.setText(trade.getObject_title());
    }

    protected void fillEvents() {
        // The show card is always hidden on this screen, and flatShowDate is never filled.
        cardFlatShow.setVisibility(View.GONE);

        // The wrapper and the payment card are shown only when there is a positive installment sum
        // and also an end date. For example, a sum of 0 with a date set hides both, although the
        // date line inside is still made visible below.
        final boolean haveSchedule =
                trade.getInstallment_pay() != null
                        && trade.getInstallment_pay() > 0
                        && trade.getInstallment_pay_date_to() != null;
        closestEventsWrap.setVisibility(haveSchedule ? View.VISIBLE : View.GONE);
        cardMortgagePay.setVisibility(haveSchedule ? View.VISIBLE : View.GONE);

        // Платеж по мортгаге
        if (
                trade.getInstallment_pay() != null
                        && trade.getInstallment_pay() > 0) {
            mortgagePaySum.setVisibility(View.VISIBLE);
            mortgagePaySum.setText(getString(R.string.installment_pay, trade.getInstallment_payFormatted()));
        } else {
            mortgagePaySum.setVisibility(View.GONE);
        }

        // The date line is shown or hidden on its own, separately from the sum line.
        if (trade.getInstallment_pay_date_to() != null) {
            mortgagePayDate.setVisibility(View.VISIBLE);
            mortgagePayDate.setText(trade.getInstallment_pay_date_toFormatted());
        } else {
            mortgagePayDate.setVisibility(View.GONE);
        }

        // Флаг, что расписание есть
        if (trade.getHas_payment_schedule() != null && trade.getHas_payment_schedule()) {
            cardMortgagePay.setOnClickListener(view -> {
                // The card's own context is cast to MainActivity to reach its localNavController.
                MainActivity mainActivity = (MainActivity) view.getContext();
                Bundle args = new PaymentScheduleScreenDestination.PaymentScheduleScreenArgs(trade.getTrade_id()).toArgumentsBundle();
                NavigationKt.navigate(
                        mainActivity.localNavController,
                        ru.bravilor.presentation.myobjects.PaymentScheduleScreenDestination.INSTANCE.getRoute(),
                        args,
                        null,
                        null
                );
            });
            cardMortgagePay.setFocusable(true);
            cardMortgagePay.setClickable(true);
            mortgageImageButton.setVisibility(View.VISIBLE);
        } else {
            cardMortgagePay.setFocusable(false);
            cardMortgagePay.setClickable(false);
            mortgageImageButton.setVisibility(View.GONE);
        }
    }

    /**
     * Wired to devInfoButton by the view binding class. It opens the text screen with the text of
     * the first dev_info entry after CDATA stripping. That button's section is visible only when
     * fillDevInfo found that text non-empty.
     */
    @OnClick
    @Optional
    void onCardDescriptionClick(View view) {
        Bundle args =
                new TextDestination.TextArgs(
                        getString(R.string.object_dev_info),
                        null,
                        TextHelper.stripCDATA(trade.getDev_info().get(0).getInfo()),
                        new Bundle()
                ).toArgumentsBundle();

        MainActivity activity = (MainActivity) requireActivity();
        NavigationKt.navigate(
                activity.localNavController,
                TextDestination.INSTANCE.getRoute(),
                args,
                null,
                null
        );
    }

    protected void fillDevInfo() {
        // Only the first entry counts. The section is hidden when the list is null or empty, or
        // when its first text is empty after CDATA stripping; the text shown below is the
        // unstripped info.
        if (
                trade.getDev_info() == null
                        || trade.getDev_info().isEmpty()
                        || TextHelper.stripCDATA(trade.getDev_info().get(0).getInfo()).isEmpty()
        ) {
            cardObjectDevInfo.setVisibility(View.GONE);
            return;
        }

        DevInfo devInfoObject = trade.getDev_info().get(0);
        devInfo.setText(devInfoObject.getInfo());
        devInfoDate.setText(devInfoObject.getDateFormatted());
        cardObjectDevInfo.setVisibility(View.VISIBLE);
    }

    protected void fillObjectParams() {
        // Each tap toggles the list's visibility. The arrow is turned to 180 degrees while the
        // list is open and back to 0 when it is closed.
        cardObjectParamsButton.setOnClickListener(view ->
        {
            if (cardObjectParamsList.getVisibility() == View.VISIBLE) {
                cardObjectParamsButtonImage.setRotation(0.0f);
                cardObjectParamsList.setVisibility(View.GONE);
            } else {
                cardObjectParamsButtonImage.setRotation(180.0f);
                cardObjectParamsList.setVisibility(View.VISIBLE);
            }
        });

        ArrayList<Pair<String, String>> objectParams = trade.getObjectParams(getResources());
        // With no parameters, the whole wrapper is hidden and no adapter is set, so the toggle
        // handler set above has nothing to open.
        if (objectParams == null || objectParams.isEmpty()) {
            cardObjectParamsWrap.setVisibility(View.GONE);
            return;
        }

        cardObjectParamsWrap.setVisibility(View.VISIBLE);
        ArrayAdapter<Pair<String, String>> objectParamsAdapter = new FlatParamsAdapter(
                requireContext(),
                R.layout.custom_params_row,
                objectParams
        );
        cardObjectParamsList.setAdapter(objectParamsAdapter);
        cardObjectParamsList.addFooterView(new View(requireContext()));
        objectParamsAdapter.notifyDataSetChanged();
        cardObjectParamsList.requestLayout();
    }

    /**
     * Works the same way as fillObjectParams, but with the trade's transfer parameters and the
     * transfer views.
     */
    protected void fillTransferParams() {
        cardTransferButton.setOnClickListener(view ->
        {
            if (cardTransferParamsList.getVisibility() == View.VISIBLE) {
                cardTransferButtonImage.setRotation(0.0f);
                cardTransferParamsList.setVisibility(View.GONE);
            } else {
                cardTransferButtonImage.setRotation(180.0f);
                cardTransferParamsList.setVisibility(View.VISIBLE);
            }
        });

        ArrayList<Pair<String, String>> transferParams = trade.getTransferParams(getResources());
        if (transferParams == null || transferParams.isEmpty()) {
            cardTransferWrap.setVisibility(View.GONE);
            return;
        }

        cardTransferWrap.setVisibility(View.VISIBLE);
        ArrayAdapter<Pair<String, String>> transferParamsAdapter = new FlatParamsAdapter(
                requireContext(),
                R.layout.custom_params_row,
                transferParams
        );
        cardTransferParamsList.setAdapter(transferParamsAdapter);
        cardTransferParamsList.addFooterView(new View(requireContext()));
        transferParamsAdapter.notifyDataSetChanged();
        cardTransferParamsList.requestLayout();
    }

    /**
     * The main list always starts with info and then adds construction, web_cam and on_map when
     * the trade allows them. For example, both flags false with latitude and longitude present
     * gives [info, on_map]. The payment list holds payment_history and then payment_schedule, each
     * only if its flag is true, and its wrapper is hidden when the list is empty.
     */
    @Override
    protected void fillButtons() {
        if (trade != null) {
            if (setlButtonListView != null) {
                ArrayList<CardButton> buttons = new ArrayList<>();
                buttons.add(new CardButton("info", trade));
                if (trade.getHas_constructions()) {
                    buttons.add(new CardButton("construction", trade));
                }
                if (trade.getHas_web_cam()) {
                    buttons.add(new CardButton("web_cam", trade));
                }
                // The map button needs both coordinates; if either one is null, the button is left
                // out.
                if (trade.getLatDouble() != null && trade.getLonDouble() != null) {
                    buttons.add(new CardButton("on_map", trade));
                }
                mSetlButtonAdapter = new SetlCardButtonsAdapter(
                        requireContext(),
                        R.layout.setl_card_button_item,
                        buttons
                );
                setlButtonListView.setAdapter(mSetlButtonAdapter);
                setlButtonListView.setNestedScrollingEnabled(false);
                mSetlButtonAdapter.notifyDataSetChanged();
            }
            if (setlPaymentButtonListView != null) {
                ArrayList<CardButton> buttons = new ArrayList<>();
                if (trade.getHas_payment_history() != null && trade.getHas_payment_history()) {
                    buttons.add(new CardButton("payment_history", trade));
                }
                if (trade.getHas_payment_schedule() != null && trade.getHas_payment_schedule()) {
                    buttons.add(new CardButton("payment_schedule", trade));
                }
                if (buttons.isEmpty()) {
                    setlPaymentButtonListWrap.setVisibility(View.GONE);
                } else {
                    mSetlPaymentButtonAdapter = new SetlCardButtonsAdapter(
                            requireContext(),
                            R.layout.setl_card_button_item,
                            buttons
                    );
                    setlPaymentButtonListView.setAdapter(mSetlPaymentButtonAdapter);
                    setlPaymentButtonListView.setNestedScrollingEnabled(false);
                    mSetlPaymentButtonAdapter.notifyDataSetChanged();
                    setlPaymentButtonListWrap.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    @Override
    public void setEmptySomethingWentWrong() {
        super.setEmptySomethingWentWrong();

        if (emptyListReset != null) {
            // Retry reloads the card when an id is known; without one there is nothing to reload,
            // so it goes back instead.
            emptyListReset.setOnClickListener(view -> {
                if (tradeId != null) {
                    loadFlatCard();
                } else {
                    MainActivity mainActivity = (MainActivity) requireActivity();
                    mainActivity.localNavController.popBackStack();
                }
            });
        }
    }

    /**
     * The call button in the toolbar is shown only while the header is collapsed and is hidden
     * again when the header expands.
     */
    @Override
    protected void setHeaderCollapsed() {
        super.setHeaderCollapsed();

        if (toolBarCall != null) {
            toolBarCall.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void setHeaderExpanded() {
        super.setHeaderExpanded();

        if (toolBarCall != null) {
            toolBarCall.setVisibility(View.GONE);
        }
    }

    @Override
    protected void setStatusBarParamsViaInsets(WindowInsets insets) {
        super.setStatusBarParamsViaInsets(insets);

        // The cast requires setlLogo to sit directly in a CoordinatorLayout. Its top margin is set
        // to the top system window inset so the logo sits below the status bar, and the other
        // margins are kept.
        CoordinatorLayout.LayoutParams layoutParams = (CoordinatorLayout.LayoutParams) setlLogo.getLayoutParams();
        layoutParams.setMargins(
                layoutParams.leftMargin,
                insets.getSystemWindowInsetTop(),
                layoutParams.rightMargin,
                layoutParams.bottomMargin
        );
    }

    /**
     * The content is asked to lay out and redraw. forceLayout only marks the app bar for the next
     * layout pass and does not start one by itself.
     */
    protected void updateAppbar() {
        clContent.requestLayout();
        clContent.invalidate();

        appBarLayout.forceLayout();
    }
}
