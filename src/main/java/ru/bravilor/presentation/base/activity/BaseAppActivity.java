/*
 * Provides the shared base for the app's screens. It binds a common layout of toolbar, bottom
 * navigation bar, empty-state panel, floating animation icon and a reusable bottom-sheet modal,
 * and in onCreate it starts analytics, push-token registration and profile loading. Subclasses
 * supply the layout and an activity for getActivityType, and the navigation bar is resynced on
 * each onStart and onResume. Modals follow a fixed path: setModalContent clears the sheet, fills
 * content, header mode and a Reset/Done footer, then installs a one-shot callback that reports the
 * chosen values once the sheet is hidden and restores the default callback. Retrofit errors flow
 * through processFailedApiResponse or processUnexpectedApiResponse, which report to YandexMetrica
 * and can show a dialog with a copyable request tag. showModal and hideModal share state through
 * the sheet's peek height, which Back uses to decide whether it only closes the modal.
 */
package ru.bravilor.presentation.base.activity;

import android.animation.Animator;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Bundle;
import android.text.Html;
import android.text.InputFilter;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.util.Linkify;
import android.util.Pair;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.OnBackPressedCallback;
import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.content.res.ResourcesCompat;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Optional;

import com.google.android.material.bottomnavigation.BottomNavigationMenuView;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.button.MaterialButtonToggleGroup;
import com.google.android.material.navigation.NavigationBarItemView;
import com.google.android.material.snackbar.Snackbar;
import com.google.android.material.switchmaterial.SwitchMaterial;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.messaging.FirebaseMessaging;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.yandex.metrica.YandexMetrica;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.Map;
import java.util.Objects;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import ru.bravilor.MainApplication;
import ru.bravilor.R;
import ru.bravilor.data.base.NoConnectivityException;
import ru.bravilor.data.base.remote.ApiResponse;
import ru.bravilor.data.base.remote.client.APIClient;
import ru.bravilor.data.local.preferences.SharedPreferencesHelper;
import ru.bravilor.data.oldapi.response.BoolResponse;
import ru.bravilor.data.oldapi.response.ConfirmPushResult;
import ru.bravilor.data.oldapi.response.FailedApiResponse;
import ru.bravilor.data.profiledata.userdata.model.remote.response.UserData;
import ru.bravilor.presentation.MainActivity;
import ru.bravilor.presentation.analytics.Analytics;
import ru.bravilor.presentation.analytics.AnalyticsEventKt;
import ru.bravilor.presentation.base.fragment.BaseFragmentLifecycleCallbacks;
import ru.bravilor.presentation.base.interfaces.OnClickSerializable;
import ru.bravilor.presentation.base.listeners.OpenAuthOnClickListener;
import ru.bravilor.presentation.devmenu.DevMenuBottomSheet;
import ru.bravilor.presentation.flat.mortgage.model.ConfirmParams;
import ru.bravilor.presentation.info.InfoActivity;
import ru.bravilor.presentation.search.GetUserCallback;
import ru.bravilor.presentation.utils.Boast;
import ru.bravilor.presentation.utils.DecimalDigitsInputFilter;
import ru.bravilor.presentation.utils.InputHelper;
import ru.bravilor.presentation.utils.UpdateManager;
import ru.bravilor.presentation.utils.circleAnimation.ExtCircleAnimationUtil;
import ru.bravilor.presentation.widgets.textwatchers.MoneyTextWatcher;

import okhttp3.HttpUrl;

public abstract class BaseAppActivity extends AppCompatActivity {

    /**
     * Modal header modes, stored in bottomMode and passed as whichModal to setModalContent:
     * BOTTOM_BACK shows the back button, BOTTOM_CLOSE the close button, BOTTOM_NONE neither.
     */
    public static final int BOTTOM_BACK = 1;
    public static final int BOTTOM_CLOSE = 2;
    public static final int BOTTOM_NONE = 3;

    /**
     * Views bound by ButterKnife.bind in onCreate after setContentView; most methods below
     * null-check these fields before touching them.
     */
    @BindView(R.id.mainContainer)
    protected ConstraintLayout mainContainer;
    @BindView(R.id.toolbar)
    protected Toolbar toolbar;
    @BindView(R.id.toolBarHeader)
    protected LinearLayout toolBarHeader;
    @BindView(R.id.toolBarTitle)
    protected TextView toolBarTitle;
    @BindView(R.id.toolBarSubtitle)
    protected TextView toolBarSubtitle;
    @BindView(R.id.toolBarBack)
    protected ImageButton toolBarBack;
    @BindView(R.id.toolBarCall)
    protected ImageButton toolBarCall;
    @BindView(R.id.bottomSheetHeader)
    protected LinearLayout bottomSheetHeader;
    @BindView(R.id.bottomSheetTitle)
    protected TextView bottomSheetTitle;
    @BindView(R.id.emptyListWrap)
    public CoordinatorLayout emptyListWrap;
    @BindView(R.id.emptyList)
    protected ConstraintLayout emptyList;
    @BindView(R.id.bottomSheetBack)
    protected ImageButton bottomSheetBack;
    @BindView(R.id.bottomSheetClose)
    protected ImageButton bottomSheetClose;
    @BindView(R.id.bottomSheetWrap)
    protected FrameLayout bottomSheetWrap;
    @BindView(R.id.bottomSheetWrapBg)
    protected View bottomSheetWrapBg;
    @BindView(R.id.bottomSheetContent)
    public LinearLayout bottomSheetContent;
    @BindView(R.id.bottomSheetFooter)
    protected LinearLayout bottomSheetFooter;
    /**
     * bottomSheetResetDone, bottomSheetReset and bottomSheetDone are replaced when
     * setModalResetDone inflates a fresh footer, and clearModal sets them to null.
     */
    @BindView(R.id.bottomSheetResetDone)
    protected ConstraintLayout bottomSheetResetDone;
    @BindView(R.id.bottomSheetReset)
    protected Button bottomSheetReset;
    @BindView(R.id.bottomSheetDone)
    protected Button bottomSheetDone;
    @BindView(R.id.bottomMainMenu)
    protected BottomNavigationView bottomMainMenu;
    @BindView(R.id.preloader)
    protected LinearLayout preloader;
    @BindView(R.id.emptyListReset)
    public Button emptyListReset;
    @BindView(R.id.emptyListTitle)
    protected TextView emptyListTitle;
    @BindView(R.id.emptyListSubtitle)
    protected TextView emptyListSubtitle;
    @BindView(R.id.emptyListCancel)
    protected Button emptyListCancel;
    @BindView(R.id.emptyListImage)
    protected ImageView emptyListImage;
    @BindView(R.id.bottomSheet)
    protected ConstraintLayout bottomSheet;

    /**
     * Floating icon that animate() places at a start point, relative to mainContainer, and sends
     * flying toward a bottom-menu item.
     */
    @BindView(R.id.animationButton)
    protected ImageView animationButton;


    /**
     * Analytics tracker taken from the application by setUpGA during onCreate.
     */
    protected com.google.android.gms.analytics.Tracker mTracker;
    protected SharedPreferencesHelper sp;
    /**
     * The dialog most recently built by showDialog; each new call overwrites the reference, and
     * onPause dismisses it if it is still showing.
     */
    protected AlertDialog alertDialog;

    /**
     * Current modal header mode, one of the BOTTOM_* constants; written only by setModalClose,
     * setModalBack and setModalNone.
     */
    public int bottomMode = BOTTOM_NONE;
    /**
     * Remaining retries for push-token confirmation in sendFirebaseToken. It starts at 10 for each
     * activity instance, drops by one per retry and is never reset, so all sendFirebaseToken calls
     * on one instance share those 10 retries.
     */
    int depth = 10;

    /**
     * Created in onCreate, so it is null before that point.
     */
    protected LinearLayoutManager layoutManager;
    /**
     * Optional receiver of the loaded profile, set through setGetUserCallback; getUserData hands
     * it the data before saving the profile fields to preferences.
     */
    private GetUserCallback getUserCallback;
    /**
     * Created by setModal only when the layout has bottomSheetWrap; it stays null otherwise, which
     * the show and hide methods check for.
     */
    public BottomSheetBehavior<FrameLayout> bottomModalBehavior;
    /**
     * Callback installed by setModal; the per-modal callbacks built in the fill methods forward
     * every event to it and put it back once the sheet is hidden, and clearModal reinstalls it.
     */
    public BottomSheetBehavior.BottomSheetCallback defaultBottomSheetCallback;

    /**
     * title and subtitle are what setVHeader writes into the toolbar; an empty subtitle hides the
     * subtitle view.
     */
    public String subtitle;
    protected String title;
    protected String comparisonHash;

    /**
     * Built on first use by updateNavigationBarState, then reused so the same listener object is
     * reattached on every resync.
     */
    protected BottomNavigationView.OnNavigationItemSelectedListener bottomNavigationListener;
    protected FirebaseAnalytics mFirebaseAnalytics;

    /**
     * Runs before onCreate. The back callback is registered with this activity as its lifecycle
     * owner, so it is active only while the activity is at least started.
     */
    public BaseAppActivity() {
        // Preferences helper created with the activity as context, before onCreate; onCreate
        // already relies on it for the login and first-launch checks.
        sp = SharedPreferencesHelper.getInstance(this);

        getOnBackPressedDispatcher().addCallback(this, new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                // Back closes an open modal first. Otherwise, with one entry or none in the back
                // stack as reported by getBackStackEntryCount(), the activity finishes with its transition. With
                // more entries, the fragment manager's popBackStack() runs instead.
                if (!hideModal()) {
                    if (getSupportFragmentManager().getBackStackEntryCount() <= 1) {
                        supportFinishAfterTransition();
                    } else {
                        getSupportFragmentManager().popBackStack();
                    }
                }
            }
        });
    }

    /**
     * Order matters here: setContentView must come before ButterKnife.bind so the bound views
     * exist, and binding must come before setMainMenu and setModal, which read bottomMainMenu and
     * bottomSheetWrap. setMainMenu also calls getActivityType, so subclasses must be able to
     * answer it at this point.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutResourceId());
        ButterKnife.bind(this);

        layoutManager = new LinearLayoutManager(this);

        setMainMenu();
        setModal();
        setUpGA();
        setUpFirebase();

        // logout restarts MainActivity with REFRESH_FIREBASE_TOKEN set to true, which leads here
        // to fetching and re-sending the push token; intents without the extra default to false.
        Intent intent = getIntent();
        if (intent != null) {
            boolean needRefreshFirebaseToken = intent.getBooleanExtra("REFRESH_FIREBASE_TOKEN", false);
            if (needRefreshFirebaseToken) getFirebaseToken();
        }

        // A logged-in user's profile is reloaded each time an activity is created; the result
        // reaches preferences asynchronously.
        if (sp.isLoggedIn()) getUserData();

        // Sends the metrics request with an empty URL, only while the preferences report a first
        // launch.
        if (sp.isFirstLaunch()) setMetrics();


        // Registered with recursive set to true, so the callbacks also see fragments nested inside
        // other fragments.
        getSupportFragmentManager().registerFragmentLifecycleCallbacks(new BaseFragmentLifecycleCallbacks(), true);
    }


    protected abstract int getLayoutResourceId();

    protected void setUpFirebase() {
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);
    }

    /**
     * Unregisters the update manager's install-state listener before the activity is torn down.
     */
    @Override
    protected void onDestroy() {
        UpdateManager.getInstance(this).unregisterInstallStateUpdListener();
        super.onDestroy();
    }

    /**
     * Releasing volume-down opens the developer menu when the app tools allow it and consumes the
     * key; otherwise, and for every other key, the default handling runs.
     */
    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_VOLUME_DOWN:
                if (MainApplication.Companion.getAppTools().isDevMenuAvailable()) {
                    DevMenuBottomSheet.show(getSupportFragmentManager());
                    return true;
                }
                break;
        }
        return super.onKeyUp(keyCode, event);
    }

    /**
     * Only request code 8 is handled: a result other than RESULT_OK unregisters the install-state
     * listener. Other codes get nothing beyond the superclass call.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 8:
                if (resultCode != RESULT_OK) {
                    UpdateManager.getInstance(this).unregisterInstallStateUpdListener();
                }
                break;
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // a touch outside the focused input field clears its focus and hides the keyboard
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            View focusedView = getCurrentFocus();
            if (focusedView instanceof EditText) {
                // Both values are in screen coordinates: getGlobalVisibleRect gives the field's
                // visible area and getRawX/getRawY the touch point. Example: for a field spanning
                // x 40..680 and y 300..420, a tap at (200, 900) lies outside, so focus is cleared.
                Rect outRect = new Rect();
                focusedView.getGlobalVisibleRect(outRect);
                if (!outRect.contains((int) event.getRawX(), (int) event.getRawY())) {
                    focusedView.clearFocus();
                    InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(focusedView.getWindowToken(), 0);
                }
            }
        }
        // The event is always passed on, so the touch still reaches the tapped view after the
        // keyboard is hidden.
        return super.dispatchTouchEvent(event);
    }

    /**
     * Resyncs the selected bottom-menu item each time the activity becomes visible again, for
     * example on return from another screen.
     */
    @Override
    protected void onStart() {
        super.onStart();
        updateNavigationBarState();
    }

    /**
     * When the layout has a bottom menu, setMainMenu resyncs it once more and
     * setNotificationCounters reloads the badges from preferences; the update check runs in every
     * case.
     */
    @Override
    protected void onResume() {
        super.onResume();
        YandexMetrica.resumeSession(this);

        if (bottomMainMenu != null) {
            setMainMenu();
            setNotificationCounters();
        }
        UpdateManager.getInstance(this).checkUpdating(this);
    }

    /**
     * Queried by updateNavigationBarState and getBottomNavigationListener, which test it with
     * instanceof against MainActivity to pick the selected item and how the search item navigates.
     */
    public abstract Activity getActivityType();

    /**
     * Does nothing unless the update manager suggests an update. Otherwise the listener is
     * attached before the check starts, so a finished download shows an indefinite snackbar whose
     * action completes the update and detaches the listener.
     */
    public void checkForUpdates() {
        UpdateManager updateManager = UpdateManager.getInstance(this);
        if (updateManager.shouldShowUpdateSuggestion(this)) {
            updateManager.attachUpdateListener(() -> {
                Snackbar snackbar = Snackbar.make(mainContainer, getString(R.string.update_downloaded), Snackbar.LENGTH_INDEFINITE);
                snackbar.setAction(getString(R.string.restart_app), view -> {
                    updateManager.completeUpdate();
                    updateManager.detachUpdateListener();
                });
                snackbar.show();
            });
            updateManager.checkForUpdate(this);
        }
    }

    /**
     * Selects the menu item that matches the host activity, clears padding on item indicator
     * views, reattaches the navigation listener and tints items by checked state.
     */
    protected void updateNavigationBarState() {

        Activity activity = getActivityType();

        if (bottomMainMenu != null) {
            // The listener is detached first because setSelectedItemId would otherwise deliver the
            // selection to it and start navigation during a mere resync.
            bottomMainMenu.setOnNavigationItemSelectedListener(null);

            // A MainActivity host gets the search item selected.
            if (activity instanceof MainActivity) {
                bottomMainMenu.setSelectedItemId(R.id.search_menu_item);
            } else if (activity instanceof MainActivity) {
                bottomMainMenu.setSelectedItemId(R.id.cart_menu_item);
            } else if (activity instanceof MainActivity) {
                bottomMainMenu.setSelectedItemId(R.id.chat_menu_item);
            } else if (activity instanceof MainActivity) {
                bottomMainMenu.setSelectedItemId(R.id.credit_menu_item);
            } else {
                // Any other host should have no item highlighted. The group is made non-exclusive
                // first, because in an exclusive group unchecking an item does not leave it
                // unchecked; exclusivity is restored once every item is cleared.
                bottomMainMenu.getMenu().setGroupCheckable(0, true, false);
               for(int i=0;i<bottomMainMenu.getMenu().size();i++){
                   bottomMainMenu.getMenu().getItem(i).setChecked(false);
                }
                bottomMainMenu.getMenu().setGroupCheckable(0, true, true);
            }

            // Assumes the menu view is the BottomNavigationView's first child and every child of
            // it is a NavigationBarItemView, or the casts fail. Padding is reset only when the
            // active-indicator view found is a TextView.
            ViewGroup menuView = (BottomNavigationMenuView) bottomMainMenu.getChildAt(0);
            for (int i = 0; i < menuView.getChildCount(); i++) {
                ViewGroup bottomMainMenuItemView = (NavigationBarItemView) menuView.getChildAt(i);
                View shiftingItem = bottomMainMenuItemView.findViewById(R.id.navigation_bar_item_active_indicator_view);
                if (shiftingItem instanceof TextView) {
                    shiftingItem.setPadding(0, 0, 0, 0);
                }
            }

            // Built once per activity and then reused; it keeps the activity type it saw when
            // built.
            if (bottomNavigationListener == null) {
                bottomNavigationListener = getBottomNavigationListener();
            }

            bottomMainMenu.setOnNavigationItemSelectedListener(bottomNavigationListener);

            // Checked items use a separate accent colour while the preferences say the test API is
            // selected, so that mode shows on the bar.
            int accentColor;
            if (sp.isTestApi()) {
                accentColor = ResourcesCompat.getColor(getResources(), R.color.colorTestAccent, null);
            } else {
                accentColor = ResourcesCompat.getColor(getResources(), R.color.colorMain, null);
            }

            // ColorStateList uses the first state set that matches, so unchecked items
            // (-state_checked) get colorBottomMenuItems and checked items the accent; the same
            // list tints both icons and labels.
            ColorStateList colorStateList = new ColorStateList(new int[][] {
                    new int[] {-android.R.attr.state_checked},
                    new int[] {android.R.attr.state_checked}
            }, new int[] {
                    ResourcesCompat.getColor(getResources(), R.color.colorBottomMenuItems, null),
                    accentColor
            });

            bottomMainMenu.setItemIconTintList(colorStateList);
            bottomMainMenu.setItemTextColor(colorStateList);
        }
    }

    /**
     * Returns whether Back should stop at closing the modal. showModal and showModalFull set the
     * peek height to MATCH_PARENT (-1), so the first hideModal after them reads a non-zero height,
     * sets it to 0 and returns true; a second call reads 0 and returns false, letting Back close
     * the screen.
     */
    public boolean hideModal() {
        // a non-zero value means the modal was shown and has now been hidden
        int peekHeight = 0;
        // Without a behaviour, meaning no bottomSheetWrap in the layout, nothing is hidden and
        // false is returned.
        if (bottomModalBehavior != null) {
            peekHeight = bottomModalBehavior.getPeekHeight();
            bottomModalBehavior.setPeekHeight(0);
            bottomModalBehavior.setState(BottomSheetBehavior.STATE_HIDDEN);
        }
        return peekHeight != 0;
    }

    /**
     * Hides only the dim background behind the modal. The sheet's state is untouched, and the
     * default callback shows the background again on any state change other than hidden.
     */
    protected void hideBs() {
        bottomSheetWrapBg.setVisibility(View.GONE);
    }

    /**
     * Hiding the menu also sets the container's bottom margin to 0 so content fills the freed
     * space; mainContainer's layout params must be MarginLayoutParams or the cast fails.
     */
    public void hideMenu() {
        if (bottomMainMenu != null) {
            bottomMainMenu.setVisibility(View.GONE);
            ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) mainContainer.getLayoutParams();
            layoutParams.bottomMargin = 0;
            mainContainer.setLayoutParams(layoutParams);
        }
    }

    /**
     * Both the background tap and the close button only hide the modal; hideModal's returned flag
     * is ignored.
     */
    @OnClick
    @Optional
    void onBottomModalBgClick(View v) {
        hideModal();
    }

    @OnClick
    @Optional
    void onBottomSheetCloseClick(View v) {
        hideModal();
    }

    /**
     * Routes through the back dispatcher so the toolbar arrow behaves like the system back button,
     * including the constructor's callback closing an open modal first.
     */
    @OnClick
    @Optional
    protected void onToolBarBackClick(View v) {
        getOnBackPressedDispatcher().onBackPressed();
    }

    /**
     * Reports the tap before opening the dialer; subclasses can override reportToolBarCallClick to
     * send a different event.
     */
    @OnClick
    @Optional
    protected void onToolBarCallClick(View v) {
        reportToolBarCallClick();
        startCall();
    }

    protected void reportToolBarCallClick() {
        YandexMetrica.reportEvent("statusbar_icon_PhoneCall");
    }

    /**
     * ACTION_DIAL opens the dialer with the support number filled in but does not place the call;
     * if no app handles it, the exception is swallowed and nothing happens.
     */
    protected void startCall() {
        try {
            startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + getString(R.string.support_phone))));
        } catch (ActivityNotFoundException ignored) {
        }
    }

    /**
     * The title is written as given, even when null; the subtitle view is shown only for non-empty
     * text and hidden otherwise.
     */
    public void setVHeader() {
        if (toolBarTitle != null) {
            toolBarTitle.setText(title);
        }

        if (toolBarSubtitle != null) {
            if (!TextUtils.isEmpty(subtitle)) {
                toolBarSubtitle.setText(subtitle);
                toolBarSubtitle.setVisibility(View.VISIBLE);
            } else {
                toolBarSubtitle.setVisibility(View.GONE);
            }
        }
    }

    /**
     * These presets pass a null click listener, so the action button shows its label but gets no
     * listener from them. setEmptyMortgageRequest passes empty content, which hides the subtitle.
     */
    public void setEmptyNoFlats() {
        setEmptyData(getString(R.string.no_data_subscribed_title), getString(R.string.no_data_subscribed_message), R.drawable.ic_flats, getString(R.string.edit_search), null);
    }

    protected void setEmptyNoObjects() {
        setEmptyData(getString(R.string.no_data_subscribed_title), getString(R.string.no_data_subscribed_message), R.drawable.ic_flats, getString(R.string.no_data_back), null);
    }

    protected void setEmptyNoOperator() {
        setEmptyData(getString(R.string.no_data_subscribed_title_2), getString(R.string.no_data_subscribed_message_2), R.drawable.i_errors, getString(R.string.errors_button_label), null);
    }

    public void setEmptySomethingWentWrong() {
        setEmptyData(getString(R.string.errors_sorry), getString(R.string.errors_message), R.drawable.i_errors, getString(R.string.try_again), null);
    }

    protected void setEmptyMortgageRequest() {
        setEmptyData(getString(R.string.mortgage_request_cancelled), "", R.drawable.i_mortage_empty, getString(R.string.make_new_request), null);
    }

    /**
     * Overload without a cancel button.
     */
    protected void setEmptyData(String title, String content, Integer drawable, String actionButtonText, View.OnClickListener onClickListener) {
        setEmptyData(title, content, drawable, actionButtonText, onClickListener, null, null);
    }

    /**
     * Fills the empty-state panel, and does nothing when the layout has no panel. drawable is
     * unboxed for setImageResource, so it must not be null while the image view exists. Null or
     * empty button text hides that button and drops its listener, so a reused panel keeps no stale
     * action.
     */
    protected void setEmptyData(String title, String content, Integer drawable, String actionButtonText, View.OnClickListener onClickListener, String cancelButtonText, View.OnClickListener onClickCancelListener) {
        if (emptyList != null) {
            if (emptyListTitle != null) {
                emptyListTitle.setText(title);
            }
            if (emptyListSubtitle != null) {
                if (!TextUtils.isEmpty(content)) {
                    emptyListSubtitle.setText(content);
                    emptyListSubtitle.setVisibility(View.VISIBLE);
                } else {
                    emptyListSubtitle.setVisibility(View.GONE);
                }
            }
            if (emptyListImage != null) {
                emptyListImage.setImageResource(drawable);
            }
            if (emptyListReset != null) {
                if (TextUtils.isEmpty(actionButtonText)) {
                    emptyListReset.setVisibility(View.GONE);
                    emptyListReset.setOnClickListener(null);
                } else {
                    emptyListReset.setVisibility(View.VISIBLE);
                    emptyListReset.setText(actionButtonText);
                    emptyListReset.setOnClickListener(onClickListener);
                }
            }

            // A cancel button with text but no listener falls back to the back dispatcher, so it
            // closes an open modal or leaves the screen.
            if(emptyListCancel != null){

                if (TextUtils.isEmpty(cancelButtonText)) {
                    emptyListCancel.setVisibility(View.GONE);
                    emptyListCancel.setOnClickListener(null);
                } else {
                    emptyListCancel.setVisibility(View.VISIBLE);
                    emptyListCancel.setText(cancelButtonText);
                    if(onClickCancelListener != null) {
                        emptyListCancel.setOnClickListener(onClickCancelListener);
                    }else  {
                        emptyListCancel.setOnClickListener(new View.OnClickListener() {

                            @Override
                            public void onClick(View view) {
                                getOnBackPressedDispatcher().onBackPressed();
                            }
                        });
                    }
                }
            }
        }
    }

    /**
     * Builds the bottom-menu handler. It returns true for every item, so the tapped item is shown
     * as selected, including items whose case only reports an analytics event.
     */
    protected BottomNavigationView.OnNavigationItemSelectedListener getBottomNavigationListener() {

        Activity activity = getActivityType();

        BottomNavigationView.OnNavigationItemSelectedListener
                navListener = item -> {
            switch (item.getItemId()) {
                case R.id.search_menu_item:
                    AnalyticsEventKt.track(Analytics.AnalyticsEvent.SEARCH_TAP, null);
                    // From any other host the search tap brings MainActivity to the front; from
                    // MainActivity itself it starts the search intent and finishes the current
                    // instance after its transition.
                    if (!(activity instanceof MainActivity)) {
                        startActivity(MainActivity.Companion.makeIntentToFront(this));
                    } else {
                        startActivity(MainActivity.Companion.makeIntentSearch(this));
                        supportFinishAfterTransition();
                    }
                    break;
                case R.id.cabinet_menu_item:
                    AnalyticsEventKt.track(Analytics.AnalyticsEvent.PROFILE_TAP, null);
                    break;
                case R.id.credit_menu_item:
                    AnalyticsEventKt.track(Analytics.AnalyticsEvent.CREDIT_TAP, null);
                    break;
                case R.id.chat_menu_item:
                    AnalyticsEventKt.track(Analytics.AnalyticsEvent.CHAT_TAP, null);
                    break;
                case R.id.cart_menu_item:
                    AnalyticsEventKt.track(Analytics.AnalyticsEvent.MY_OBJECTS_TAP, null);
                    // The cart item needs a login: logged-out users get the auth-required screen,
                    // and the tap event is tracked either way.
                    if (!sp.isLoggedIn()) {
                        showAuthRequiredActivity();
                    }
                    break;
            }
            return true;
        };

        return navListener;
    }

    /**
     * Loads the profile asynchronously. A non-2xx status, a missing body, an error object or a
     * missing result counts as unexpected and is reported without a dialog. On success the
     * callback, if any, gets the data before id, nickname and avatar are saved to preferences.
     */
    protected void getUserData() {
        Call<ApiResponse<UserData>> call = APIClient.getPnApi(this).getUser();

        call.enqueue(new Callback<ApiResponse<UserData>>() {

            public void onResponse(Call<ApiResponse<UserData>> call, Response<ApiResponse<UserData>> response) {
                ApiResponse<UserData> apiResponse = response.body();
                if (!response.isSuccessful() || apiResponse == null || apiResponse.getError() != null || apiResponse.getResult() == null) {
                    processUnexpectedApiResponse(call, response, false);
                } else {
                    UserData userData = apiResponse.getResult();
                    if (getUserCallback != null) {
                        getUserCallback.onGetUserResponse(userData);
                    }
                    sp.setLkId(userData.getId());
                    sp.setUserName(userData.getNickname());
                    sp.setUserAvatar(userData.getAvatar());
                }
            }

            // Transport and parsing failures are reported silently too, except that a
            // NoConnectivityException still opens the no-connection dialog inside
            // processFailedApiResponse.
            public void onFailure(Call<ApiResponse<UserData>> call, Throwable t) {
                processFailedApiResponse(call, t, false);
            }
        });
    }

    /**
     * Reads the first-launch flag from the application object, whereas onCreate asks the
     * preferences helper.
     */
    protected boolean isFirstLaunch() {
        return ((MainApplication) getApplication()).isFirstLaunch();
    }

    /**
     * Sends the server logout without waiting for it. Local data, both badges and the task are
     * reset right away, so the callbacks only report problems.
     */
    protected void logout() {
        Call<BoolResponse> call = APIClient.getPnApi(this).logout();

        call.enqueue(new Callback<BoolResponse>() {

            public void onResponse(Call<BoolResponse> call, Response<BoolResponse> response) {
                BoolResponse apiResponse = response.body();
                if (!response.isSuccessful() || apiResponse == null || apiResponse.getError() != null || apiResponse.getResult() == null) {
                    processUnexpectedApiResponse(call, response, false);
                }
            }

            public void onFailure(Call<BoolResponse> call, Throwable t) {
                processFailedApiResponse(call, t, false);
            }
        });

        // Runs straight after enqueueing, so local user data is cleared even if the server call
        // later fails.
        sp.clearUserData();
        setMenuCounter(R.id.cabinet_menu_item, 0);
        setMenuCounter(R.id.cart_menu_item, 0);

        // NEW_TASK together with CLEAR_TASK removes every activity in the task, this one included,
        // and starts a fresh MainActivity whose onCreate sees REFRESH_FIREBASE_TOKEN and registers
        // the push token again.
        Intent intent = new Intent(this, MainActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        intent.putExtra("REFRESH_FIREBASE_TOKEN", true);
        startActivity(intent);
    }

    /**
     * Asks Firebase Messaging for the current token and passes it to sendFirebaseToken; an
     * unsuccessful task is dropped with no retry and no report.
     */
    protected void getFirebaseToken() {
        FirebaseMessaging.getInstance().getToken().addOnCompleteListener(task -> {
            if (!task.isSuccessful()) {
                return;
            }
            String refreshedToken = task.getResult();
            sendFirebaseToken(refreshedToken);
        });
    }

    /**
     * Saves the token to preferences before the server confirms it, then posts it with is_push set
     * to true.
     */
    protected void sendFirebaseToken(String token) {

        sp.setFirebaseToken(token);

        JsonObject jsonObject = new JsonObject();

        jsonObject.addProperty("service_token", token);
        jsonObject.addProperty("is_push", true);

        Call<ApiResponse<ConfirmPushResult>> call = APIClient.getPnApi(this).confirmPush(jsonObject);

        call.enqueue(new Callback<ApiResponse<ConfirmPushResult>>() {

            public void onResponse(Call<ApiResponse<ConfirmPushResult>> call, Response<ApiResponse<ConfirmPushResult>> response) {
                ApiResponse<ConfirmPushResult> apiResponse = response.body();
                // A response counts as confirmed only when it is 2xx with a body, no error, a
                // result, and an is_push value that is present and true; anything else is reported
                // without a dialog.
                if (!response.isSuccessful() || apiResponse == null || apiResponse.getError() != null || apiResponse.getResult() == null || apiResponse.getResult().getIs_push() == null || !apiResponse.getResult().getIs_push()) {
                    processUnexpectedApiResponse(call, response, false);
                    // retry a limited number of times
                    if (depth > 0) {
                        depth--;
                        // A Retrofit Call can be executed only once, so the retry enqueues a clone
                        // with this same callback. With depth at 10, the request goes out at most
                        // 11 times, minus any retries already used by earlier calls on this
                        // instance.
                        Call<ApiResponse<ConfirmPushResult>> cloned = call.clone();
                        cloned.enqueue(this);
                    }
                }
            }

            // Network failures are reported but never retried; only unexpected responses use the
            // depth counter.
            public void onFailure(Call<ApiResponse<ConfirmPushResult>> call, Throwable t) {
                processFailedApiResponse(call, t, false);
            }
        });
    }

    /**
     * Stores the application's default tracker in mTracker.
     */
    protected void setUpGA() {
        mTracker = ((MainApplication) getApplication()).getDefaultTracker();
    }

    /**
     * Sends the metrics request with an empty URL.
     */
    protected void setMetrics() {
        setMetrics("");
    }

    /**
     * Fire-and-forget: neither callback changes any state or shows anything.
     */
    protected void setMetrics(String url) {
        Call<BoolResponse> call = APIClient.getPnApi(this).setMetrics(url);

        call.enqueue(new Callback<BoolResponse>() {

            public void onResponse(Call<BoolResponse> call, Response<BoolResponse> response) {
                ApiResponse<Boolean> apiResponse = response.body();

                if (apiResponse != null && apiResponse.getResult() != null) {
                    boolean success = apiResponse.getResult();
                }
            }

            public void onFailure(Call<BoolResponse> call, Throwable t) {
            }
        });
    }

    /**
     * Builds the JSON attached to YandexMetrica error reports. Example: ("api/user", "abc",
     * "Unexpected response") gives {"method":"api/user","request_id":"abc","message":"Unexpected
     * response"}.
     */
    protected JsonObject getAppMetricaErrorMessage(String action, String tag, String message) {
        JsonObject err = new JsonObject();
        err.addProperty("method", action);
        err.addProperty("request_id", tag);
        err.addProperty("message", message);
        return err;
    }

    /**
     * Returns the request's tag as a string, or "" when the request has none: requireNonNull
     * throws for a null tag and the catch turns that into the empty default. An empty tag later
     * makes showFailedRequestDialog fall back to the generic message with no copy button.
     */
    protected String getTagFromRetrofitCall(Call call) {
        String tag = "";
        try {
            tag = Objects.requireNonNull(call.request().tag()).toString();
        } catch (NullPointerException ignored) {
        }
        return tag;
    }

    /**
     * Defaults to showing the error dialog.
     */
    public void processCommonFailedApiResponse(FailedApiResponse failedApiResponse) {
        processCommonFailedApiResponse(failedApiResponse, true);
    }

    /**
     * A stored exception means the call failed outright; otherwise a response arrived but was
     * unusable, so that response is what gets reported.
     */
    public void processCommonFailedApiResponse(FailedApiResponse failedApiResponse, boolean showFailedResponseDialog) {
        if (failedApiResponse.getException() != null) {
            processFailedApiResponse(failedApiResponse.getCall(), failedApiResponse.getException(), showFailedResponseDialog);
        } else {
            processUnexpectedApiResponse(failedApiResponse.getCall(), failedApiResponse.getResponse(), showFailedResponseDialog);
        }
    }

    /**
     * Defaults to showing the error dialog.
     */
    public void processFailedApiResponse(Call call, Throwable t) {
        processFailedApiResponse(call, t, true);
    }

    /**
     * Lost connectivity always opens the no-connection dialog, whatever showFailedResponseDialog
     * says, and is not reported to YandexMetrica; every other error is reported with the throwable
     * attached.
     */
    public void processFailedApiResponse(Call call, Throwable t, boolean showFailedResponseDialog) {
        if (t instanceof NoConnectivityException) {
            showNoConnectivityDialog();
        } else {
            String tag = getTagFromRetrofitCall(call);
            HttpUrl httpUrl = call.request().url();
            // OkHttp's encodedPath always starts with a slash, so substring(1) removes it:
            // "/v1/user/profile" becomes "v1/user/profile".
            JsonElement appMetricaErrorMessage = getAppMetricaErrorMessage(httpUrl.encodedPath().substring(1), tag,
                    "Fetching/parsing error\n" + call.request().toString());
            YandexMetrica.reportError(httpUrl.toString(), appMetricaErrorMessage.toString(), t);
            if (showFailedResponseDialog) {
                showFailedRequestDialog(tag);
            }
        }
    }

    public void processUnexpectedApiResponse(Call call, Response response) {
        processUnexpectedApiResponse(call, response, true);
    }

    /**
     * Same report as processFailedApiResponse but without a throwable, and with the response's
     * summary appended to the request's. There is no connectivity shortcut on this path.
     */
    public void processUnexpectedApiResponse(Call call, Response response, boolean showFailedResponseDialog) {
        String tag = getTagFromRetrofitCall(call);
        HttpUrl httpUrl = call.request().url();
        JsonElement appMetricaErrorMessage = getAppMetricaErrorMessage(httpUrl.encodedPath().substring(1), tag,
                "Unexpected response\n" + call.request().toString() + "\n" + response.toString());
        YandexMetrica.reportError(httpUrl.toString(), appMetricaErrorMessage.toString());
        if (showFailedResponseDialog) {
            showFailedRequestDialog(tag);
        }
    }

    /**
     * A counter above 0 shows a badge in the main colour holding the number; 0 or a negative count
     * clears the number and hides the badge. getOrCreateBadge creates the badge even for a zero
     * count, which then stays hidden.
     */
    public void setMenuCounter(int itemId, int counter) {

        if (bottomMainMenu != null) {

            com.google.android.material.badge.BadgeDrawable badge = bottomMainMenu.getOrCreateBadge(itemId);

            if (counter > 0) {
                badge.setMaxCharacterCount(10);
                badge.setBackgroundColor(getResources().getColor(R.color.colorMain));
                badge.setNumber(counter);
                badge.setVisible(true);
            } else {
                badge.clearNumber();
                badge.setVisible(false);
            }
        }
    }

    /**
     * Without bottomSheetWrap neither the behaviour nor the default callback is created, and the
     * modal methods that null-check the behaviour do nothing.
     */
    public void setModal() {
        if (bottomSheetWrap != null) {
            defaultBottomSheetCallback = new BottomSheetBehavior.BottomSheetCallback() {
                @Override
                public void onStateChanged(View bottomSheet, int newState) {
                    // The dim background follows the sheet: gone only when hidden, visible in
                    // every other state.
                    if (bottomSheetWrapBg != null) {
                        if (newState == BottomSheetBehavior.STATE_HIDDEN) {
                            bottomSheetWrapBg.setVisibility(View.GONE);
                        } else {
                            bottomSheetWrapBg.setVisibility(View.VISIBLE);
                        }
                    }

                    // The keyboard is hidden on entering the settling state, which occurs while
                    // opening as well as closing, and again on hidden.
                    if (newState == BottomSheetBehavior.STATE_HIDDEN || newState == BottomSheetBehavior.STATE_SETTLING) {
                        InputHelper.hideKeyboard(BaseAppActivity.this);
                    }
                    findViewById(R.id.bottomSheetContent).requestLayout();
                }

                @Override
                public void onSlide(@NonNull View view, float v) {
                    if (bottomSheetWrapBg != null) {
                        bottomSheetWrapBg.setVisibility(View.VISIBLE);
                    }
                }
            };

            // The sheet starts hidden and hideable, so it appears only after showModal or
            // showModalFull.
            bottomModalBehavior = BottomSheetBehavior.from(bottomSheetWrap);
            bottomModalBehavior.setHideable(true);
            bottomModalBehavior.setState(BottomSheetBehavior.STATE_HIDDEN);
            bottomModalBehavior.setBottomSheetCallback(defaultBottomSheetCallback);
        }
    }

    /**
     * Shows the header and pads the content top and bottom by the input_horizontal_padding
     * dimension; clearModal does not undo either change.
     */
    public void setBorderedModal() {
        if (bottomSheetHeader != null) {
            bottomSheetHeader.setVisibility(View.VISIBLE);
        }

        if (bottomSheetContent != null) {
            int i = getResources().getDimensionPixelSize(R.dimen.input_horizontal_padding);
            bottomSheetContent.setPadding(0, i, 0, i);
        }
    }

    /**
     * Sizes the sheet to its content and expands it; the MATCH_PARENT peek height is what
     * hideModal later reads as the sign that the modal is shown.
     */
    public void showModal() {
        if (bottomModalBehavior != null) {
            if (bottomSheetWrap != null) {
                bottomSheetWrap.getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;
                bottomModalBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
                bottomModalBehavior.setPeekHeight(ViewGroup.LayoutParams.MATCH_PARENT);
            }
        }
    }

    /**
     * Same as showModal except that the sheet takes the parent's full height.
     */
    public void showModalFull() {
        if (bottomModalBehavior != null) {
            if (bottomSheetWrap != null) {
                bottomSheetWrap.getLayoutParams().height = ViewGroup.LayoutParams.MATCH_PARENT;
                bottomModalBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
                bottomModalBehavior.setPeekHeight(ViewGroup.LayoutParams.MATCH_PARENT);
            }
        }
    }

    /**
     * Close mode: close button visible, back button hidden, and header padding on the right only.
     */
    public void setModalClose() {
        bottomMode = BOTTOM_CLOSE;

        if (bottomSheetClose != null) {
            bottomSheetClose.setVisibility(View.VISIBLE);
        }

        if (bottomSheetBack != null) {
            bottomSheetBack.setVisibility(View.GONE);
        }

        if (bottomSheetHeader != null) {
            int i = getResources().getDimensionPixelSize(R.dimen.modal_close_padding);
            bottomSheetHeader.setPadding(0, 0, i, 0);
        }
    }

    /**
     * Back mode: back button visible, close button hidden, and the same right-only header padding
     * as close mode.
     */
    public void setModalBack() {
        bottomMode = BOTTOM_BACK;

        if (bottomSheetClose != null) {
            bottomSheetClose.setVisibility(View.GONE);
        }

        if (bottomSheetBack != null) {
            bottomSheetBack.setVisibility(View.VISIBLE);
        }

        if (bottomSheetHeader != null) {
            int i = getResources().getDimensionPixelSize(R.dimen.modal_close_padding);
            bottomSheetHeader.setPadding(0, 0, i, 0);
        }
    }

    /**
     * No header buttons, so the header gets equal padding on both sides.
     */
    public void setModalNone() {
        bottomMode = BOTTOM_NONE;

        if (bottomSheetClose != null) {
            bottomSheetClose.setVisibility(View.GONE);
        }

        if (bottomSheetBack != null) {
            bottomSheetBack.setVisibility(View.GONE);
        }

        if (bottomSheetHeader != null) {
            int i = getResources().getDimensionPixelSize(R.dimen.modal_close_padding);
            bottomSheetHeader.setPadding(i, 0, i, 0);
        }
    }

    /**
     * Keeps the labels the footer layout already has.
     */
    public void setModalResetDone(View.OnClickListener resetListener, View.OnClickListener doneListener) {
        setModalResetDone(resetListener, doneListener, null, null);
    }

    /**
     * The footer is inflated only when one of the three references is missing, which is the case
     * after clearModal nulls them; otherwise the existing buttons are reused and only labels,
     * listeners and visibility change. Nothing happens when the layout has no footer.
     */
    public void setModalResetDone(View.OnClickListener resetListener, View.OnClickListener doneListener, String resetLabel, String doneLabel) {
        if (bottomSheetFooter != null) {
            if (bottomSheetResetDone == null || bottomSheetReset == null || bottomSheetDone == null) {
                bottomSheetResetDone = (ConstraintLayout) LayoutInflater.from(this).inflate(R.layout.modal_reset_done, bottomSheetFooter, false);
                bottomSheetReset = bottomSheetResetDone.findViewById(R.id.modalResetBtn);
                bottomSheetDone = bottomSheetResetDone.findViewById(R.id.modalDoneBtn);
                bottomSheetFooter.addView(bottomSheetResetDone);
            }
            bottomSheetResetDone.setVisibility(View.VISIBLE);

            if (resetLabel != null && bottomSheetReset != null) {
                bottomSheetReset.setText(resetLabel);
            }

            if (doneLabel != null && bottomSheetDone != null) {
                bottomSheetDone.setText(doneLabel);
            }

            // A null listener hides its button instead of leaving one that does nothing.
            if (bottomSheetReset != null) {
                if (resetListener != null) {
                    bottomSheetReset.setOnClickListener(resetListener);
                    bottomSheetReset.setVisibility(View.VISIBLE);
                } else {
                    bottomSheetReset.setVisibility(View.GONE);
                }
            }

            if (bottomSheetDone != null) {
                if (doneListener != null) {
                    bottomSheetDone.setOnClickListener(doneListener);
                    bottomSheetDone.setVisibility(View.VISIBLE);

                    // The modal's back button shares the Done action, so in back mode going back
                    // confirms the modal's values.
                    if (bottomSheetBack != null) {
                        bottomSheetBack.setOnClickListener(doneListener);
                    }
                } else {
                    bottomSheetDone.setVisibility(View.GONE);
                }
            }
        }
    }

    /**
     * Rebuilds the modal from scratch: clearModal resets mode, content, footer, back button and
     * callback, then title, views, header mode and footer are applied. The custom callback, if
     * any, is installed last so clearModal cannot replace it. Showing the sheet is left to
     * showModal or showModalFull.
     */
    public void setModalContent(String title,
                                LinkedList<View> views,
                                Integer whichModal,
                                BottomSheetBehavior.BottomSheetCallback listener,
                                View.OnClickListener resetListener,
                                View.OnClickListener doneListener,
                                String resetLabel,
                                String doneLabel
    ) {

        clearModal();
        setBottomSheetTitle(title);

        if (bottomSheetContent != null) {
            for (View v : views) {
                bottomSheetContent.addView(v);
            }
        }

        // whichModal is unboxed, so null throws; a value other than the three constants keeps the
        // BOTTOM_NONE mode set by clearModal.
        switch (whichModal) {
            case BOTTOM_CLOSE:
                setModalClose();
                break;
            case BOTTOM_BACK:
                setModalBack();
                break;
            case BOTTOM_NONE:
                setModalNone();
                break;
        }


        setModalResetDone(resetListener, doneListener, resetLabel, doneLabel);

        // bottomModalBehavior is not null-checked here, so a non-null listener needs a layout that
        // has the bottom sheet.
        if (listener != null) {
            bottomModalBehavior.setBottomSheetCallback(listener);
        }
    }

    /**
     * Resets mode, content, footer, back listener and callback; it does not hide the sheet or undo
     * the header visibility and content padding set by setBorderedModal.
     */
    public void clearModal() {
        setModalNone();

        if (bottomSheetContent != null) {
            bottomSheetContent.removeAllViews();
        }

        if (bottomSheetFooter != null) {
            bottomSheetFooter.removeAllViews();
            // Nulling these makes the next setModalResetDone inflate a new footer, since the old
            // views were just removed.
            bottomSheetReset = bottomSheetDone = null;
            bottomSheetResetDone = null;
        }

        // Drops the Done action that setModalResetDone put on the back button, so the next modal
        // does not inherit it.
        if (bottomSheetBack != null) {
            bottomSheetBack.setOnClickListener(null);
        }

        // Reinstalls the default so a custom callback from an earlier setModalContent does not run
        // for the next modal.
        if (bottomModalBehavior != null && defaultBottomSheetCallback != null) {
            bottomModalBehavior.setBottomSheetCallback(defaultBottomSheetCallback);
        }
    }

    public void setBottomSheetTitle(String title) {
        if (bottomSheetTitle != null) {
            bottomSheetTitle.setText(title);
        }
    }

    /**
     * Delegates to setNotificationCounters with the same values.
     */
    public void updateCounters(boolean success, int fav, int credit, int chat) {
        setNotificationCounters(success, fav, credit, chat);
    }

    /**
     * Resyncs the bottom menu only when the layout has one.
     */
    protected void setMainMenu() {
        if (bottomMainMenu != null) {
            updateNavigationBarState();
        }
    }

    /**
     * All the add-to animations fly toward the cart menu item. The variants that take counts
     * update the badges from those numbers only after the flight ends; this one changes no badge.
     */
    public void animateAddToCartWithoutCounter(int[] xy) {
        animate(
                findViewById(R.id.cart_menu_item),
                xy,
                R.drawable.i_cart,
                ResourcesCompat.getColor(getResources(), R.color.colorMain, null),
                null
        );
    }

    public void animateAddToCart(int[] xy, boolean success, int fav, int credit, int chat) {
        animate(
                findViewById(R.id.cart_menu_item),
                xy,
                R.drawable.i_cart,
                ResourcesCompat.getColor(getResources(), R.color.colorMain, null),
                () -> setNotificationCounters(success, fav, credit, chat)
        );
    }

    public void animateAddToComparison(int[] xy, boolean success, int fav, int credit, int chat) {
        animate(
                findViewById(R.id.cart_menu_item),
                xy,
                R.drawable.i_compare,
                ResourcesCompat.getColor(getResources(), R.color.colorMain, null),
                () -> setNotificationCounters(success, fav, credit, chat)
        );
    }

    public void animateAddToSavedSearch(int[] xy, boolean success, int fav, int credit, int chat) {
        animate(
                findViewById(R.id.cart_menu_item),
                xy,
                R.drawable.i_cart,
                ResourcesCompat.getColor(getResources(), R.color.colorMain, null),
                () -> setNotificationCounters(success, fav, credit, chat)
        );
    }

    /**
     * xy is a point in window coordinates; subtracting the container's own window position
     * converts it to container coordinates. Example: xy (300, 900) with the container at (0, 200)
     * places the icon at (300, 700). A missing target, point, container or icon ends the method
     * silently, and onAnimationEnd is never called.
     */
    public void animate(View to, int[] xy, int drawableId, int color, OnAnimationEnd onAnimationEnd) {
        if (to == null || xy == null) {
            return;
        }

        if (mainContainer == null || animationButton == null) {
            return;
        }

        int[] containerXY = new int[2];
        mainContainer.getLocationInWindow(containerXY);

        int x = xy[0] - containerXY[0];
        int y = xy[1] - containerXY[1];
        animationButton.setX(x);
        animationButton.setY(y);
        animationButton.setImageResource(drawableId);
        // mutate() gives this ImageView its own drawable state, so the tint does not spread to
        // other views that use the same drawable resource.
        animationButton.getDrawable().mutate().setTint(color);
        animationButton.setVisibility(View.VISIBLE);

        // The animation starts in a posted runnable, so it runs after the new position, image and
        // visibility have been applied.
        animationButton.post(() -> {
            ExtCircleAnimationUtil animationUtil = new ExtCircleAnimationUtil();

            animationUtil.attachActivity(BaseAppActivity.this)
                    .setTargetView(animationButton)
                    .setDestView(to)
                    .setAnimationListener(new Animator.AnimatorListener() {
                        @Override
                        public void onAnimationStart(@NonNull Animator animation) {
                        }

                        // Only the end event is forwarded, and only when a callback was given.
                        @Override
                        public void onAnimationEnd(@NonNull Animator animation) {
                            if (onAnimationEnd != null) {
                                onAnimationEnd.onAnimationEnd();
                            }
                        }

                        @Override
                        public void onAnimationCancel(@NonNull Animator animation) {
                        }

                        @Override
                        public void onAnimationRepeat(@NonNull Animator animation) {
                        }
                    }).startAnimation();
        });
    }

    /**
     * Same flight as the coordinate version, but it starts from the window position of the from
     * view's top-left corner.
     */
    public void animate(View to, View from, int drawableId, int color, OnAnimationEnd onAnimationEnd) {
        if (to == null || from == null) {
            return;
        }

        if (mainContainer == null || animationButton == null) {
            return;
        }

        int[] fromXY = new int[2];
        from.getLocationInWindow(fromXY);

        int[] containerXY = new int[2];
        mainContainer.getLocationInWindow(containerXY);

        int x = fromXY[0] - containerXY[0];
        int y = fromXY[1] - containerXY[1];
        animationButton.setX(x);
        animationButton.setY(y);
        animationButton.setImageResource(drawableId);
        animationButton.getDrawable().mutate().setTint(color);
        animationButton.setVisibility(View.VISIBLE);

        animationButton.post(() -> {
            ExtCircleAnimationUtil animationUtil = new ExtCircleAnimationUtil();

            animationUtil.attachActivity(BaseAppActivity.this)
                    .setTargetView(animationButton)
                    .setDestView(to)
                    .setAnimationListener(new Animator.AnimatorListener() {
                        @Override
                        public void onAnimationStart(@NonNull Animator animation) {
                        }

                        @Override
                        public void onAnimationEnd(@NonNull Animator animation) {
                            if (onAnimationEnd != null) {
                                onAnimationEnd.onAnimationEnd();
                            }
                        }

                        @Override
                        public void onAnimationCancel(@NonNull Animator animation) {
                        }

                        @Override
                        public void onAnimationRepeat(@NonNull Animator animation) {
                        }
                    }).startAnimation();
        });
    }

    /**
     * These view-based variants refresh the badges from preferences through
     * setNotificationCounters() once the icon arrives, instead of using counts passed in.
     */
    public void animateAddToComparison(View v) {
        animate(
                findViewById(R.id.cart_menu_item),
                v,
                R.drawable.i_compare,
                getResources().getColor(R.color.colorMain),
                new OnAnimationEnd() {
                    @Override
                    public void onAnimationEnd() {
                        setNotificationCounters();
                    }
                }
        );
    }

    public void animateAddToCart(View v) {
        animate(
                findViewById(R.id.cart_menu_item),
                v,
                R.drawable.i_cart,
                getResources().getColor(R.color.colorMain),
                new OnAnimationEnd() {
                    @Override
                    public void onAnimationEnd() {
                        setNotificationCounters();
                    }
                }
        );
    }

    public void animateAddToSavedSearch(View v) {
        animate(
                findViewById(R.id.cart_menu_item),
                v,
                R.drawable.i_cart,
                getResources().getColor(R.color.colorMain),
                new OnAnimationEnd() {
                    @Override
                    public void onAnimationEnd() {
                        setNotificationCounters();
                    }
                }
        );
    }

    /**
     * Runs after the flying icon reaches its target.
     */
    interface OnAnimationEnd {
        void onAnimationEnd();
    }

    /**
     * Replaces any earlier callback; null stops profile delivery to a callback.
     */
    public void setGetUserCallback(GetUserCallback getUserCallback) {
        this.getUserCallback = getUserCallback;
    }

    /**
     * Packs all arguments into the extras that InfoActivity reads by key; the listeners go in with
     * putSerializable, so they must be serializable. resource and newTask are unboxed and must not
     * be null. newTask true sets NO_HISTORY, and false starts it in a new task with TASK_ON_HOME.
     */
    public void openInfoActivity(String toolbarTitle, String title, String subtitle, Integer resource, String buttonText, OnClickSerializable listener, String cancelButtonText, OnClickSerializable cancelListener, Boolean newTask) {
        Intent intent = new Intent(this, InfoActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("toolbarTitle", toolbarTitle);
        bundle.putString("title", title);
        bundle.putString("subtitle", subtitle);
        bundle.putInt("imageResource", resource);
        bundle.putString("button", buttonText);
        bundle.putSerializable("listener", listener);
        bundle.putString("cancelButton", cancelButtonText);
        bundle.putSerializable("cancelListener", cancelListener);
        intent.putExtras(bundle);
        if (newTask) {
            intent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
        } else {
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_TASK_ON_HOME);
        }
        startActivity(intent);
    }

    /**
     * Opens the login prompt. Cancel reports an event and finishes the InfoActivity it is shown
     * in; the lambda only finishes when its view's context really is an InfoActivity.
     */
    protected void showAuthRequiredActivity() {
        openInfoActivity(getString(R.string.popup_title_grid), getString(R.string.please_log_in), getString(R.string.need_authorization_description),
                R.drawable.i_user_info, getString(R.string.need_authorization_button),
                new OpenAuthOnClickListener(true), getString(R.string.cancel), view -> {
                    YandexMetrica.reportEvent("page_needAuthorization_btn_Cancel");
                    Context context = view.getContext();
                    if (context instanceof InfoActivity) {
                        ((InfoActivity) context).finish();
                    }
                }, false);
    }

    /**
     * Same prompt, except that the auth listener is also given confirmParams.
     */
    protected void showAuthRequiredActivityForReservation(ConfirmParams confirmParams) {
        openInfoActivity(getString(R.string.popup_title_grid), getString(R.string.please_log_in), getString(R.string.need_authorization_description),
                R.drawable.i_user_info, getString(R.string.need_authorization_button),
                new OpenAuthOnClickListener(true, confirmParams), getString(R.string.cancel), view -> {
                    YandexMetrica.reportEvent("page_needAuthorization_btn_Cancel");
                    Context context = view.getContext();
                    if (context instanceof InfoActivity) {
                        ((InfoActivity) context).finish();
                    }
                }, false);
    }

    /**
     * Reports the event and shows the no-connection dialog with a single Close button that
     * dismisses it.
     */
    public void showNoConnectivityDialog() {
        YandexMetrica.reportEvent("msg_NoInternet");
        showDialog(getString(R.string.no_connection_title), getString(R.string.no_connection_message), getString(R.string.close),
                (di, i) -> di.dismiss(), null, null, null, false);
    }

    protected void showDialog(String title, String message, String negativeText,
                              DialogInterface.OnClickListener negativeOnClickListener,
                              String positiveText, DialogInterface.OnClickListener positiveOnClickListener,
                              DialogInterface.OnDismissListener dialogDismissListener, boolean isLink) {
        // Nothing is shown while the activity is finishing, and the previous alertDialog reference
        // is then kept.
        if (!this.isFinishing()) {
            alertDialog = new AlertDialog.Builder(this).create();
            alertDialog.setTitle(title);
            if (isLink) {
                SpannableString ss = new SpannableString(message);
                Linkify.addLinks(ss, Linkify.ALL);
                alertDialog.setMessage(ss);
            } else {
                alertDialog.setMessage(message);
            }
            // Back presses and outside taps cannot dismiss it, so it closes through its buttons, a
            // dismiss call or onPause.
            alertDialog.setCancelable(false);
            alertDialog.setCanceledOnTouchOutside(false);
            // A button is added only when both its text and its listener are given; a null
            // listener means no button at all, not a button that just dismisses.
            if (negativeText != null && negativeOnClickListener != null) {
                alertDialog.setButton(DialogInterface.BUTTON_NEGATIVE, negativeText, negativeOnClickListener);
            }
            if (positiveText != null && positiveOnClickListener != null) {
                alertDialog.setButton(DialogInterface.BUTTON_POSITIVE, positiveText, positiveOnClickListener);
            }
            if (dialogDismissListener != null) {
                alertDialog.setOnDismissListener(dialogDismissListener);
            }
            alertDialog.show();
            // Linkify marks the links, but they only react to taps once the message view uses
            // LinkMovementMethod, and that view is looked up after show().
            if (isLink) {
                TextView messageText = alertDialog.findViewById(android.R.id.message);
                if (messageText != null) {
                    messageText.setMovementMethod(LinkMovementMethod.getInstance());
                }
            }
        }
    }

    /**
     * An empty tag means the request cannot be identified, so the generic message is shown.
     * Otherwise the message includes the tag, and Copy puts it on the clipboard as plain text with
     * the label tag.
     */
    public void showFailedRequestDialog(String tag) {
        if (TextUtils.isEmpty(tag)) {
            showDialog(getString(R.string.error), getString(R.string.error_message_app), getString(R.string.close),
                    (dialog, which) -> dialog.dismiss(), null, null, null, false);
        } else {
            showDialog(getString(R.string.error), getString(R.string.error_copy_message, tag), getString(R.string.close),
                    (dialog, which) -> dialog.dismiss(), getString(R.string.copy),
                    (dialog, which) -> {
                        ClipboardManager clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                        ClipData clip = ClipData.newPlainText("tag", tag);
                        clipboard.setPrimaryClip(clip);
                    },
                    null, false);
        }
    }

    /**
     * Shows the message with a single Close button, placed in the positive slot.
     */
    protected void showInfoDialog(String title, String message) {
        showDialog(title, message, null, null, getString(R.string.close),
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                }, null, false);
    }

    /**
     * Uses the program_error string as the title.
     */
    protected void showInfoDialog(String message) {
        showInfoDialog(getString(R.string.program_error), message);
    }

    /**
     * A null message is ignored, and any exception while building or showing the toast is printed
     * and swallowed.
     */
    public void showToast(String message, Integer duration) {
        if (message != null) {
            try {
                Boast.makeText(getApplicationContext(), message, duration).show();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public void showToast(String message) {
        showToast(message, Toast.LENGTH_LONG);
    }

    public void showToast(int id) {
        showToast(getString(id), Toast.LENGTH_LONG);
    }

    /**
     * On success the cart badge shows fav and the cabinet badge credit + chat: fav 3, credit 1 and
     * chat 2 give cart 3 and cabinet 3. On failure both badges are hidden.
     */
    public void setNotificationCounters(boolean success, int fav, int credit, int chat) {
        if (success) {
            setMenuCounter(R.id.cart_menu_item, fav);
            setMenuCounter(R.id.cabinet_menu_item, credit + chat);
        } else {
            setMenuCounter(R.id.cabinet_menu_item, 0);
            setMenuCounter(R.id.cart_menu_item, 0);
        }
    }

    /**
     * For logged-in users the cabinet badge is left as it is; for example 2 new favourites and 1
     * new comparison put 3 on the cart badge.
     */
    public void setNotificationCounters() {
        // подставить кол-во объектов в корзине/избранном
        if (sp.isLoggedIn()) {
            setMenuCounter(R.id.cart_menu_item, sp.getNewFavCount() + sp.getNewBuildingComparisonsCount());
        } else {
            setMenuCounter(R.id.cabinet_menu_item, 0);
            setMenuCounter(R.id.cart_menu_item, 0);
        }
    }

    /**
     * Dismisses the stored dialog so it does not stay open past the pause, and the zero transition
     * removes the pending screen-change animation.
     */
    @Override
    protected void onPause() {
        super.onPause();
        if (alertDialog != null && alertDialog.isShowing()) {
            alertDialog.dismiss();
        }
        YandexMetrica.pauseSession(this);
        overridePendingTransition(0, 0);
    }

    /**
     * Default variant: no header buttons, Done only hides the sheet, and notify is false, so the
     * listener fires once, from the hidden-state callback.
     */
    public void fillFromToModal(String title,
                                String suffix,
                                boolean numbersOnly,
                                Pair<Integer, Integer> minMax,
                                Pair<String, String> save,
                                OnFromToModalCloseListener onFromToModalCloseListener
    ) {
        fillFromToModal(title, suffix, numbersOnly, minMax, save, onFromToModalCloseListener, BOTTOM_NONE, view -> hideModal(), false);
    }

    /**
     * netValue and grossValue are the from and to fields. The callback reports both texts once the
     * sheet is hidden and then restores the default, so it fires only once. With notify true, Done
     * reports first and then runs doneListener; if doneListener hides the sheet, the hidden state
     * reports a second time.
     */
    public void fillFromToModal(String title,
                                String suffix,
                                boolean numbersOnly,
                                Pair<Integer, Integer> minMax,
                                Pair<String, String> save,
                                OnFromToModalCloseListener onFromToModalCloseListener,
                                int which,
                                View.OnClickListener doneListener,
                                boolean notify
    ) {

        // set content
        View view = getBottomSheetFromToo(suffix, numbersOnly, minMax, save);
        TextInputEditText netValueT = view.findViewById(R.id.netValue);
        TextInputEditText grossValueT = view.findViewById(R.id.grossValue);
        LinkedList<View> content = new LinkedList<>();
        content.add(view);

        // set callback
        BottomSheetBehavior.BottomSheetCallback listener = new BottomSheetBehavior.BottomSheetCallback() {
            @Override
            public void onStateChanged(View view, int state) {
                // Forwarding keeps the default callback's background and keyboard handling for
                // this modal.
                defaultBottomSheetCallback.onStateChanged(view, state);
                if (state == BottomSheetBehavior.STATE_HIDDEN) {
                    callOnFromToModalClose(netValueT, grossValueT, onFromToModalCloseListener);
                    // Restoring the default here stops later hides of the reused sheet from
                    // reporting these fields again.
                    bottomModalBehavior.setBottomSheetCallback(defaultBottomSheetCallback);
                }
            }

            @Override
            public void onSlide(@NonNull View view, float v) {
                defaultBottomSheetCallback.onSlide(view, v);
            }
        };

        setModalContent(
                title,
                content, which,
                listener,
                view1 -> {
                    // Reset only empties the fields; the sheet stays open and nothing is reported
                    // until it closes.
                    netValueT.setText("");
                    grossValueT.setText("");
                }, // re
                view1 -> {
                    if (notify) {
                        callOnFromToModalClose(netValueT, grossValueT, onFromToModalCloseListener);
                    }
                    doneListener.onClick(view1);
                }, // dn
                null, // re
                null // dn
        );
    }

    /**
     * Always uses back mode, so setModalResetDone also wires the back button to Done. Reset
     * empties the field and hides the sheet, so the listener then receives "" through the hidden
     * callback. Done reports the value and hides the sheet, after which the hidden callback
     * reports it again.
     */
    public void fillSumInputModal(String title, String suffix, String sum,
                                  OnSumInputModalCloseListener onSumInputModalCloseListener) {

        View view = getBottomSheetSumInput(suffix, sum);
        TextInputEditText sumInputET = view.findViewById(R.id.sumInputET);
        LinkedList<View> content = new LinkedList<>();
        content.add(view);

        BottomSheetBehavior.BottomSheetCallback listener = new BottomSheetBehavior.BottomSheetCallback() {
            @Override
            public void onStateChanged(View view, int state) {
                defaultBottomSheetCallback.onStateChanged(view, state);
                if (state == BottomSheetBehavior.STATE_HIDDEN) {
                    callOnSumInputModalClose(sumInputET, onSumInputModalCloseListener);
                    bottomModalBehavior.setBottomSheetCallback(defaultBottomSheetCallback);
                }
            }

            @Override
            public void onSlide(@NonNull View view, float v) {
                defaultBottomSheetCallback.onSlide(view, v);
            }
        };

        setModalContent(
                title,
                content, BOTTOM_BACK,
                listener,
                view1 -> {
                    sumInputET.setText("");
                    hideModal();
                }, // re
                view1 -> {
                    callOnSumInputModalClose(sumInputET, onSumInputModalCloseListener);
                    hideModal();
                }, // dn
                null, // re
                null // dn
        );
    }

    /**
     * Default variant: Done only hides the sheet, so the listener fires once, from the hidden
     * state.
     */
    public void fillSwitchListModal(String title, LinkedHashMap<String, String> data,
                                    LinkedHashMap<String, Boolean> save,
                                    OnSwitchListModalCloseListener onSwitchListModalCloseListener) {
        fillSwitchListModal(title, data, save, onSwitchListModalCloseListener, BOTTOM_NONE, view -> hideModal(), false);
    }

    /**
     * objects collects the switches in data order and is read only when the listener fires, so the
     * reported values are the switch states at that moment. Reset unchecks every switch without
     * closing the sheet.
     */
    public void fillSwitchListModal(String title, LinkedHashMap<String, String> data,
                                    LinkedHashMap<String, Boolean> save,
                                    OnSwitchListModalCloseListener onSwitchListModalCloseListener,
                                    int which,
                                    View.OnClickListener doneListener,
                                    boolean notify) {
        LinkedList<View> content;
        ArrayList<CompoundButton> objects = new ArrayList<>();
        content = getBottomSheetSwitches(data, save, objects);

        BottomSheetBehavior.BottomSheetCallback listener = new BottomSheetBehavior.BottomSheetCallback() {
            @Override
            public void onStateChanged(View view, int state) {
                defaultBottomSheetCallback.onStateChanged(view, state);
                if (state == BottomSheetBehavior.STATE_HIDDEN) {
                    callOnSwitchListModalClose(objects, onSwitchListModalCloseListener);
                    bottomModalBehavior.setBottomSheetCallback(defaultBottomSheetCallback);
                }
            }

            @Override
            public void onSlide(@NonNull View view, float v) {
                defaultBottomSheetCallback.onSlide(view, v);
            }
        };
        setModalContent(
                title,
                content, which,
                listener,
                view -> {
                    for (CompoundButton p : objects) {
                        p.setChecked(false);
                    }
                }, // re
                view -> {
                    if (notify) {
                        callOnSwitchListModalClose(objects, onSwitchListModalCloseListener);
                    }
                    doneListener.onClick(view);
                }, // dn
                null, // re
                null // dn
        );
    }

    /**
     * Default variant: Done only hides the sheet and the listener fires from the hidden state.
     */
    public void fillRadioListModal(String title, LinkedHashMap<String, String> data,
                                   String save, boolean onlyOneSalected,
                                   OnRadioListModalCloseListener onRadioListModalCloseListener) {
        fillRadioListModal(title, data, save, onlyOneSalected, onRadioListModalCloseListener, BOTTOM_NONE, view -> hideModal(), false);
    }

    /**
     * Checkboxes act as radio buttons here; the result is the tag of the first checked box, or
     * null when none is checked.
     */
    public void fillRadioListModal(String title, LinkedHashMap<String, String> data,
                                   String save, boolean onlyOneSalected,
                                   OnRadioListModalCloseListener onRadioListModalCloseListener,
                                   int which,
                                   View.OnClickListener doneListener,
                                   boolean notify) {
        ArrayList<CompoundButton> objects = new ArrayList<>();
        LinkedList<View> content = getBottomSheetRadios(data, save, objects, onlyOneSalected);

        BottomSheetBehavior.BottomSheetCallback listener = new BottomSheetBehavior.BottomSheetCallback() {
            @Override
            public void onStateChanged(View view, int state) {
                defaultBottomSheetCallback.onStateChanged(view, state);
                if (state == BottomSheetBehavior.STATE_HIDDEN) {
                    callOnRadioListModalClose(objects, onRadioListModalCloseListener);
                    bottomModalBehavior.setBottomSheetCallback(defaultBottomSheetCallback);
                }
            }

            @Override
            public void onSlide(@NonNull View view, float v) {
                defaultBottomSheetCallback.onSlide(view, v);
            }
        };
        setModalContent(
                title,
                content, which,
                listener,
                view -> {
                    // Tags are cleared around setChecked so the radio listener, which skips
                    // untagged buttons, does not react. Example with three items: onlyOneSalected
                    // false leaves the first checked and the others clear, while true clears all
                    // three.
                    int cnt = 0;
                    for (CompoundButton p : objects) {
                        String tag = (String) p.getTag();
                        p.setTag(null);
                        p.setChecked(cnt == 0 && !onlyOneSalected);
                        p.setTag(tag);
                        cnt++;
                    }
                }, // re
                view -> {
                    if (notify) {
                        callOnRadioListModalClose(objects, onRadioListModalCloseListener);
                    }
                    doneListener.onClick(view);
                }, // dn
                null, // re
                null // dn
        );
    }

    /**
     * Default variant with Integer keys; Done only hides the sheet.
     */
    public void fillRadioListModalMoreThanTwo(String title, LinkedHashMap<Integer, String> data,
                                              Integer save, boolean onlyOneSalected,
                                              OnRadioListModalCloseListenerInt onRadioListModalCloseListener) {
        fillRadioListModalMoreThanTwo(title, data, save, onlyOneSalected, onRadioListModalCloseListener, BOTTOM_NONE, view -> hideModal(), false);
    }

    /**
     * Same flow as fillRadioListModal with Integer keys, which is why the reset keeps the tag as
     * an Object.
     */
    public void fillRadioListModalMoreThanTwo(String title, LinkedHashMap<Integer, String> data,
                                              Integer save, boolean onlyOneSalected,
                                              OnRadioListModalCloseListenerInt onRadioListModalCloseListenerInt,
                                              int modal,
                                              View.OnClickListener doneListener,
                                              boolean notify) {

        ArrayList<CompoundButton> objects = new ArrayList<>();
        LinkedList<View> content = getBottomSheetRadiosInt(data, save, objects, onlyOneSalected);

        BottomSheetBehavior.BottomSheetCallback listener = new BottomSheetBehavior.BottomSheetCallback() {
            @Override
            public void onStateChanged(View view, int state) {
                defaultBottomSheetCallback.onStateChanged(view, state);
                if (state == BottomSheetBehavior.STATE_HIDDEN) {
                    callOnRadioListModalCloseInt(objects, onRadioListModalCloseListenerInt);
                    bottomModalBehavior.setBottomSheetCallback(defaultBottomSheetCallback);
                }
            }

            @Override
            public void onSlide(@NonNull View view, float v) {
                defaultBottomSheetCallback.onSlide(view, v);
            }
        };
        setModalContent(
                title,
                content, modal,
                listener,
                view -> {
                    int cnt = 0;
                    for (CompoundButton p : objects) {
                        Object tag = p.getTag();
                        p.setTag(null);
                        p.setChecked(cnt == 0 && !onlyOneSalected);
                        p.setTag(tag);
                        cnt++;
                    }
                }, // re
                view -> {
                    if (notify) {
                        callOnRadioListModalCloseInt(objects, onRadioListModalCloseListenerInt);
                    }
                    doneListener.onClick(view);
                }, // dn
                null, // re
                null // dn
        );
    }

    /**
     * Default variant: Done only hides the sheet.
     */
    public void fillRadioListWithToggleModal(String title, LinkedHashMap<String, String> data, String save, boolean singleSelect,
                                             LinkedHashMap<String, String> dataToggle, LinkedHashMap<String, Integer> iconToggle, String saveToggle,
                                             OnRadioListWithToggleModalCloseListener onRadioListWithToggleModalCloseListener) {
        fillRadioListWithToggleModal(title, data, save, singleSelect, dataToggle, iconToggle, saveToggle, onRadioListWithToggleModalCloseListener,
                BOTTOM_NONE, view -> hideModal(), false);
    }

    /**
     * The toggle group comes first in the content, followed by the radios. The listener gets the
     * checked radio's tag and the checked toggle's tag, each null when nothing is checked. Reset
     * clears the toggle and resets the radios in the same way as fillRadioListModal.
     */
    protected void fillRadioListWithToggleModal(String title, LinkedHashMap<String, String> data,
                                                String save, boolean singleSelect,
                                                LinkedHashMap<String, String> dataToggle,
                                                LinkedHashMap<String, Integer> iconToggle,
                                                String saveToggle,
                                                OnRadioListWithToggleModalCloseListener onRadioListWithToggleModalCloseListener,
                                                int which,
                                                View.OnClickListener doneListener,
                                                boolean notify
    ) {

        MaterialButtonToggleGroup toggleWrap = getBottomSheetToggle(dataToggle, iconToggle, saveToggle);
        LinkedList<View> content = new LinkedList<>();
        content.add(toggleWrap);

        ArrayList<CompoundButton> radios = new ArrayList<>();
        LinkedList<View> c = getBottomSheetRadios(data, save, radios, singleSelect);
        content.addAll(c);
        // set callback
        BottomSheetBehavior.BottomSheetCallback listener = new BottomSheetBehavior.BottomSheetCallback() {
            @Override
            public void onStateChanged(View view, int state) {
                defaultBottomSheetCallback.onStateChanged(view, state);
                if (state == BottomSheetBehavior.STATE_HIDDEN) {
                    callOnRadioListWithToggleModalClose(radios, toggleWrap, onRadioListWithToggleModalCloseListener);
                    bottomModalBehavior.setBottomSheetCallback(defaultBottomSheetCallback);
                }
            }

            @Override
            public void onSlide(@NonNull View view, float v) {
                defaultBottomSheetCallback.onSlide(view, v);
            }
        };
        setModalContent(
                title,
                content, which,
                listener,
                view1 -> {
                    toggleWrap.clearChecked();
                    int cnt = 0;
                    for (CompoundButton p : radios) {
                        String tag = (String) p.getTag();
                        p.setTag(null);
                        p.setChecked(cnt == 0 && !singleSelect);
                        p.setTag(tag);
                        cnt++;
                    }
                }, // re
                view1 -> {
                    if (notify) {
                        callOnRadioListWithToggleModalClose(radios, toggleWrap, onRadioListWithToggleModalCloseListener);
                    }
                    doneListener.onClick(view1);
                }, // dn
                null, // re
                null // dn
        );
    }

    /**
     * Collects the switch states and both field texts, with missing text as "", and passes them to
     * the listener in one call.
     */
    private void callOnSwitchListWithFromToModalClose(ArrayList<CompoundButton> resultList,
                                                      TextInputEditText fromTo1,
                                                      TextInputEditText fromTo2,
                                                      OnSwitchListWithFromToModalCloseListener onSwitchListWithFromToModalCloseListener) {

        LinkedHashMap<String, Boolean> result = getSwitchesValue(resultList);

        String s1 = "";
        if (fromTo1.getText() != null) {
            s1 = fromTo1.getText().toString();
        }

        String s2 = "";
        if (fromTo2.getText() != null) {
            s2 = fromTo2.getText().toString();
        }
        onSwitchListWithFromToModalCloseListener.onClose(result, new Pair<>(s1, s2));
    }

    /**
     * A field without text is reported as "", so the listener never receives null for either side.
     */
    private void callOnFromToModalClose(TextInputEditText fromTo1, TextInputEditText fromTo2,
                                        OnFromToModalCloseListener onFromToModalCloseListener) {
        String s1 = "";
        if (fromTo1.getText() != null) {
            s1 = fromTo1.getText().toString();
        }

        String s2 = "";
        if (fromTo2.getText() != null) {
            s2 = fromTo2.getText().toString();
        }
        onFromToModalCloseListener.onClose(new Pair<>(s1, s2));
    }

    /**
     * Reports the field's text, or "" when there is none.
     */
    private void callOnSumInputModalClose(TextInputEditText sumInput, OnSumInputModalCloseListener onSumInputModalCloseListener) {
        String s = "";
        if (sumInput.getText() != null) {
            s = sumInput.getText().toString();
        }
        onSumInputModalCloseListener.onClose(s);
    }

    private void callOnSwitchListModalClose(ArrayList<CompoundButton> resultList, OnSwitchListModalCloseListener onSwitchListModalCloseListener) {
        LinkedHashMap<String, Boolean> result = getSwitchesValue(resultList);
        onSwitchListModalCloseListener.onClose(result);
    }

    private void callOnRadioListModalClose(ArrayList<CompoundButton> radios, OnRadioListModalCloseListener onRadioListModalCloseListener) {
        String result = getRadioValue(radios);
        onRadioListModalCloseListener.onClose(result);
    }

    private void callOnRadioListModalCloseInt(ArrayList<CompoundButton> radios, OnRadioListModalCloseListenerInt onRadioListModalCloseListenerInt) {
        Integer result = getRadioValueInt(radios);
        onRadioListModalCloseListenerInt.onClose(result);
    }

    /**
     * With nothing toggled, getCheckedButtonId returns View.NO_ID, findViewById finds no view for
     * it, and the toggle result stays null.
     */
    private void callOnRadioListWithToggleModalClose(ArrayList<CompoundButton> radios,
                                                     MaterialButtonToggleGroup toggleWrap,
                                                     OnRadioListWithToggleModalCloseListener onRadioListWithToggleModalCloseListener) {
        String result = getRadioValue(radios);
        Integer id = toggleWrap.getCheckedButtonId();
        Button toggleBtn = toggleWrap.findViewById(id);
        String toggleResult = null;
        if (toggleBtn != null) {
            toggleResult = (String) toggleBtn.getTag();
        }
        onRadioListWithToggleModalCloseListener.onClose(result, toggleResult);
    }

    /**
     * Returns the tag of the first checked box in list order, or null when no box is checked.
     */
    private String getRadioValue(ArrayList<CompoundButton> radios) {
        String result = null;
        for (CompoundButton v : radios) {
            if (v.isChecked()) {
                result = (String) v.getTag();
                break;
            }
        }
        return result;
    }

    /**
     * A checked box whose tag is not an Integer yields null instead of throwing; the scan stops at
     * the first checked box in either case.
     */
    private Integer getRadioValueInt(ArrayList<CompoundButton> radios) {
        Integer result = null;
        for (CompoundButton v : radios) {
            if (v.isChecked()) {
                try {
                    result = (Integer) v.getTag();
                } catch (ClassCastException ignored) {
                }
                break;
            }
        }
        return result;
    }

    /**
     * Maps each tag to its checked state in list order; a repeated tag keeps its first position
     * but takes the last state.
     */
    private LinkedHashMap<String, Boolean> getSwitchesValue(ArrayList<CompoundButton> resultList) {
        LinkedHashMap<String, Boolean> result = new LinkedHashMap<>();
        for (CompoundButton v : resultList) {
            result.put((String) v.getTag(), v.isChecked());
        }
        return result;
    }


    /**
     * numbersOnly picks the number layout with a decimal-digits filter; otherwise the money layout
     * gets a MoneyTextWatcher bounded by minMax, and a null minMax means no bounds. save must not
     * be null, though either string may be empty to leave that field blank.
     */
    @SuppressLint("InflateParams")
    private View getBottomSheetFromToo(String suffix, boolean numbersOnly, Pair<Integer, Integer> minMax, Pair<String, String> save) {
        LayoutInflater viewInflater = LayoutInflater.from(this);
        View view = viewInflater.inflate(numbersOnly ? R.layout.m_number_from_to : R.layout.m_money_from_to, bottomSheetContent, false);

        Integer min = null;
        Integer max = null;
        if (minMax != null) {
            min = minMax.first;
            max = minMax.second;
        }

        TextInputLayout netValueWrap = view.findViewById(R.id.netValueWrap);
        TextInputEditText netValueT = view.findViewById(R.id.netValue);
        TextInputLayout grossValueWrap = view.findViewById(R.id.grossValueWrap);
        TextInputEditText grossValueT = view.findViewById(R.id.grossValue);
        if (!numbersOnly) {
            netValueT.addTextChangedListener(new MoneyTextWatcher(netValueT, netValueWrap, null, min, max));
        } else {
            netValueT.setFilters(new InputFilter[]{new DecimalDigitsInputFilter()});
        }
        netValueWrap.setSuffixText(suffix);
        // Saved text is set after the watcher or filter is attached, so it passes through them
        // just like typed text.
        if (!TextUtils.isEmpty(save.first)) {
            netValueT.setText(save.first);
        }

        if (!numbersOnly) {
            grossValueT.addTextChangedListener(new MoneyTextWatcher(grossValueT, grossValueWrap, null, min, max));
        } else {
            grossValueT.setFilters(new InputFilter[]{new DecimalDigitsInputFilter()});
        }
        grossValueWrap.setSuffixText(suffix);
        if (!TextUtils.isEmpty(save.second)) {
            grossValueT.setText(save.second);
        }

        return view;
    }

    /**
     * Money field with no bounds; a non-empty saved sum is set after the watcher is attached, so
     * it is handled like typed input.
     */
    @SuppressLint("InflateParams")
    private View getBottomSheetSumInput(String currencyS, String sumS) {
        LayoutInflater viewInflater = LayoutInflater.from(this);

        View view = viewInflater.inflate(R.layout.m_sum_input, bottomSheetContent, false);
        TextInputLayout sumInputWrap = view.findViewById(R.id.sumInputWrap);
        TextInputEditText sumInputET = view.findViewById(R.id.sumInputET);
        sumInputET.addTextChangedListener(new MoneyTextWatcher(sumInputET, sumInputWrap, null, null, null));
        sumInputWrap.setSuffixText(currencyS);

        // set save
        if (!TextUtils.isEmpty(sumS)) {
            sumInputET.setText(sumS);
        }
        return view;
    }

    /**
     * Builds one switch per data entry in insertion order, tagged with its key, labelled with the
     * value parsed as HTML, and checked from save; a key missing from save starts unchecked. Each
     * switch is also added to metricsView so its state can be read later.
     */
    @SuppressLint("InflateParams")
    private LinkedList<View> getBottomSheetSwitches(LinkedHashMap<String, String> data,
                                                    LinkedHashMap<String, Boolean> save,
                                                    ArrayList<CompoundButton> metricsView
    ) {
        LinkedList<View> content = new LinkedList<>();
        LayoutInflater viewInflater = LayoutInflater.from(this);

        // set content
        for (Map.Entry<String, String> item : data.entrySet()) {
            String key = item.getKey();
            String label = item.getValue();

            View container = viewInflater.inflate(R.layout.m_switch, bottomSheetContent, false);
            SwitchMaterial switchMaterial = container.findViewById(R.id.modalSwitch);

            switchMaterial.setText(Html.fromHtml(label));
            switchMaterial.setTag(key);
            Boolean saveValue = save.get(key);
            if (saveValue != null) {
                switchMaterial.setChecked(saveValue);
            } else {
                switchMaterial.setChecked(false);
            }
            content.add(container);
            metricsView.add(switchMaterial);
        }
        return content;
    }

    @SuppressLint("InflateParams")
    private LinkedList<View> getBottomSheetRadios(LinkedHashMap<String, String> data,
                                                  String save,
                                                  ArrayList<CompoundButton> metricsView,
                                                  boolean onlyOneSalected) {
        LinkedList<View> content = new LinkedList<>();
        LayoutInflater viewInflater = LayoutInflater.from(this);

        // a button whose tag is temporarily cleared is changed programmatically and ignored here
        CompoundButton.OnCheckedChangeListener modalRadiosListener = (buttonView, isChecked) -> {
            String tag = (String) buttonView.getTag();
            if (tag != null) {
                if (isChecked) {
                    for (CompoundButton v : metricsView) {
                        String l = (String) v.getTag();
                        if (!tag.equals(l)) {
                            v.setTag(null);
                            v.setChecked(false);
                            v.setTag(l);
                        }
                    }
                    buttonView.setChecked(true);
                } else {
                    if (!onlyOneSalected) {
                        buttonView.setTag(null);
                        buttonView.setChecked(true);
                        buttonView.setTag(tag);
                    }
                }
            }
        };

        // set content
        for (Map.Entry<String, String> item : data.entrySet()) {
            String key = item.getKey();
            String label = item.getValue();

            View container = viewInflater.inflate(R.layout.m_radio, bottomSheetContent, false);
            CheckBox checkBox = container.findViewById(R.id.modalCheckBox);
            checkBox.setText(Html.fromHtml(label));
            checkBox.setTag(key);
            // The initial state is set before the listener is attached, so it triggers nothing; a
            // null save leaves every box unchecked.
            if (key.equals(save)) {
                checkBox.setChecked(true);
            } else {
                checkBox.setChecked(false);
            }
            checkBox.setOnCheckedChangeListener(modalRadiosListener);
            content.add(container);
            metricsView.add(checkBox);
        }
        return content;
    }

    /**
     * Integer-keyed form of getBottomSheetRadios with the same check rules.
     */
    @SuppressLint("InflateParams")
    private LinkedList<View> getBottomSheetRadiosInt(LinkedHashMap<Integer, String> data,
                                                     Integer save,
                                                     ArrayList<CompoundButton> metricsView,
                                                     boolean onlyOneSalected) {
        LinkedList<View> content = new LinkedList<>();
        LayoutInflater viewInflater = LayoutInflater.from(this);

        CompoundButton.OnCheckedChangeListener modalRadiosListener = (buttonView, isChecked) -> {
            Object tagValue = buttonView.getTag();
            if (tagValue != null) {
                String tag = tagValue.toString();
                if (isChecked) {
                    for (CompoundButton v : metricsView) {
                        Object l = v.getTag();
                        // Tags are compared as strings: checking the box tagged 2 compares "2"
                        // with "1" and "3" and unchecks those two boxes.
                        if (!tag.equals(l.toString())) {
                            v.setTag(null);
                            v.setChecked(false);
                            v.setTag(l);
                        }
                    }
                    buttonView.setChecked(true);
                } else {
                    if (!onlyOneSalected) {
                        buttonView.setTag(null);
                        buttonView.setChecked(true);
                        buttonView.setTag(tagValue);
                    }
                }
            }
        };

        // set content
        for (Map.Entry<Integer, String> item : data.entrySet()) {
            Integer key = item.getKey();
            String label = item.getValue();

            View container = viewInflater.inflate(R.layout.m_radio, bottomSheetContent, false);
            CheckBox checkBox = container.findViewById(R.id.modalCheckBox);
            checkBox.setText(Html.fromHtml(label));
            checkBox.setTag(key);
            if (key.equals(save)) {
                checkBox.setChecked(true);
            } else {
                checkBox.setChecked(false);
            }
            checkBox.setOnCheckedChangeListener(modalRadiosListener);
            content.add(container);
            metricsView.add(checkBox);
        }
        return content;
    }

    /**
     * Each button gets a freshly generated id so the group can check it by id; a missing icon
     * resource is skipped and the button keeps only its label. icon must not be null, but a key
     * without an icon is fine.
     */
    @SuppressLint("InflateParams")
    private MaterialButtonToggleGroup getBottomSheetToggle(
            LinkedHashMap<String, String> data, LinkedHashMap<String, Integer> icon, String save) {
        LayoutInflater viewInflater = LayoutInflater.from(this);

        MaterialButtonToggleGroup toggleWrap = (MaterialButtonToggleGroup) viewInflater
                .inflate(R.layout.m_btn_toggle, bottomSheetContent, false);
        MaterialButton button;
        Integer saved = null;
        for (Map.Entry<String, String> item : data.entrySet()) {
            String key = item.getKey();
            String label = item.getValue();
            Integer i = icon.get(key);

            button = (MaterialButton) viewInflater.inflate(R.layout.m_btn_toggle_item, toggleWrap, false);
            int lastId = View.generateViewId();
            if (i != null) {
                try {
                    button.setIconResource(i);
                } catch (Resources.NotFoundException ignored) {

                }
            }
            button.setId(lastId);
            button.setTag(key);
            button.setText(label);
            if (key.equals(save)) {
                button.setChecked(true);
                saved = lastId;
            } else {
                button.setChecked(false);
            }
            toggleWrap.addView(button);
        }

        // The saved button is checked through the group once every button is added, so the group's
        // own record of the checked button matches.
        if (saved != null) {
            toggleWrap.check(saved);
        }

        return toggleWrap;
    }

    /**
     * Receives the from and to texts, with "" for a blank field.
     */
    public interface OnFromToModalCloseListener {
        void onClose(Pair<String, String> result);
    }

    /**
     * Receives the sum field's text, "" when blank.
     */
    public interface OnSumInputModalCloseListener {
        void onClose(String result);
    }

    /**
     * Receives each switch key mapped to its checked state, in data order.
     */
    public interface OnSwitchListModalCloseListener {
        void onClose(LinkedHashMap<String, Boolean> result);
    }

    /**
     * Receives the checked key, or null when nothing is checked.
     */
    public interface OnRadioListModalCloseListener {
        void onClose(String result);
    }

    /**
     * Receives the checked Integer key, or null when nothing is checked or the tag is not an
     * Integer.
     */
    public interface OnRadioListModalCloseListenerInt {
        void onClose(Integer result);
    }

    /**
     * Receives the switch states together with the from and to texts.
     */
    public interface OnSwitchListWithFromToModalCloseListener {
        void onClose(LinkedHashMap<String, Boolean> switches, Pair<String, String> fromTo);
    }

    /**
     * Receives the checked radio key and the checked toggle key, either of which may be null.
     */
    public interface OnRadioListWithToggleModalCloseListener {
        void onClose(String radios, String toggle);
    }
}
