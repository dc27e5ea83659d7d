/*
 * Shows webcam streams in a WebView, with a dropdown to switch between cameras. The camera list
 * comes from one of two sources: CameraItem objects passed in the intent, or a request by flat or
 * building id through the API client. Both paths end in fillWebcam, which sets up the WebView,
 * fills the dropdown and loads the first camera. The show* methods switch visibility between the
 * base empty/error wrapper, the shimmer preloader and the empty image, and WebView client
 * callbacks move the screen from preloader to content. destroyWebView nulls the webView field, and
 * the delayed load and fillWebcam both check that field before using it.
 */
package ru.bravilor.presentation.building.webcam;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.net.http.SslError;
import android.os.Bundle;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.activity.EdgeToEdge;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.webkit.WebResourceErrorCompat;
import androidx.webkit.WebViewClientCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.textfield.TextInputLayout;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import ru.bravilor.R;
import ru.bravilor.data.base.remote.ApiResponse;
import ru.bravilor.data.base.remote.client.APIClient;
import ru.bravilor.data.oldapi.response.Building;
import ru.bravilor.data.oldapi.response.Flat;
import ru.bravilor.data.oldapi.response.WebCamItem;
import ru.bravilor.data.oldapi.response.WebCamResult;
import ru.bravilor.presentation.base.activity.BaseAppActivity;
import ru.bravilor.presentation.flat.card.model.CameraItem;

@SuppressLint("SetJavaScriptEnabled")
public class WebCamActivity extends BaseAppActivity {

    private static final String ABOUT_BLANK = "about:blank";
    private static String KEY_CAMERAS = "KEY_CAMERAS";
    @BindView(R.id.card_web_webview)
    protected WebView webView;
    @BindView(R.id.card_web_webview_preloader)
    protected ShimmerFrameLayout webViewPreloader;
    @BindView(R.id.card_web_webview_empty)
    protected ImageView webViewEmpty;
    @BindView(R.id.card_web_dropdown_layout)
    protected LinearLayout cardWebDropDown;
    @BindView(R.id.card_web_dropdown)
    protected TextInputLayout webcamMenuWrap;
    @BindView(R.id.card_web_dropdown_menu)
    protected AutoCompleteTextView webcamMenu;
    private String buildingId;
    private String flatId;
    private List<CameraItem> cameras;

    /**
     * make Intent
     *
     * @param context      - context
     * @param webCamIdAttr - id attribute
     * @param id           - id
     * @param title        - subtitle
     * @return intent
     */
    public static Intent makeIntentBuilding(Context context,
                                            String webCamIdAttr,
                                            String id,
                                            String title) {
        Intent intent = new Intent(context, WebCamActivity.class);
        intent.putExtra(webCamIdAttr, id);
        intent.putExtra("subtitle", title);
        return intent;
    }


    /**
     * make Intent
     *
     * @param context          - context
     * @param buildingOrFlatId - subtitle
     * @param cameraItems      - cameraItems
     * @return intent
     */
    public static Intent makeIntentForUrls(Context context,
                                            String buildingOrFlatId,
                                            List<CameraItem> cameraItems) {
        Intent intent = new Intent(context, WebCamActivity.class);
        // putParcelableArrayListExtra requires an ArrayList, so any List is copied into one;
        // processIntent gives this list priority over any ids.
        intent.putParcelableArrayListExtra(KEY_CAMERAS, new ArrayList<>(cameraItems));
        // The id is stored under "subtitle", so it becomes the header title.
        intent.putExtra("subtitle", buildingOrFlatId);
        return intent;
    }

    /**
     * destory WebView
     */
    private void destroyWebView() {
        webView.clearHistory();
        webView.clearCache(false);
        // Loading about:blank before destroying stops the current stream; the page callbacks
        // ignore that URL, so the view state is left alone.
        webView.loadUrl(ABOUT_BLANK);
        webView.onPause();
        webView.removeAllViews();
        webView.destroyDrawingCache();
        webView.destroy();
        // Nulling the field makes pending delayed loads and later fillWebcam calls detect the
        // destroyed view and stop.
        webView = null;
    }

    /**
     * empty
     */
    private void showEmpty() {
        // Hides both the WebView placeholders and shows only the base error wrapper, whose retry
        // button is wired in setEmptySomethingWentWrong.
        webViewEmpty.setVisibility(View.GONE);
        webViewPreloader.setVisibility(View.GONE);
        webViewPreloader.hideShimmer();
        if (emptyListWrap != null) {
            emptyListWrap.setVisibility(View.VISIBLE);
        }
    }

    /**
     * preloader
     */
    private void showPreloader() {
        if (emptyListWrap != null) {
            emptyListWrap.setVisibility(View.GONE);
        }
        webViewEmpty.setVisibility(View.GONE);
        webViewPreloader.setVisibility(View.VISIBLE);
        webViewPreloader.showShimmer(true);
    }

    /**
     * show web view
     */
    private void showWebView() {
        if (emptyListWrap != null) {
            emptyListWrap.setVisibility(View.GONE);
        }
        webViewEmpty.setVisibility(View.GONE);
        // Unlike showWebViewEmpty, the preloader container stays visible here and only its shimmer
        // animation stops.
        webViewPreloader.setVisibility(View.VISIBLE);
        webViewPreloader.stopShimmer();
    }

    /**
     * show web view empty
     */
    private void showWebViewEmpty() {
        if (emptyListWrap != null) {
            emptyListWrap.setVisibility(View.GONE);
        }
        webViewPreloader.stopShimmer();
        webViewPreloader.setVisibility(View.GONE);
        webViewEmpty.setVisibility(View.VISIBLE);
    }

    /**
     * load url
     *
     * @param url - url
     */
    private void loadUrl(String url) {
        if (url != null) {
            // The load runs 100 ms later on the view's message queue, so the view may have been
            // destroyed by then; hence the null check inside.
            webView.postDelayed(() -> {
                if (webView == null) {
                    return;
                }
                webView.resumeTimers();
                // Loading about:blank first clears the previous camera's page before the new URL
                // loads.
                webView.loadUrl(ABOUT_BLANK);
                webView.loadUrl(url);
                webView.resumeTimers();
            }, 100);
        } else {
            showWebViewEmpty();
        }
    }

    /**
     * load cameras
     */
    private void loadCameras() {
        showPreloader();

        // Keys are list indexes as strings, for example three cameras give "0", "1" and "2".
        // HashMap iteration order is not insertion order, so the dropdown order follows the map.
        HashMap<String, WebCamItem> webCamResultWebCamMap = new HashMap<>();
        // With an empty list the loop does not run, fillWebcam gets an empty map, nothing is
        // loaded and the preloader stays shown.
        for (int i =0; i<=cameras.size()-1; i++) {
            CameraItem camera = cameras.get(i);
            WebCamItem item = new WebCamItem();
            item.setId(String.valueOf(i));
            item.setTitle(camera.getName());
            item.setUrl(camera.getUrl());

            webCamResultWebCamMap.put(String.valueOf(i), item);
        }
        fillWebcam(webCamResultWebCamMap);
    }

    /**
     * load universal card
     */
    private void loadUniversalCard() {
        showPreloader();

        Callback<ApiResponse<WebCamResult>> responseCallback = new Callback<ApiResponse<WebCamResult>>() {
            @Override
            public void onResponse(
                    Call<ApiResponse<WebCamResult>> call,
                    Response<ApiResponse<WebCamResult>> response) {
                ApiResponse<WebCamResult> apiResponse = response.body();

                // Any of these checks failing sends the screen to the error state: HTTP failure,
                // no body, an API error, or a missing result or webcam map.
                if (!response.isSuccessful() || apiResponse == null || apiResponse
                        .getError() != null || apiResponse.getResult() == null ||
                        apiResponse.getResult().getWebcam() == null) {

                    processUnexpectedApiResponse(call, response);
                    showEmpty();

                } else {

                    fillWebcam(apiResponse.getResult().getWebcam());
                }
            }

            @Override
            public void onFailure(Call<ApiResponse<WebCamResult>> call, Throwable t) {
                processFailedApiResponse(call, t);
                showEmpty();
            }
        };

        JsonObject jsonObject = new JsonObject();

        // The flat id takes priority when both ids are set; with neither set no request is made
        // and the preloader stays on.
        if (flatId != null) {
            jsonObject.addProperty("flat_id", flatId);
            APIClient.getPnApi(this).getFlatWebcam(jsonObject).enqueue(responseCallback);
        } else if (buildingId != null) {
            jsonObject.addProperty("object_id", buildingId);
            APIClient.getPnApi(this).getBuildingWebcam(jsonObject).enqueue(responseCallback);
        }
    }

    /**
     * fill web camera
     *
     * @param webCamResultWebCamMap - content
     */
    private void fillWebcam(Map<String, WebCamItem> webCamResultWebCamMap) {
        // A null webView means the activity was already destroyed, for example when the response
        // arrives late, so the screen is closed instead.
        if (webView == null) {
            supportFinishAfterTransition();
        } else {
            webView.setWebViewClient(new WebViewClientCompat() {
                @Override
                public boolean shouldOverrideUrlLoading(
                        WebView view,
                        String url) {
                    // Returning true tells WebView the host handled the navigation, so links
                    // inside the camera page do not navigate the view.
                    return true;
                }

                @Override
                public void onPageCommitVisible(WebView view, String url) {
                    // The injected stylesheet gives the page a black background and centers the
                    // body content vertically over the full viewport height.
                    if (!ABOUT_BLANK.equals(url)) {

                        webView.evaluateJavascript("javascript:(function() {" +
                                "var node = document.createElement('style');" +
                                "node.type = 'text/css';" +
                                "node.innerHTML = 'body {background:black;display: flex;flex-direction: column;justify-content: center;min-height: 100vh;}';" +
                                "document.head.appendChild(node);" +
                                "})()", null);

                        webView.setBackgroundColor(0xff000000);
                        showWebView();
                    }
                }

                @Override
                public void onPageFinished(WebView view, String url) {
                    // The same style is injected again when loading finishes, which also covers
                    // pages where onPageCommitVisible was not delivered.
                    if (!ABOUT_BLANK.equals(url)) {

                        webView.evaluateJavascript("javascript:(function() {" +
                                "var node = document.createElement('style');" +
                                "node.type = 'text/css';" +
                                "node.innerHTML = 'body {background:black;display: flex;flex-direction: column;justify-content: center;min-height: 100vh;}';" +
                                "document.head.appendChild(node);" +
                                "})()", null);

                        webView.setBackgroundColor(0xff000000);
                        showWebView();
                    }
                }

                @Override
                public void onPageStarted(WebView view, String url, Bitmap favicon) {
                    // Each real page load switches back to the shimmer until the page becomes
                    // visible; about:blank is skipped so the reset load in loadUrl does not
                    // flicker the preloader.
                    if (!ABOUT_BLANK.equals(url)) {
                        webView.setBackgroundColor(0xff000000);
                        showPreloader();
                    }
                }

                // Load and SSL errors are not acted on here, so the shimmer state set by
                // onPageStarted remains until another page callback changes it.
                @Override
                public void onReceivedError(
                        WebView view,
                        WebResourceRequest request,
                        WebResourceErrorCompat error) {
                }

                @Override
                public void onReceivedSslError(
                        WebView view,
                        SslErrorHandler handler,
                        SslError error) {
                }
            });

            // The user agent sent to the camera pages comes from a string resource.
            String ua = getString(R.string.ua);

            webView.getSettings().setJavaScriptEnabled(true);
            webView.getSettings().setDomStorageEnabled(true);
            webView.getSettings().setUseWideViewPort(true);
            webView.getSettings().setLoadWithOverviewMode(true);
            webView.getSettings().setSupportZoom(true);
            // Pinch zoom is enabled while the on-screen zoom buttons stay hidden.
            webView.getSettings().setBuiltInZoomControls(true);
            webView.getSettings().setDisplayZoomControls(false);
            webView.getSettings().setUserAgentString(ua);
            webView.setScrollBarStyle(WebView.SCROLLBARS_OUTSIDE_OVERLAY);
            webView.setScrollbarFadingEnabled(false);

            // The list is built once here and captured by the click listener, so the positions in
            // the listener match the adapter's items.
            List<WebCamItem> list = new ArrayList<>(webCamResultWebCamMap.values());
            ArrayAdapter<WebCamItem> adapter = new ArrayAdapter<>(this,
                    R.layout.layout_list_item_hiresolution_dropdown,
                    list);

            webcamMenu.setAdapter(adapter);
            webcamMenu.setOnItemClickListener((parent, view, position, id) -> {
                // Skips the invalid position -1 so that no load is attempted.
                if (position != -1) {
                    WebCamItem selectedItem = list.get(position);
                    loadUrl(selectedItem.getUrl());
                }
            });

            if (!list.isEmpty()) {
                WebCamItem currentItem = list.get(0);
                // Passing false sets the displayed text without filtering the dropdown. The
                // selection and the first load use the first item in map iteration order.
                webcamMenu.setText(currentItem.toString(), false);
                loadUrl(currentItem.getUrl());
            }
        }
    }

    @Override
    protected int getLayoutResourceId() {
        return R.layout.activity_web_card_web;
    }

    @Override
    public Activity getActivityType() {
        return this;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The retry listener is wired before processIntent, because processIntent may show the
        // error state right away.
        setEmptySomethingWentWrong();
        processIntent();

        // Lets content draw behind the system bars; setStatusBarParams offsets the toolbar and
        // dropdown by the top inset.
        EdgeToEdge.enable(this);

    }

    @Override
    protected void onDestroy() {
        // The WebView is destroyed before super.onDestroy, while the bound field is still set.
        destroyWebView();
        super.onDestroy();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Clears any fixed orientation request after each configuration change, so the system
        // chooses the orientation.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent must come first so that processIntent reads the new intent instead of the one
        // that started the activity.
        setIntent(intent);
        setStatusBarParams();
        processIntent();
    }

    /**
     * process intent
     */
    protected void processIntent() {
        Intent intent = getIntent();
        // All state is reset first, so values from an earlier intent cannot leak into this one;
        // clearing the adapter also empties the old camera list.
        buildingId = null;
        flatId = null;
        title = null;
        cameras = null;
        webcamMenu.setAdapter(null);

        if (intent != null) {
            buildingId = intent.getStringExtra(Building.ID_ATTRIBUTE);
            flatId = intent.getStringExtra(Flat.ID_ATTRIBUTE);
            cameras = intent.getParcelableArrayListExtra(KEY_CAMERAS);
            title = intent.getStringExtra("subtitle");
        }
        setVHeader();
        // Cameras passed in the intent take priority over ids. With no cameras and no ids the
        // error state is shown, otherwise the list is requested from the API.
        if (cameras != null) {
            loadCameras();
        } else if (buildingId == null && flatId == null) {
            showEmpty();
        } else {
            loadUniversalCard();
        }
    }

    @Override
    public void setEmptySomethingWentWrong() {
        super.setEmptySomethingWentWrong();
        if (emptyListReset != null) {
            emptyListReset.setOnClickListener(v -> {
                // With no id there is nothing to retry, which includes screens opened from a
                // camera list, so the button goes back instead.
                if (buildingId == null && flatId == null) {
                    onBackPressed();
                } else {
                    loadUniversalCard();
                }
            });
        }
    }

    @Override
    @OnClick(R.id.app_toolbar_back)
    protected void onToolBarBackClick(View view){
        // Routes the toolbar back button through the back dispatcher, so registered back callbacks
        // run the same way as for the system back.
        getOnBackPressedDispatcher().onBackPressed();
    }


    /**
     * set params for statusbar
     */
    protected void setStatusBarParams() {

        if (mainContainer != null) {
            // The top system inset becomes the top margin of the toolbar and the dropdown, so they
            // sit below the status bar; the insets are returned unconsumed.
            mainContainer.setOnApplyWindowInsetsListener((view, windowInsets) -> {

                if (toolbar != null) {
                    ConstraintLayout.LayoutParams toolBarParams = (ConstraintLayout.LayoutParams) toolbar.getLayoutParams();
                    toolBarParams.setMargins(toolBarParams.leftMargin,
                            windowInsets.getSystemWindowInsetTop(),
                            toolBarParams.rightMargin,
                            toolBarParams.bottomMargin);

                }

                ConstraintLayout.LayoutParams contentParams = (ConstraintLayout.LayoutParams) cardWebDropDown.getLayoutParams();
                contentParams.setMargins(contentParams.leftMargin,
                        windowInsets.getSystemWindowInsetTop(),
                        contentParams.rightMargin,
                        contentParams.bottomMargin);

                return windowInsets;
            });
        }

    }
}
