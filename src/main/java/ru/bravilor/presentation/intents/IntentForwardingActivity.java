/*
 * Handles a VIEW intent by testing its URI against three configured URL prefixes. The first prefix
 * it contains picks the handler: in-app menu links, building pages, or personal-account links.
 * Building and flat links are resolved through async Retrofit calls: a building path gives an id,
 * and from the id a building card or flat card. The matching screen in MainActivity or a feature
 * activity is then opened and this activity finishes. When a link can't be handled or a call
 * fails, openInBrowser briefly disables this component so the browser, not this activity, receives
 * the URL.
 */
package ru.bravilor.presentation.intents;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import ru.alneria.sdk.coordinates.GeoPoint;
import ru.bravilor.R;
import ru.bravilor.data.base.remote.ApiResponse;
import ru.bravilor.data.base.remote.client.APIClient;
import ru.bravilor.data.building.model.remote.response.BuildingCardResult;
import ru.bravilor.data.flat.commercial.model.remote.response.FlatCardResult;
import ru.bravilor.data.oldapi.response.Building;
import ru.bravilor.data.oldapi.response.Flat;
import ru.bravilor.data.oldapi.response.FlatStat;
import ru.bravilor.data.oldapi.response.IntResponse;
import ru.bravilor.presentation.MainActivity;
import ru.bravilor.presentation.base.activity.BaseAppActivity;
import ru.bravilor.presentation.building.panorama.PanoramaActivity;
import ru.bravilor.presentation.building.webcam.WebCamActivity;
import ru.bravilor.presentation.map.MapState;

// Routes incoming links to in-app screens; links it can't handle are opened in the browser.
public class IntentForwardingActivity extends BaseAppActivity {

    @Override
    protected int getLayoutResourceId() {
        return R.layout.activity_merchant;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setEmptySomethingWentWrong();
        processIntent();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        processIntent();
    }

    @Override
    public void setEmptySomethingWentWrong() {
        super.setEmptySomethingWentWrong();
        // The retry button in the error view runs the whole routing again on the current intent.
        if (emptyListReset != null) emptyListReset.setOnClickListener(v -> processIntent());
    }

    /**
     * Looks up a flat by the id taken from the URL and opens its card. Any HTTP error, API error
     * or missing flat is reported through processUnexpectedApiResponse and then falls back to the
     * original url in the browser.
     */
    private void loadFlatCard(String flatId, final String url) {
        showPreloader();
        JsonObject body = new JsonObject();
        body.addProperty("flat_id", flatId);
        Call<ApiResponse<FlatCardResult>> call = APIClient.getPnApi(this).getFlatSimpleLkId(body);
        call.enqueue(new Callback<ApiResponse<FlatCardResult>>() {
            @Override
            public void onResponse(Call<ApiResponse<FlatCardResult>> call, Response<ApiResponse<FlatCardResult>> response) {
                boolean showEmpty = false;
                ApiResponse<FlatCardResult> resp = response.body();
                if (!response.isSuccessful() || resp == null || resp.getError() != null || resp.getResult() == null
                        || resp.getResult().getFlat() == null
                ) {
                    IntentForwardingActivity.this.processUnexpectedApiResponse(call, response, showEmpty);
                    openInBrowser(url);
                    return;
                }
                Flat flat = resp.getResult().getFlat();
                if(flat != null) {
                    Intent intent = MainActivity.Companion.makeIntentFlat(IntentForwardingActivity.this, flat.getId(), false);
                    startActivity(intent);
                    IntentForwardingActivity.this.finish();
                    return;
                }
                IntentForwardingActivity.this.processUnexpectedApiResponse(call, response, showEmpty);
                openInBrowser(url);
            }

            @Override
            public void onFailure(Call<ApiResponse<FlatCardResult>> call, Throwable t) {
                boolean showEmpty = false;
                IntentForwardingActivity.this.processFailedApiResponse(call, t, showEmpty);
                openInBrowser(url);
            }
        });
    }

    /**
     * Disabling this component first keeps the VIEW intent from resolving back to this activity,
     * which would loop. If no app can open the URL the exception is ignored and cleanup still
     * runs.
     */
    private void openInBrowser(String url) {
        setDeepLinkingState(PackageManager.COMPONENT_ENABLED_STATE_DISABLED);
        try {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
        } catch (ActivityNotFoundException ignored) {
        }
        // After 500 ms the component is turned back on so later links reach the app again, and the
        // activity finishes.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                setDeepLinkingState(PackageManager.COMPONENT_ENABLED_STATE_ENABLED);
                IntentForwardingActivity.this.finish();
            }
        }, 500L);
    }

    /**
     * paramStr is the URL with the base URL removed. The checks run in order and the first match
     * wins, so the browser-only paths listed first never reach the building lookup.
     */
    private void processBuildingsUrl(String url, String paramStr) {
        if (paramStr.startsWith("rent")
                || paramStr.startsWith("comparison/flats")
                || paramStr.startsWith("oftenseen")
                || paramStr.startsWith("budget")
                || paramStr.startsWith("new")
                || paramStr.startsWith("search/")
                || paramStr.contains("/around/")
                || paramStr.contains("/finish")
                || paramStr.contains("/images")
                || paramStr.contains("/videoxcursion")
                || paramStr.contains("/clientadvantage")
                || paramStr.contains("/feedback")
                || paramStr.contains("/related")
        ) {
            openInBrowser(url);
            return;
        }
        // With "tower/flats/flat/123?ref=x" the query is dropped and the split gives [tower,
        // flats, flat, 123], so loadFlatCard gets "123".
        if (paramStr.contains("/flats/flat/")) {
            String[] params = paramStr.split("\\?")[0].split("/"); // [building], [flats], [flat], [id]
            if (params.length <= 3 || TextUtils.isEmpty(params[3])) {
                openInBrowser(url);
                return;
            }
            loadFlatCard(params[3], url);
            return;
        }
        // "comparison/flats" was already sent to the browser above, so only the other comparison
        // paths reach here.
        if (paramStr.startsWith("comparison")
                || paramStr.startsWith("viewed")
        ) {
            if (sp.isLoggedIn()) {
                Intent intent = MainActivity.Companion.makeIntentMyObjects(this);
                // The tab extra selects which list the My Objects screen opens on.
                if (paramStr.startsWith("comparison")) intent.putExtra("tab", "comparison");
                else if (paramStr.startsWith("viewed")) intent.putExtra("tab", "viewed");
                startActivity(intent);
                finish();
                return;
            }
            startAuthActivity();
            return;
        }
        if (paramStr.startsWith("favorites")) {
            if (sp.isLoggedIn()) {
                Intent intent = MainActivity.Companion.makeIntentMyObjects(this);
                intent.putExtra("tab", "cart");
                startActivity(intent);
                finish();
                return;
            }
            startAuthActivity();
            return;
        }
        // For any other path, the first segment is the building path and the optional second one
        // is the action. "tower/webcam?utm=a" gives building "tower" and pStr "webcam".
        String pStr;
        String building;
        if (TextUtils.isEmpty(paramStr)) {
            pStr = null;
            building = null;
        } else {
            String[] params = paramStr.split("\\?")[0].split("/");
            // A path made only of slashes splits into an empty array, so building stays null and
            // the URL opens in the browser.
            if (params.length > 0) {
                building = params[0];
                pStr = params.length > 1 ? params[1] : null;
            } else {
                pStr = null;
                building = null;
            }
        }
        if (building == null) {
            openInBrowser(url);
            return;
        }
        loadBuildingId(building, pStr, url);
    }

    /**
     * Most links are compared exactly with the string resources, but the news check uses contains
     * so that individual news URLs match. A profile link from a logged-out user matches nothing
     * here and falls through to the later checks. Every path except the logged-out My Objects link
     * starts a MainActivity screen and finishes.
     */
    private void processInAppUrl(String inAppUrl) {
        Intent intent;
        if (inAppUrl.equals(getString(R.string.link_my_objects))) {
            if (sp.isLoggedIn()) {
                intent = MainActivity.Companion.makeIntentMyObjects(this);
            } else {
                startAuthActivity();
                return;
            }
        } else if (inAppUrl.equals(getString(R.string.link_all_buildings))) {
            intent = new Intent(this, MainActivity.class);
        } else if (inAppUrl.equals(getString(R.string.link_profile)) && sp.isLoggedIn()) {
            intent = MainActivity.Companion.makeIntentProfile(this);
        } else if (inAppUrl.equals(getString(R.string.link_support))) {
            intent = MainActivity.makeChatIntent(this);
        } else if (inAppUrl.equals(getString(R.string.link_credit_rating))) {
            intent = MainActivity.Companion.makeIntentCreditRating(this);
        } else if (inAppUrl.contains(getString(R.string.link_news))) {
            intent = MainActivity.makeIntentText(this, inAppUrl);
        } else {
            intent = new Intent(this, MainActivity.class);
        }
        startActivity(intent);
        finish();
    }

    /**
     * The "link" extra defaults to true; when it is false every URL goes straight to the browser.
     * replaceAll treats each configured domain as a regular expression and removes every
     * occurrence of it from the URL. An intent without a URI opens the main screen.
     */
    private void processIntent() {
        showPreloader();
        Intent intent = getIntent();
        Uri data = intent.getData();
        boolean isMenuClickHandled = intent.getBooleanExtra("link", true);
        if (data != null) {
            String fixedUrl = data.toString();
            String spbDomain = getString(R.string.spb_domain);
            String spbBaseUrl = getString(R.string.spb_base_url);
            String spbLkDomain = getString(R.string.spb_lk_base_url);
            // Only the first prefix the URL contains is used, so the order of these checks decides
            // which handler runs.
            if (fixedUrl.contains(spbDomain) && isMenuClickHandled) {
                String link = fixedUrl.replaceAll(spbDomain, "");
                processInAppUrl(link);
            } else if (fixedUrl.contains(spbBaseUrl) && isMenuClickHandled) {
                String paramStr = fixedUrl.replaceAll(spbBaseUrl, "");
                processBuildingsUrl(fixedUrl, paramStr);
            } else if (fixedUrl.contains(spbLkDomain) && isMenuClickHandled) {
                String paramStr = fixedUrl.replaceAll(spbLkDomain, "");
                processLkUrl(fixedUrl, paramStr);
            } else {
                openInBrowser(fixedUrl);
            }
        } else {
            startFallBackActivity();
        }
    }

    /**
     * Only a path of exactly "booking/<digits>/payment-type" opens the reservation screen;
     * anything else goes to the browser. "booking/007/payment-type" parses to 7, so the screen
     * gets "7". A number too large for an int, such as 99999999999, makes parseInt throw, which is
     * caught, and the URL goes to the browser.
     */
    private void processLkUrl(String url, String paramStr) {
        Pattern compile;
        Matcher matcher;
        String bookingId;
        if (paramStr.matches("^booking/(\\d+)/payment-type$")) {
            compile = Pattern.compile("booking/(\\d+)/payment-type");
            matcher = compile.matcher(paramStr);
            if (matcher.find()) {
                try {
                    bookingId = matcher.group(1);
                    Integer bookingIdInt = Integer.parseInt(bookingId);
                    // A logged-out user is sent to the auth screen instead of the reservation.
                    if(sp.isLoggedIn()) {
                        startActivity(MainActivity.makeIntentReservation(this, String.valueOf(bookingIdInt)));
                        finish();
                    } else {
                        startAuthActivity();
                    }
                    return;
                } catch (NumberFormatException e) {}
            }
        }
        openInBrowser(url);
    }

    /**
     * Changes the enabled state of this activity only. DONT_KILL_APP keeps the running process
     * alive through the change.
     */
    private void setDeepLinkingState(int newState) {
        String packageName = getPackageName();
        ComponentName componentName = new ComponentName(packageName, IntentForwardingActivity.class.getName());
        getApplicationContext().getPackageManager().setComponentEnabledSetting(componentName, newState, PackageManager.DONT_KILL_APP);
    }

    /**
     * Exchanges the building path for a numeric object id. A missing action, "gallery" or
     * "mortgage" opens the building screen directly. Any other action needs the building card, so
     * a call to loadBuildingCard follows. This also means action is never empty when it reaches
     * that call.
     */
    protected void loadBuildingId(final String param, final String action, final String url) {
        showPreloader();
        JsonObject body = new JsonObject();
        body.addProperty("param", param);
        Call<IntResponse> call = APIClient.getPnApi(this).fetchObjectIdByPath(body);
        call.enqueue(new Callback<IntResponse>() {
            @Override
            public void onResponse(Call<IntResponse> call, Response<IntResponse> response) {
                boolean showEmpty = false;
                ApiResponse<Integer> resp = response.body();
                if (!response.isSuccessful() || resp == null || resp.getError() != null || resp.getResult() == null) {
                    IntentForwardingActivity.this.processUnexpectedApiResponse(call, response, showEmpty);
                    openInBrowser(url);
                    return;
                }
                // The Integer result becomes a String because the screen builders and the next
                // request take string ids.
                String id = resp.getResult().toString();
                Intent intent;
                if (TextUtils.isEmpty(action) || action.equals("gallery") || action.equals("mortgage")) {
                    intent = MainActivity.Companion.makeIntentBuilding(IntentForwardingActivity.this, id, false, false);
                    startActivity(intent);
                    finish();
                } else {
                    loadBuildingCard(id, action, url);
                }
            }

            @Override
            public void onFailure(Call<IntResponse> call, Throwable t) {
                boolean showEmpty = false;
                IntentForwardingActivity.this.processFailedApiResponse(call, t, showEmpty);
                openInBrowser(url);
            }
        });
    }

    /**
     * Loads the building card and maps the action onto a feature screen. Each case builds an
     * intent only when the building has that feature. For "webcam", for example, getHas_web_cam
     * must be true. An unknown action or a missing feature leaves intent null, so the URL opens in
     * the browser.
     */
    private void loadBuildingCard(final String building_id, final String action, final String url) {
        showPreloader();
        JsonObject body = new JsonObject();
        body.addProperty("object_id", building_id);
        Call<ApiResponse<BuildingCardResult>> call = APIClient.getPnApi(this).getBuildingSimple(body);
        call.enqueue(new Callback<ApiResponse<BuildingCardResult>>() {
            @Override
            public void onResponse(Call<ApiResponse<BuildingCardResult>> call, Response<ApiResponse<BuildingCardResult>> response) {
                boolean showEmpty = false;
                ApiResponse<BuildingCardResult> resp = response.body();
                if (!response.isSuccessful() || resp == null || resp.getError() != null || resp.getResult() == null
                        || resp.getResult().getBuilding() == null
                ) {
                    IntentForwardingActivity.this.processUnexpectedApiResponse(call, response, showEmpty);
                    openInBrowser(url);
                    return;
                }
                Building building = resp.getResult().getBuilding();
                Intent intent = null;
                switch (action) {
                    case "construction":
                        if (building.getHas_constructions())
                            intent = MainActivity.Companion.makeIntentConstruction(IntentForwardingActivity.this,
                                    Integer.parseInt(building.getId()), building.getTitle(), true);
                        break;
                    case "webcam":
                        if (building.getHas_web_cam()) {
                            intent = new Intent(IntentForwardingActivity.this, WebCamActivity.class);
                            intent.putExtra("building_id", building.getId());
                            intent.putExtra("subtitle", building.getTitle());
                        }
                        break;
                    case "panorama":
                        if (building.getHas_panorama()) {
                            intent = new Intent(IntentForwardingActivity.this, PanoramaActivity.class);
                            intent.putExtra("title", getString(R.string.panorama));
                            intent.putExtra("subtitle", building.getTitle());
                            intent.putExtra("url", building.getPanoramas());
                        }
                        break;
                    case "map":
                        if (building.getPos() != null) {
                            ArrayList<GeoPoint> polyPoints = new ArrayList<>();
                            polyPoints.add(building.getPos());
                            MapState.Show mapState = new MapState.Show(getString(R.string.building), building.getId(), building.getTitle(), "", null, polyPoints);
                            intent = MainActivity.Companion.makeIntentMapLocation(IntentForwardingActivity.this, mapState);
                        }
                        break;
                    case "furnishing":
                        if (building.getHas_finished() || building.getHas_furnishings())
                            intent = MainActivity.Companion.makeIntentFurnishing(IntentForwardingActivity.this);
                        break;
                    case "flats":
                        // The flat statistics map is passed to the flat list as JSON; a null or
                        // empty map means there is no list to show.
                        Map<String, FlatStat> flatsMap = building.getFlatsWithTotalcost();
                        if (flatsMap != null && !flatsMap.isEmpty())
                            intent = MainActivity.Companion.makeIntentFlatList(IntentForwardingActivity.this, building.getId(), "", building.getTitle(), new Gson().toJson(building.getFlatsWithTotalcost()));
                        break;
                    default:
                        intent = null;
                }
                if (intent != null) {
                    startActivity(intent);
                    finish();
                } else {
                    openInBrowser(url);
                }
            }

            @Override
            public void onFailure(Call<ApiResponse<BuildingCardResult>> call, Throwable t) {
                boolean showEmpty = false;
                IntentForwardingActivity.this.processFailedApiResponse(call, t, showEmpty);
                openInBrowser(url);
            }
        });
    }

    /**
     * The reverse of showPreloader: hides the spinner and shows the empty or error block.
     */
    protected void showContent() {
        if (preloader != null) preloader.setVisibility(View.GONE);
        if (emptyListWrap != null) emptyListWrap.setVisibility(View.VISIBLE);
    }

    /**
     * Both views are null-checked, since this runs at the start of each routing pass and before
     * every network call.
     */
    protected void showPreloader() {
        if (preloader != null) preloader.setVisibility(View.VISIBLE);
        if (emptyListWrap != null) emptyListWrap.setVisibility(View.GONE);
    }

    /**
     * Finishes after opening the auth-required screen so this routing activity does not stay on
     * the back stack.
     */
    protected void startAuthActivity() {
        showAuthRequiredActivity();
        finish();
    }

    /**
     * Used when the intent has no URI: opens the main screen and removes this activity.
     */
    protected void startFallBackActivity() {
        startActivity(new Intent(this, MainActivity.class));
        finish();
    }

    @Override
    public Activity getActivityType() {
        return this;
    }
}
