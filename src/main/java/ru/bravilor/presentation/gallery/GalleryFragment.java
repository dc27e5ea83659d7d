/*
 * Shows a screen with a toolbar header, an HTML description that can fold to a few lines, and a
 * list of images. onViewCreated calls processIntent, which reads the fragment arguments and then
 * does one of two things: it takes the text and images straight from those arguments, or it calls
 * loadUniversalCard. That method asks the remote API for decorations by flat or building id and
 * keeps the one whose id matches. Both paths end in setupGallery, which fills the text view and
 * the adapter. The screen is always in one of three states, chosen by showPreloader, showContent
 * or showEmpty. Views must be bound in onCreateView before any of this runs.
 */
package ru.bravilor.presentation.gallery;

import android.animation.ObjectAnimator;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import ru.bravilor.R;
import ru.bravilor.data.base.remote.ApiResponse;
import ru.bravilor.data.base.remote.client.APIClient;
import ru.bravilor.data.oldapi.response.Building;
import ru.bravilor.data.oldapi.response.Decoration;
import ru.bravilor.data.oldapi.response.Flat;
import ru.bravilor.data.oldapi.response.Image;
import ru.bravilor.presentation.MainActivity;
import ru.bravilor.presentation.base.fragment.BaseFragment;
import ru.bravilor.presentation.utils.ViewUtil;

public class GalleryFragment extends BaseFragment {

    /**
     * Number of lines the description shows while collapsed, and the line count above which the
     * "more" toggle appears.
     */
    static final int LINES_LIMIT = 4;

    @BindView(R.id.toolbar)
    protected Toolbar toolbar;

    @BindView(R.id.tool_bar_header)
    protected LinearLayout toolBarHeader;

    @BindView(R.id.tool_bar_title)
    protected TextView toolBarTitle;

    @BindView(R.id.tool_bar_subtitle)
    protected TextView toolBarSubtitle;

    @BindView(R.id.tool_bar_back)
    protected ImageButton toolBarBack;

    @BindView(R.id.preload)
    ShimmerFrameLayout preload;

    @BindView(R.id.content)
    CoordinatorLayout content;

    @BindView(R.id.text)
    TextView text;

    @BindView(R.id.more)
    TextView more;

    @BindView(R.id.gallery)
    RecyclerView gallery;

    /**
     * Toolbar subtitle from the "subtitle" argument; setVHeader hides the subtitle view when this
     * is null or empty.
     */
    public String subtitle;

    protected String title;

    /**
     * HTML description, set either from the "text" argument or from the matching decoration.
     */
    protected String galleryText;
    /**
     * When set together with a non-empty flat or building id, the content is fetched from the API
     * rather than read from the arguments.
     */
    protected String decorationId;
    protected String buildingId;
    protected String flatId;

    /**
     * Passed to the adapter as is. It is replaced rather than changed in place, and becomes null
     * when the "gallery" argument is missing.
     */
    protected List<Image> galleryImages = new ArrayList<>();
    private GalleryListAdapter adapter;

    /**
     * Lets onMoreClick know which way to animate; starts true to match the initial LINES_LIMIT
     * state.
     */
    private boolean collapsed = true;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_gallery, container, false);
        // Binding must happen before onViewCreated, because processIntent uses text, gallery and
        // preload right away.
        ButterKnife.bind(this, v);
        return v;
    }

    private void collapseTextView() {
        collapsed = true;
        more.setText(getString(R.string.show_more));
        // ObjectAnimator drives the maxLines setter over 200 ms, so the text shrinks step by step
        // instead of jumping.
        ObjectAnimator.ofInt(text, "maxLines", LINES_LIMIT).setDuration(200).start();
    }

    private void expandTextView() {
        collapsed = false;
        more.setText(getString(R.string.hide));
        // The target is the current full line count, so the view grows just enough to show the
        // whole text.
        ObjectAnimator.ofInt(text, "maxLines", text.getLineCount()).setDuration(200).start();
    }

    @OnClick
    void onMoreClick(View button) {
        if (collapsed) {
            expandTextView();
        } else {
            collapseTextView();
        }
    }

    /**
     * Pops the host activity's local navigation stack; the cast throws if the host is not
     * MainActivity.
     */
    @OnClick
    protected void onToolBarBackClick(View button) {
        ((MainActivity) requireActivity()).localNavController.popBackStack();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The retry listener is installed before loading starts, so a load that ends in the empty
        // state can already be retried.
        setEmptySomethingWentWrong();
        processIntent();
    }

    protected void processIntent() {
        // The preloader shows first; each branch below then replaces it with content or the empty
        // state, either at once or when the request finishes.
        showPreloader();

        Bundle arguments = getArguments();

        // Clears the previous title, text and adapter, so running this again leaves nothing stale
        // on screen.
        title = subtitle = null;
        text.setText("");
        adapter = null;
        gallery.setAdapter(null);
        if (arguments == null) {
            showEmpty();
        } else {
            title = arguments.getString("title");
            subtitle = arguments.getString("subtitle");
            decorationId = arguments.getString("decoration_id");
            buildingId = arguments.getString(Building.ID_ATTRIBUTE);
            flatId = arguments.getString(Flat.ID_ATTRIBUTE);
            // The API is used only when a decoration id exists and a flat or building id is
            // non-empty. For example, decoration_id "5" with flat_id "12" sends a flat request,
            // while decoration_id "5" with both ids empty or null reads the arguments.
            if (decorationId != null) {
                if (buildingId == null || buildingId.isEmpty()) {
                    if (flatId == null || flatId.isEmpty()) {
                        galleryText = arguments.getString("text");
                        galleryImages = arguments.getParcelableArrayList("gallery");
                        setupGallery();
                    } else {
                        loadUniversalCard();
                    }
                } else {
                    loadUniversalCard();
                }
            } else {
                galleryText = arguments.getString("text");
                galleryImages = arguments.getParcelableArrayList("gallery");
                setupGallery();
            }
        }
        // Runs without waiting for the request, so the title appears while the fetch is still
        // pending.
        setVHeader();
    }

    @Override
    public void setEmptySomethingWentWrong() {
        super.setEmptySomethingWentWrong();
        // emptyListReset comes from the base fragment and may be absent from the layout.
        if (emptyListReset != null) {
            emptyListReset.setOnClickListener((v) -> {
                loadUniversalCard();
            });
        }
    }

    protected void loadUniversalCard() {
        // Request body that carries a single id property, added below.
        JsonObject params = new JsonObject();
        showPreloader();
        Callback<ApiResponse<List<Decoration>>> callback = new Callback<ApiResponse<List<Decoration>>>() {
            @Override
            public void onResponse(Call<ApiResponse<List<Decoration>>> call, Response<ApiResponse<List<Decoration>>> response) {
                // The response may arrive after the view is destroyed and the bound views are
                // cleared, so the callback returns early.
                if (getView() == null) {
                    return;
                }
                ApiResponse<List<Decoration>> apiResponse = response.body();
                // An empty result list is handled the same way as an error.
                if (response.isSuccessful() && apiResponse != null && apiResponse.getResult() != null && apiResponse.getResult().size() > 0) {
                    List<Decoration> decorations = apiResponse.getResult();
                    for (Decoration decoration : decorations) {
                        // The first decoration whose id equals decorationId wins. If none matches,
                        // galleryText and galleryImages keep their current values and setupGallery
                        // shows those.
                        if (decoration.getId() != null && decoration.getId().equals(decorationId)) {
                            galleryText = decoration.getDescription();
                            galleryImages = decoration.getGalleryImages();
                            break;
                        }
                    }
                    setupGallery();
                } else {
                    // Hands the response to the base fragment's handler, then shows the empty
                    // state, where retry is available.
                    processUnexpectedApiResponse(call, response);
                    showEmpty();
                }
            }

            @Override
            public void onFailure(Call<ApiResponse<List<Decoration>>> call, Throwable t) {
                if (getView() == null) {
                    return;
                }
                processFailedApiResponse(call, t);
                showEmpty();
            }
        };
        // A flat id takes precedence over a building id. If neither is set, no request is sent.
        if (flatId != null && !flatId.isEmpty()) {
            params.addProperty("flat_id", flatId);
            APIClient.getPnApi(requireContext()).getFlatFinish(params).enqueue(callback);
        } else if (buildingId != null) {
            params.addProperty("object_id", buildingId);
            APIClient.getPnApi(requireContext()).getObjectFinish(params).enqueue(callback);
        }
    }

    public void setVHeader() {
        // Toolbar views are optional bindings and may be null.
        if (toolBarTitle != null) toolBarTitle.setText(title);
        if (toolBarSubtitle != null) {
            if (!TextUtils.isEmpty(subtitle)) {
                toolBarSubtitle.setText(subtitle);
                toolBarSubtitle.setVisibility(View.VISIBLE);
            } else {
                // GONE rather than INVISIBLE, so an absent subtitle takes no space.
                toolBarSubtitle.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Each show* method sets all three areas, so only one of preloader, content or empty state is
     * visible at a time.
     */
    protected void showContent() {
        preload.stopShimmer();
        preload.setVisibility(View.GONE);
        content.setVisibility(View.VISIBLE);
        if (emptyListWrap != null) emptyListWrap.setVisibility(View.GONE);
    }

    protected void showEmpty() {
        if (emptyListWrap != null) emptyListWrap.setVisibility(View.VISIBLE);
        preload.stopShimmer();
        preload.setVisibility(View.GONE);
        content.setVisibility(View.GONE);
    }

    protected void showPreloader() {
        preload.startShimmer();
        preload.setVisibility(View.VISIBLE);
        content.setVisibility(View.GONE);
        if (emptyListWrap != null) emptyListWrap.setVisibility(View.GONE);
    }

    private void setupGallery() {
        if (galleryText != null) {
            // Html.fromHtml renders the markup in the description.
            text.setText(Html.fromHtml(galleryText));
            // The line count is known only after layout, so setupMore is deferred until the text
            // view has been laid out.
            ViewUtil.doOnLayout(text, this::setupMore);
        }
        // A null or empty image list shows the empty state, which also hides the description set
        // above.
        if (galleryImages == null || galleryImages.isEmpty()) {
            showEmpty();
        } else {
            // A new adapter is built on each call, wrapping the image list without copying it.
            adapter = new GalleryListAdapter(requireContext(), galleryImages);
            gallery.setAdapter(adapter);
            showContent();
        }
    }

    private void setupMore() {
        // For example, 6 lines shows the toggle, while exactly 4 lines hides it.
        more.setVisibility(text.getLineCount() > LINES_LIMIT ? View.VISIBLE : View.GONE);
    }

}
