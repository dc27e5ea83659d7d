/*
 * Builds the intents for one web-view screen and renders whichever intent arrives. Each public
 * factory picks the id key (building or flat) and the toolbar title resource, and makeIntent
 * writes the extras. onCreate sets up the web view once, then passes the starting intent to
 * processIntent. onNewIntent stores a later intent and runs the same processIntent, so a reused
 * activity redraws its toolbar and loads the new page. processIntent starts the preloader shimmer,
 * and the web view client stops it.
 */
package ru.bravilor.presentation.building.panorama;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.webkit.WebViewClientCompat;

import ru.bravilor.R;
import ru.bravilor.data.oldapi.response.Building;
import ru.bravilor.data.oldapi.response.Flat;
import ru.bravilor.databinding.ActivityPanoramaBinding;

/**
 * Shows a panorama, 3D tour or showroom page of a building or flat in a web view. The starters put
 * the toolbar title under "title", the object's name under "subtitle" and the page under "url".
 */
@SuppressLint("SetJavaScriptEnabled")
public class PanoramaActivity extends AppCompatActivity {

    private ActivityPanoramaBinding binding;

    public static Intent makeIntentPanoramaBuilding(Context context, String id, String title, String url) {
        // The id goes under Building.ID_ATTRIBUTE here and under Flat.ID_ATTRIBUTE in the flat
        // factories, so the two kinds of id use different keys.
        return makeIntent(context, Building.ID_ATTRIBUTE, id, context.getString(R.string.panorama), title, url);
    }

    public static Intent makeIntentPanoramaFlat(Context context, String id, String title, String url) {
        return makeIntent(context, Flat.ID_ATTRIBUTE, id, context.getString(R.string.panorama), title, url);
    }

    public static Intent makeIntentShowRoomBuilding(Context context, String id, String title, String url) {
        return makeIntent(context, Building.ID_ATTRIBUTE, id, context.getString(R.string.showroom), title, url);
    }

    public static Intent makeIntentShowRoomFlat(Context context, String id, String title, String url) {
        return makeIntent(context, Flat.ID_ATTRIBUTE, id, context.getString(R.string.showroom), title, url);
    }

    /**
     * toolbarTitle arrives as a resolved string, not a resource id, so it uses the caller's
     * context and resources.
     */
    private static Intent makeIntent(Context context, String idAttribute, String id, String toolbarTitle, String subtitle, String url) {
        Intent intent = new Intent(context, PanoramaActivity.class);
        intent.putExtra(idAttribute, id);
        intent.putExtra("title", toolbarTitle);
        intent.putExtra("subtitle", subtitle);
        intent.putExtra("url", url);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_panorama);
        // Back on the toolbar goes through the back-press dispatcher, so registered callbacks run
        // before the default finish.
        binding.toolBarBack.setOnClickListener(v -> getOnBackPressedDispatcher().onBackPressed());

        WebView webView = binding.cardPanorama;
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        // Wide viewport together with overview mode lays the page out at its own width and zooms
        // out to fit the screen.
        webView.getSettings().setUseWideViewPort(true);
        webView.getSettings().setLoadWithOverviewMode(true);
        // setUserAgentString replaces the default user agent with the string resource; it does not
        // append to it.
        webView.getSettings().setUserAgentString(getString(R.string.ua));
        webView.setWebViewClient(new WebViewClientCompat() {
            @Override
            public void onPageFinished(WebView view, String url) {
                // The shimmer covers the page only until its first load ends.
                binding.panoramaPreloader.stopShimmer();
                binding.panoramaPreloader.setVisibility(View.GONE);
            }
        });
        processIntent(getIntent());
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent makes later getIntent calls return this intent instead of the one that first
        // started the activity.
        setIntent(intent);
        processIntent(intent);
    }

    private void processIntent(Intent intent) {
        binding.toolBarTitle.setText(intent.getStringExtra("title"));
        String subtitle = intent.getStringExtra("subtitle");
        binding.toolBarText.setText(subtitle);
        // A null or empty subtitle hides the second toolbar line rather than leaving a blank one.
        binding.toolBarText.setVisibility(TextUtils.isEmpty(subtitle) ? View.GONE : View.VISIBLE);

        String url = intent.getStringExtra("url");
        if (TextUtils.isEmpty(url)) {
            // Nothing to show: the preloader goes away and the page stays blank.
            binding.panoramaPreloader.setVisibility(View.GONE);
        } else {
            // Every new page shows the shimmer again until onPageFinished hides it.
            binding.panoramaPreloader.setVisibility(View.VISIBLE);
            binding.panoramaPreloader.startShimmer();
            binding.cardPanorama.loadUrl(url);
        }
    }

    @Override
    protected void onDestroy() {
        // The web view is destroyed before super.onDestroy, while the binding still holds it.
        binding.cardPanorama.destroy();
        super.onDestroy();
    }
}
