/*
 * Shows a screen of HTML-formatted text under a toolbar with a title and an optional subtitle. On
 * view creation, processIntent reads the fragment arguments. Text given directly is rendered at
 * once; otherwise a label is fetched through the text API; with neither, the empty state appears.
 * showPreload, showContent and showEmpty switch between three mutually exclusive states: shimmer
 * preloader, scrolling content, and the base fragment's empty block. The title comes from the
 * arguments or, when absent there, from the API response, after which setVHeader redraws the
 * toolbar.
 */
package ru.bravilor.presentation.textscreen;

import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.facebook.shimmer.ShimmerFrameLayout;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import ru.bravilor.R;
import ru.bravilor.data.base.remote.ApiResponse;
import ru.bravilor.data.base.remote.client.APIClient;
import ru.bravilor.data.oldapi.response.PNText;
import ru.bravilor.presentation.MainActivity;
import ru.bravilor.presentation.base.fragment.BaseFragment;

import androidx.core.text.HtmlCompat;

public class TextFragment extends BaseFragment {
    /**
     * The toolbar views are bound as optional and may be null in a layout lacking them, hence the
     * null checks in setVHeader.
     */
    @BindView(R.id.toolbar) protected Toolbar toolbar;
    @BindView(R.id.tool_bar_header) protected LinearLayout toolBarHeader;
    @BindView(R.id.tool_bar_title) protected TextView toolBarTitle;
    @BindView(R.id.tool_bar_subtitle) protected TextView toolBarSubtitle;
    @BindView(R.id.tool_bar_back) protected ImageButton toolBarBack;
    @BindView(R.id.preload) ShimmerFrameLayout preload;
    @BindView(R.id.content) ScrollView content;
    @BindView(R.id.text) TextView text;
    /**
     * Null until processIntent or a successful API response fills it; a null value is what lets
     * the response's title be used.
     */
    protected String title;
    public String subtitle;

    public TextFragment() {
    }

    /**
     * Starts the shimmer, then requests the text for label asynchronously; the callbacks run later
     * and write to the bound views directly.
     */
    protected void loadDataFromApi(String label) {
        showPreload();
        APIClient.getBravilorApi(requireContext()).getText(label)
                .enqueue(new Callback<ApiResponse<PNText>>() {
                    @Override
                    public void onResponse(@NonNull Call<ApiResponse<PNText>> call, @NonNull Response<ApiResponse<PNText>> response) {
                        ApiResponse<PNText> body = response.body();
                        // A transport-level success still ends in the empty state if the body is
                        // missing, carries an error or has no result.
                        if (response.isSuccessful() && (body != null) && (body.getError() == null) && (body.getResult() != null)) {
                            PNText ptext = body.getResult();
                            text.setText(HtmlCompat.fromHtml(ptext.getText(), HtmlCompat.FROM_HTML_MODE_LEGACY));
                            // An argument title takes precedence; the response title is used only
                            // when none was supplied.
                            if (title == null) {
                                title = ptext.getTitle();
                                setVHeader();
                            }
                            showContent();
                        } else {
                            showEmpty();
                        }
                    }

                    @Override
                    public void onFailure(@NonNull Call<ApiResponse<PNText>> call, @NonNull Throwable t) {
                        showEmpty();
                    }
                });
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_text, container, false);
        ButterKnife.bind(this, v);
        return v;
    }

    /**
     * Navigates up through the activity's local nav controller; the host must be MainActivity or
     * the cast throws.
     */
    @OnClick(R.id.tool_bar_back) protected void onToolBarBackClick(View v) {
        ((MainActivity) requireActivity()).localNavController.navigateUp();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Sets up the base fragment's empty view before processIntent, which may show it right
        // away.
        setEmptySomethingWentWrong();
        processIntent();
    }

    protected void processIntent() {
        // Clears state from any earlier call, so a missing title argument leaves the field null
        // for the API response to fill.
        title = null;
        text.setText("");
        // получение данных из аргументов
        Bundle arguments = getArguments();
        if (arguments != null) {
            String title = arguments.getString("title");
            if (title != null)
                this.title = title;

            // Unlike title, subtitle is not reset first, so a missing argument keeps any previous
            // value.
            String subtitle = arguments.getString("subtitle");
            if (subtitle != null)
                this.subtitle = subtitle;

            String txt = arguments.getString("text");
            String label = arguments.getString("label");

            // Direct text wins over label; with both present no network request is made.
            if (txt != null) {
                text.setText(Html.fromHtml(txt));
                showContent();
            } else {
                if (label != null) {
                    loadDataFromApi(label);
                } else {
                    showEmpty();
                }
            }
        } else {
            showEmpty();
        }
        // Runs before any API response arrives, so when the title comes from the server the
        // toolbar first shows none and is redrawn from onResponse.
        setVHeader();
    }

    /**
     * Null checks cover layouts without toolbar views; a null or empty subtitle hides its line
     * with GONE so it takes no space.
     */
    public void setVHeader() {
        if (toolBarTitle != null)
            toolBarTitle.setText(title);
        if (toolBarSubtitle != null) {
            if (!TextUtils.isEmpty(subtitle)) {
                toolBarSubtitle.setText(subtitle);
                toolBarSubtitle.setVisibility(View.VISIBLE);
            } else {
                toolBarSubtitle.setVisibility(View.GONE);
            }
        }
    }

    protected void showPreload() {
        preload.startShimmer();
        preload.setVisibility(View.VISIBLE);
        content.setVisibility(View.GONE);
        // emptyListWrap belongs to the base fragment and may be null, so each state method guards
        // it.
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
}
