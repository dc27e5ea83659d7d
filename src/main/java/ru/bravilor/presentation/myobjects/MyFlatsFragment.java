/*
 * Runs a five-tab screen that swaps a child fragment into the R.id.top container, with the current
 * tab kept as a string key in MyFlatsViewModel. onViewCreated labels the CounterTab views,
 * pre-selects the position stored in TabPosSaver, and connects tab clicks to setTab. The tab
 * LiveData observer then highlights the tab, saves its position and replaces the child fragment.
 * Counters are reloaded on every onResume and shown as tab badges. Failed API responses from the
 * buy and contracts view models are reported to AppMetrica, and a non-cancelable alert dialog is
 * shown.
 */
package ru.bravilor.presentation.myobjects;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.util.Linkify;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import butterknife.ButterKnife;

import com.google.android.material.tabs.TabLayout;
import com.google.gson.JsonObject;
import com.yandex.metrica.YandexMetrica;

import java.util.Objects;

import retrofit2.Call;
import retrofit2.Response;

import ru.bravilor.R;
import ru.bravilor.data.base.NoConnectivityException;
import ru.bravilor.data.oldapi.response.Counters;
import ru.bravilor.data.oldapi.response.FailedApiResponse;
import ru.bravilor.databinding.FrMyFlatsBinding;
import ru.bravilor.presentation.MainActivity;
import ru.bravilor.presentation.analytics.Analytics;
import ru.bravilor.presentation.analytics.AnalyticsEventKt;
import ru.bravilor.presentation.base.BaseFragment;
import ru.bravilor.presentation.myobjects.buy.MyFlatsBuyFragment;
import ru.bravilor.presentation.myobjects.buy.MyFlatsBuyViewModel;
import ru.bravilor.presentation.myobjects.cart.CartedFlatsFragment;
import ru.bravilor.presentation.myobjects.comparison.CabinetComparisonFragment;
import ru.bravilor.presentation.myobjects.contracts.MyFlatsContractsFragment;
import ru.bravilor.presentation.myobjects.contracts.MyFlatsContractsViewModel;
import ru.bravilor.presentation.myobjects.viewed.ViewedComposeFragment;
import ru.bravilor.presentation.widgets.CounterTab;

import okhttp3.HttpUrl;

public class MyFlatsFragment extends BaseFragment {

    /**
     * Owns the tab key and the counters; the contracts and buy view models are observed here only
     * for their failed responses.
     */
    private MyFlatsViewModel mViewModel;
    private MyFlatsContractsViewModel mContractsViewModel;
    private MyFlatsBuyViewModel mBuyViewModel;
    /**
     * Set in onViewCreated; selectTabAt, setCounterAt and the observers all read it, so none of
     * them may run before the view is bound.
     */
    private FrMyFlatsBinding binding;

    /**
     * Holds the most recent dialog built by showDialog; each call overwrites it.
     */
    protected AlertDialog alertDialog;

    /**
     * Left empty; all observation is registered in onViewCreated against the view lifecycle owner.
     */
    @Override
    public void onObserveData() {
    }

    public MyFlatsFragment() {
    }

    /**
     * Has no arguments, so processIntent falls back to the cart tab.
     */
    public static MyFlatsFragment newInstance() {
        return new MyFlatsFragment();
    }

    /**
     * processIntent reads the "tab" argument and opens the contracts tab.
     */
    public static MyFlatsFragment newContractInstance() {
        MyFlatsFragment myFlatsFragment = new MyFlatsFragment();
        Bundle args = new Bundle();
        args.putString("tab", MyFlatsViewModel.CONTRACT);
        myFlatsFragment.setArguments(args);
        return myFlatsFragment;
    }

    /**
     * Same as newContractInstance, but the "tab" argument holds BUY, which opens the in-purchase
     * tab.
     */
    public static MyFlatsFragment newAtTheStageOfPurchaseInstance() {
        MyFlatsFragment myFlatsFragment = new MyFlatsFragment();
        Bundle args = new Bundle();
        args.putString("tab", MyFlatsViewModel.BUY);
        myFlatsFragment.setArguments(args);
        return myFlatsFragment;
    }

    @Override
    protected int getLayout() {
        return R.layout.fr_my_flats;
    }

    /**
     * Calls select(true) on the CounterTab at position and select(false) on every other tab, so
     * exactly one badge looks active; every tab's custom view must be a CounterTab.
     */
    private void selectTabAt(int position) {
        for (int i = 0; i < binding.tablayout.getTabCount(); i++) {
            TabLayout.Tab tab = binding.tablayout.getTabAt(i);
            CounterTab ctab = (CounterTab) tab.getCustomView();
            ctab.select(i == position);
        }
    }

    /**
     * No bounds check: a position past the tab count yields a null tab and a NullPointerException.
     */
    private void setCounterAt(int position, Integer count) {
        TabLayout.Tab tab = binding.tablayout.getTabAt(position);
        CounterTab ctab = (CounterTab) tab.getCustomView();
        ctab.setCounter(count);
    }

    @Override
    public void onViewCreated(View v, Bundle savedInstanceState) {
        super.onViewCreated(v, savedInstanceState);

        // Scoping to this fragment keeps all three view models alive across configuration changes
        // of this screen.
        ViewModelProvider vmp = new ViewModelProvider(this);

        mViewModel = vmp.get(MyFlatsViewModel.class);
        mContractsViewModel = vmp.get(MyFlatsContractsViewModel.class);
        mBuyViewModel = vmp.get(MyFlatsBuyViewModel.class);

        {
            binding = DataBindingUtil.bind(v);

            ButterKnife.bind(binding.getRoot());
            // Needed so LiveData expressions in the layout refresh while this fragment is active.
            binding.setLifecycleOwner(this);
        }

        // Same TabLayout as binding.tablayout, looked up by id.
        TabLayout tabLayout = v.findViewById(R.id.tablayout);

        if (TabPosSaver.INSTANCE.getCurrentMyObjectsTab() == 1) {
            tabLayout.getTabAt(0).select();
        }

        {
            // Labels go by index, so the layout must declare five tabs in the order given by the
            // *_POS constants in MyFlatsViewModel.
            TabLayout.Tab tab = tabLayout.getTabAt(0);
            CounterTab ctab = (CounterTab) tab.getCustomView();
            ctab.setText(getString(R.string.cart));
        }
        {
            TabLayout.Tab tab = tabLayout.getTabAt(1);
            CounterTab ctab = (CounterTab) tab.getCustomView();
            ctab.setText(getString(R.string.on_purchasing));

        }

        // These programmatic selections happen before the listener below is attached, so they
        // neither report events nor call setTab.
        if (TabPosSaver.INSTANCE.getCurrentMyObjectsTab() == 1) {
            tabLayout.getTabAt(1).select();
        }


        {
            TabLayout.Tab tab = tabLayout.getTabAt(2);
            CounterTab ctab = (CounterTab) tab.getCustomView();
            ctab.setText(getString(R.string.contracts));
        }

        if (TabPosSaver.INSTANCE.getCurrentMyObjectsTab() == 2) {
            tabLayout.getTabAt(2).select();
        }


        {
            TabLayout.Tab tab = tabLayout.getTabAt(3);
            CounterTab ctab = (CounterTab) tab.getCustomView();
            ctab.setText(getString(R.string.comparison));
        }

        if (TabPosSaver.INSTANCE.getCurrentMyObjectsTab() == 3) {
            tabLayout.getTabAt(3).select();
        }



        {
            TabLayout.Tab tab = tabLayout.getTabAt(4);
            CounterTab ctab = (CounterTab) tab.getCustomView();
            ctab.setText(getString(R.string.viewed_title));
        }

        if (TabPosSaver.INSTANCE.getCurrentMyObjectsTab() == 4) {
            tabLayout.getTabAt(4).select();
        }


        // Every click reports its own AppMetrica event and passes the matching key to setTab; the
        // tab observer does the actual switch. When the observer later calls select() itself, this
        // can run again, but setTab ignores an unchanged key, so there is no loop.
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                switch (tab.getPosition()) {
                    case 0:
                        YandexMetrica.reportEvent("page_myflats_btn_Cart");
                        mViewModel.setTab(MyFlatsViewModel.CART);
                        break;

                    case 1:
                        YandexMetrica.reportEvent("page_myflats_btn_InProcess");
                        mViewModel.setTab(MyFlatsViewModel.BUY);
                        break;

                    case 2:
                        YandexMetrica.reportEvent("page_myflats_btn_Contracts");
                        mViewModel.setTab(MyFlatsViewModel.CONTRACT);
                        break;

                    case 3:
                        YandexMetrica.reportEvent("page_profile_btn_Compare");
                        mViewModel.setTab(MyFlatsViewModel.COMPARISON);
                        break;

                    case 4:
                        YandexMetrica.reportEvent("page_profile_btn_Viewed");
                        mViewModel.setTab(MyFlatsViewModel.VIEWED);
                        break;
                }

            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });

        // Must run after mViewModel is assigned, because processIntent does nothing while it is
        // null. The tab observer below receives the resulting key once the view lifecycle starts.
        processIntent();

        // Buy and contracts failures share one handler; null values are skipped.
        mBuyViewModel.getFailedApiResponseLiveData().observe(getViewLifecycleOwner(), new Observer<FailedApiResponse>() {
            @Override
            public void onChanged(@Nullable FailedApiResponse f) {
                if (f != null) {
                    MyFlatsFragment.this.processCommonFailedApiResponse(f);
                }
            }
        });

        mContractsViewModel.getFailedApiResponseLiveData().observe(getViewLifecycleOwner(), new Observer<FailedApiResponse>() {
            @Override
            public void onChanged(@Nullable FailedApiResponse f) {
                if (f != null) {
                    MyFlatsFragment.this.processCommonFailedApiResponse(f);
                }
            }
        });

        // Each known key picks its tab, child fragment and position; the position is saved in
        // TabPosSaver. An unknown key leaves tl and newFragment null, so nothing changes. The cast
        // requires the host to be MainActivity.
        mViewModel.getTab().observe(getViewLifecycleOwner(), new Observer<String>() {
            @Override
            public void onChanged(@Nullable String tab) {
                if (tab != null) {
                    Fragment newFragment = null;
                    TabLayout.Tab tl = null;

                    MainActivity ma = (MainActivity) MyFlatsFragment.this.requireActivity();

                    switch (tab) {
                        case MyFlatsViewModel.CART: {
                            tl = binding.tablayout.getTabAt(MyFlatsViewModel.CART_POS);

                            // Cart and comparison also refresh the activity's notification
                            // counters.
                            ma.setNotificationCounters();

                            newFragment = CartedFlatsFragment.newInstance();

                            selectTabAt(MyFlatsViewModel.CART_POS);

                            TabPosSaver.INSTANCE.setCurrentMyObjectsTab(MyFlatsViewModel.CART_POS);
                            break;
                        }

                        case MyFlatsViewModel.COMPARISON: {
                            tl = binding.tablayout.getTabAt(MyFlatsViewModel.COMPARISON_POS);

                            ma.setNotificationCounters();

                            newFragment = CabinetComparisonFragment.newInstance();

                            selectTabAt(MyFlatsViewModel.COMPARISON_POS);

                            TabPosSaver.INSTANCE.setCurrentMyObjectsTab(MyFlatsViewModel.COMPARISON_POS);
                            break;
                        }

                        case MyFlatsViewModel.CONTRACT: {
                            tl = binding.tablayout.getTabAt(MyFlatsViewModel.CONTRACT_POS);

                            tl.select();
                            newFragment = MyFlatsContractsFragment.newInstance();

                            selectTabAt(MyFlatsViewModel.CONTRACT_POS);

                            // Only the contracts tab sends this analytics event.
                            AnalyticsEventKt.track(Analytics.AnalyticsEvent.MY_CONTRACTS_TAP, null);
                            TabPosSaver.INSTANCE.setCurrentMyObjectsTab(MyFlatsViewModel.CONTRACT_POS);
                            break;
                        }

                        case MyFlatsViewModel.BUY: {
                            tl = binding.tablayout.getTabAt(MyFlatsViewModel.BUY_POS);

                            newFragment = MyFlatsBuyFragment.newInstance();

                            selectTabAt(MyFlatsViewModel.BUY_POS);

                            TabPosSaver.INSTANCE.setCurrentMyObjectsTab(MyFlatsViewModel.BUY_POS);
                            break;
                        }

                        case MyFlatsViewModel.VIEWED: {
                            tl = binding.tablayout.getTabAt(MyFlatsViewModel.VIEWED_POS);

                            newFragment = ViewedComposeFragment.newInstance();

                            selectTabAt(MyFlatsViewModel.VIEWED_POS);

                            TabPosSaver.INSTANCE.setCurrentMyObjectsTab(MyFlatsViewModel.VIEWED_POS);
                            break;
                        }
                    }
                    if (tl != null) {
                        tl.select();
                    }

                    if (newFragment != null) {
                        // The tag is the key with a prefix, so "cart" gives "tabcart".
                        String mypageFragmentTag = "tab" + tab;

                        // The replace is skipped when a fragment with this tag is already present
                        // and visible, so a repeated key does not rebuild the current page.
                        // Otherwise whatever occupies R.id.top is replaced.
                        if (MyFlatsFragment.this.getChildFragmentManager().findFragmentByTag(mypageFragmentTag) == null ||
                                !MyFlatsFragment.this.getChildFragmentManager().findFragmentByTag(mypageFragmentTag).isVisible()) {
                            MyFlatsFragment.this.getChildFragmentManager()
                                    .beginTransaction()
                                    .replace(R.id.top, newFragment, mypageFragmentTag)
                                    .commit();
                        }
                    }
                }
            }
        });

        mViewModel.getCountersLiveData().observe(getViewLifecycleOwner(), new Observer<Counters>() {
            @Override
            public void onChanged(@Nullable Counters val) {
                // Maps in_cart to cart, inReserved to buy, inConcession to contracts and viewedAll
                // to viewed; the comparison tab never gets a count.
                MyFlatsFragment.this.setCounterAt(MyFlatsViewModel.CART_POS, val.getIn_cart());

                MyFlatsFragment.this.setCounterAt(MyFlatsViewModel.BUY_POS, val.getInReserved());
                MyFlatsFragment.this.setCounterAt(MyFlatsViewModel.CONTRACT_POS, val.getInConcession());

                MyFlatsFragment.this.setCounterAt(MyFlatsViewModel.VIEWED_POS, val.getViewedAll());
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Counters are refreshed each time the screen returns to the foreground; new values arrive
        // through the counters observer.
        mViewModel.loadCounters();
    }

    /**
     * A "tab" argument is passed to setTab as is, without checking it against the known keys;
     * without one the cart tab is used.
     */
    protected void processIntent() {
        if (mViewModel != null) {
            String tab = getArguments() != null ? getArguments().getString("tab") : null;
            if (tab != null) {
                mViewModel.setTab(tab);
            } else {
                mViewModel.setTab(MyFlatsViewModel.CART);
            }
        }
    }

    /**
     * If an exception is present, the request failed in transport or parsing; otherwise a response
     * arrived but was not the expected one.
     */
    public void processCommonFailedApiResponse(FailedApiResponse f) {
        if (f.getException() != null) {
            processFailedApiResponse(f.getCall(), f.getException(), true);
        } else {
            processUnexpectedApiResponse(f.getCall(), f.getResponse(), true);
        }
    }

    public void processUnexpectedApiResponse(Call call, Response res, boolean reportError) {
        // Error on request
        String rTag = getTagFromRetrofitCall(call);

        HttpUrl u = call.request().url();
        // OkHttp encoded paths start with "/", so "/api/flats" becomes "api/flats".
        String rMethod = u.encodedPath().substring(1);

        JsonObject j =
                getAppMetricaErrorMessage(rMethod, rTag,
                        "Unexpected response\n"
                                + call.request().toString()
                                + "\n"
                                + res.toString());

        // Reported under the full URL, with a JSON body holding the method, the request tag, and
        // the request and response text.
        YandexMetrica.reportError(u.toString(), j.toString());
        if (reportError) showFailedRequestDialog(rTag);
    }

    /**
     * A NoConnectivityException shows the no-internet dialog even when reportError is false, and
     * is not sent to AppMetrica. Any other throwable is reported with the throwable attached.
     */
    public void processFailedApiResponse(Call call, Throwable t, boolean reportError) {
        boolean handled = false;

        if (t instanceof NoConnectivityException) {
            // Error on connection
            showNoConnectivityDialog();

            handled = true;
        }

        if (!handled) {
            // Error on request
            String rTag = getTagFromRetrofitCall(call);

            HttpUrl u = call.request().url();
            String rMethod = u.encodedPath().substring(1);

            JsonObject j =
                    getAppMetricaErrorMessage(rMethod, rTag,
                            "Fetching/parsing error\n" + call.request().toString());

            YandexMetrica.reportError(u.toString(), j.toString(), t);
            if (reportError) showFailedRequestDialog(rTag);
        }
    }

    /**
     * Builds the JSON object with the keys "method", "request_id" and "message" used by both error
     * reports.
     */
    protected JsonObject getAppMetricaErrorMessage(String method, String requestTag, String msg) {
        JsonObject message = new JsonObject();
        message.addProperty("method", method);
        message.addProperty("request_id", requestTag);
        message.addProperty("message", msg);
        return message;
    }

    /**
     * Uses the request's tag as text. A null tag makes requireNonNull throw, and the catch turns
     * that into "", which makes showFailedRequestDialog choose the message without an id.
     */
    protected String getTagFromRetrofitCall(Call c) {
        String tag;
        try {
            tag = Objects.requireNonNull(c.request().tag()).toString();
        } catch (NullPointerException e) {
            tag = "";
        }
        return tag;
    }

    /**
     * Logs the msg_NoInternet event, then shows a dialog whose only button is OK, which dismisses
     * it.
     */
    public void showNoConnectivityDialog() {
        YandexMetrica.reportEvent("msg_NoInternet");

        String title = getString(R.string.no_connection);
        String message = getString(R.string.check_connection);

        showDialog(title,
                message,
                getString(R.string.ok),
                (dialog, which) -> dialog.dismiss(),
                null, null, null,
                false);
    }

    /**
     * With an empty tag, only an OK button is shown. Otherwise the tag is put into the message,
     * and a second button copies it to the clipboard as plain text labelled "tag".
     */
    public void showFailedRequestDialog(String tag) {
        String title = getString(R.string.sorry);

        if (TextUtils.isEmpty(tag)) {
            showDialog(title,
                    getString(R.string.request_error_message_no_tag),
                    getString(R.string.ok),
                    (dialog, which) -> dialog.dismiss(),
                    null, null, null,
                    false);
        } else {
            showDialog(title,
                    getString(R.string.request_error_message, tag),
                    getString(R.string.ok),
                    (dialog, which) -> dialog.dismiss(),
                    getString(R.string.copy_request_id),
                    (dialog, which) -> {
                        ClipboardManager clipboard = (ClipboardManager) requireActivity().getSystemService(Context.CLIPBOARD_SERVICE);
                        ClipData clip = ClipData.newPlainText("tag", tag);
                        clipboard.setPrimaryClip(clip);
                    },
                    null,
                    false);
        }
    }

    /**
     * Does nothing while the activity is finishing. A button is added only when both its text and
     * its listener are non-null. The dialog cannot be cancelled by back or outside touch, so
     * callers supply a dismissing button. scrollMessage turns on link detection for every link
     * type.
     */
    protected void showDialog(String title,
                              @Nullable String message,
                              @Nullable String negativeText,
                              @Nullable DialogInterface.OnClickListener negativeListener,
                              @Nullable String positiveText,
                              @Nullable DialogInterface.OnClickListener positiveListener,
                              @Nullable DialogInterface.OnDismissListener dismissListener,
                              boolean scrollMessage) {

        if (!requireActivity().isFinishing()) {
            AlertDialog.Builder builder = new AlertDialog.Builder(requireContext());

            alertDialog = builder.create();
            alertDialog.setTitle(title);

            if (scrollMessage) {
                SpannableString spannableMessage = new SpannableString(message);
                Linkify.addLinks(spannableMessage, Linkify.ALL);
                alertDialog.setMessage(spannableMessage);
            } else {
                alertDialog.setMessage(message);
            }

            alertDialog.setCancelable(false);
            alertDialog.setCanceledOnTouchOutside(false);

            if (negativeText != null && negativeListener != null)
                alertDialog.setButton(AlertDialog.BUTTON_NEGATIVE, negativeText, negativeListener);
            if (positiveText != null && positiveListener != null)
                alertDialog.setButton(AlertDialog.BUTTON_POSITIVE, positiveText, positiveListener);

            if (dismissListener != null) {
                alertDialog.setOnDismissListener(dismissListener);
            }

            alertDialog.show();

            // The message TextView exists only after show(), so LinkMovementMethod, which makes
            // the detected links clickable, is set afterwards.
            if (scrollMessage) {
                TextView dialogTextView = alertDialog.findViewById(android.R.id.message);
                if (dialogTextView != null) {
                    dialogTextView.setMovementMethod(LinkMovementMethod.getInstance());
                }
            }
        }
    }
}
