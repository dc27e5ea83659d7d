/*
 * Shows stories fetched from the API as a swipeable pager and hands off to MainActivity when there
 * is nothing to show or the user reaches the end. processIntent reads an optional story_id, then
 * loadDataFromApi fetches stories, filters them through StoriesHelper and chooses the start page:
 * the requested story, or else the first unseen one. Playback is driven by StoriesView callbacks
 * that move the pager, and a page-change listener pauses while dragging and restarts or resumes
 * the page it lands on. Every exit to MainActivity shown here goes through loadFormActivity, which
 * also marks the activity to finish in onStop.
 */
package ru.bravilor.presentation.stories;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;

import androidx.activity.EdgeToEdge;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import ru.bravilor.R;
import ru.bravilor.data.base.remote.ApiResponse;
import ru.bravilor.data.base.remote.client.APIClient;
import ru.bravilor.data.oldapi.response.OldStory;
import ru.bravilor.presentation.MainActivity;
import ru.bravilor.presentation.base.activity.BaseAppActivity;
import ru.bravilor.presentation.utils.CubeTransformer;
import ru.bravilor.presentation.utils.StoriesHelper;
import ru.bravilor.presentation.widgets.ExtViewPager;
import ru.bravilor.presentation.widgets.StoriesView;

public class StoryListActivity extends BaseAppActivity {

    private static final String REFRESH_FIREBASE_TOKEN = "REFRESH_FIREBASE_TOKEN";

    @BindView(R.id.multiStoriesView)
    protected ExtViewPager multiStoriesView;

    private ViewPager.OnPageChangeListener pageChangeListener;

    private MultiStoryPagerAdapter adapter;

    /**
     * Null when there was no intent, 0 when the intent carried no story_id, otherwise the story to
     * open first.
     */
    private Integer story_id;

    /**
     * Set by loadFormActivity so that onStop finishes this activity once MainActivity has covered
     * it.
     */
    private boolean shouldFinish = false;

    @Override
    protected int getLayoutResourceId() {
        return R.layout.activity_story_list;
    }

    @Override
    public Activity getActivityType() {
        return this;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Views must be bound before processIntent, because the load's callbacks use
        // multiStoriesView.
        ButterKnife.bind(this);
        processIntent();
        EdgeToEdge.enable(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The adapter is missing until the first successful load has created it.
        if (adapter != null && multiStoriesView != null) {
            StoriesView storyView = adapter.getStoryViewAtPos(multiStoriesView.getCurrentItem());
            if (storyView != null) {
                storyView.resume();
            }
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent must come first so processIntent reads the new extras through getIntent rather
        // than the launching intent; each new intent reloads the list.
        setIntent(intent);
        setStatusBarParams();
        processIntent();
    }

    @Override
    public void onStop() {
        super.onStop();
        if(shouldFinish) {
            finish();
        }
    }

    protected void setStatusBarParams() {
        if (mainContainer != null) {
            mainContainer.setOnApplyWindowInsetsListener((v, insets) -> {
                // Pads the pager's top by the status bar height reported in the insets, keeping
                // the other paddings, and returns the insets unchanged.
                multiStoriesView.setPadding(multiStoriesView.getPaddingLeft(),
                        insets.getSystemWindowInsetTop(),
                        multiStoriesView.getPaddingRight(),
                        multiStoriesView.getPaddingBottom());
                return insets;
            });
        }
    }

    protected void processIntent() {
        Intent intent = getIntent();
        story_id = null;
        if (intent != null) {
            // getIntExtra falls back to 0, so an intent without the extra yields 0, which the load
            // treats as no requested story.
            story_id = intent.getIntExtra("story_id", 0);
        }

        loadDataFromApi();
    }

    protected void loadDataFromApi() {
        showPreloader();

        Call<ApiResponse<ArrayList<OldStory>>> callback = APIClient.getBravilorApi(this).getStoriesList();
        callback.enqueue(new Callback<ApiResponse<ArrayList<OldStory>>>() {
            @Override
            public void onFailure(Call<ApiResponse<ArrayList<OldStory>>> call, Throwable t) {
                // A failed request skips the stories and goes straight to MainActivity.
                loadFormActivity();
            }

            @Override
            public void onResponse(Call<ApiResponse<ArrayList<OldStory>>> call, Response<ApiResponse<ArrayList<OldStory>>> response) {
                ApiResponse<ArrayList<OldStory>> content = response.body();
                // Only a successful HTTP response with no error and a non-empty result can show
                // stories; every other case exits through loadFormActivity.
                if (response.isSuccessful() && content != null && content.getError() == null && content.getResult() != null && content.getResult().size() > 0) {
                    boolean isFirst = true;
                    // A requested story sets isFirst to true; otherwise isFirstLaunch decides, and
                    // the flag goes to StoriesHelper together with sp for filtering.
                    if (story_id == null || story_id == 0) {
                        isFirst = isFirstLaunch();
                    }

                    StoriesHelper storiesHelper = new StoriesHelper(content.getResult(), isFirst, sp);

                    List<OldStory> stories = storiesHelper.getFilteredStories();

                    if (stories.size() > 0) {
                        int position = 0;
                        boolean hasStories = false;
                        // An explicit story always opens, at whatever position getStoryPosById
                        // reports; without one, a result of -1 from getFirstNotSeenPos means there
                        // is nothing unseen and the activity exits.
                        if (story_id != null && story_id != 0) {
                            position = storiesHelper.getStoryPosById(story_id);
                            hasStories = true;
                        } else {
                            position = storiesHelper.getFirstNotSeenPos();
                            if (position != -1) {
                                hasStories = true;
                            }
                        }

                        if (hasStories) {
                            showContent();
                            adapter = new MultiStoryPagerAdapter(stories, true, getOnStoryComplete(), getOnLastStoryComplete(), getOnRevertFirstStory(), getOnSkip());
                            multiStoriesView.setAdapter(adapter);
                            multiStoriesView.setPageTransformer(true, new CubeTransformer());

                            // The page is set before the listener is added, so the listener gets
                            // no selection event for the start page; the posted onPageSelected
                            // call supplies it on a later pass of the main thread, soft-restarting
                            // the start page's story.
                            pageChangeListener = getOnStoryPageChangeListener();
                            multiStoriesView.setPagingEnabled(true);
                            multiStoriesView.setCurrentItem(position);
                            multiStoriesView.addOnPageChangeListener(pageChangeListener);
                            multiStoriesView.post(() -> pageChangeListener.onPageSelected(multiStoriesView.getCurrentItem()));
                        } else {
                            loadFormActivity();
                        }
                    } else {
                        loadFormActivity();
                    }
                } else {
                    loadFormActivity();
                }
            }
        });
    }

    private StoriesView.OnComplete getOnStoryComplete() {
        return () -> {
            // Clears the finished page before a smooth scroll to the next one; this callback is
            // only wired to pages that are not last, so current + 1 stays in range.
            StoriesView storiesView = adapter.getStoryViewAtPos(multiStoriesView.getCurrentItem());
            if (storiesView != null) {
                storiesView.clear();
            }

            multiStoriesView.setCurrentItem(multiStoriesView.getCurrentItem() + 1, true);
        };
    }

    private StoriesView.OnComplete getOnLastStoryComplete() {
        return () -> {
            StoriesView storiesView = adapter.getStoryViewAtPos(multiStoriesView.getCurrentItem());
            if (storiesView != null) {
                storiesView.clear();
            }
            // Reached from the last page's completion and from any page's close action.
            loadFormActivity();
        };
    }

    private StoriesView.OnRevertFirst getOnRevertFirstStory() {
        return () -> {
            StoriesView storiesView = adapter.getStoryViewAtPos(multiStoriesView.getCurrentItem());
            if (storiesView != null) {
                storiesView.clear();
            }

            // Only pages after the first get this callback, so current - 1 is at least 0.
            multiStoriesView.setCurrentItem(multiStoriesView.getCurrentItem() - 1, true);
        };
    }

    private StoriesView.OnSkip getOnSkip() {
        return () -> {
            // Marks every image of every loaded story as viewed in sp, using each story id and
            // image id pair.
            for (OldStory story : adapter.getStories()) {
                for (OldStory image : story.getImages()) {
                    sp.addViewedStory(story.getId(), image.getId());
                }
            }
        };
    }

    private ViewPager.OnPageChangeListener getOnStoryPageChangeListener() {
        return new ViewPager.OnPageChangeListener() {
            // Page held when a drag began; null when no drag is pending or a new page was
            // selected.
            Integer index;

            {
                this.index = multiStoriesView.getCurrentItem();
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Clearing index here means the idle state that follows will not resume the old
                // page, since the newly selected page was soft-restarted instead.
                this.index = null;
                StoriesView storiesView = adapter.getStoryViewAtPos(position);
                if (storiesView != null) {
                    storiesView.softRestart();
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

                // State 1 is ViewPager.SCROLL_STATE_DRAGGING: remember the page and pause its
                // story while the finger is down.
                if (state == 1) {
                    this.index = multiStoriesView.getCurrentItem();

                    StoriesView storiesView = adapter.getStoryViewAtPos(multiStoriesView.getCurrentItem());
                    if (storiesView != null) {
                        storiesView.pause();
                    }
                } else if (state == 0) {
                    // State 0 is SCROLL_STATE_IDLE. Example: drag from page 2 and release back on
                    // 2, and index still equals 2, so page 2 resumes; swipe to 3, and
                    // onPageSelected has already nulled index, so nothing resumes here.
                    if (index != null && index.equals(multiStoriesView.getCurrentItem())) {
                        StoriesView storiesView = adapter.getStoryViewAtPos(multiStoriesView.getCurrentItem());
                        if (storiesView != null) {
                            storiesView.resume();
                        }
                    }
                    index = null;
                }
            }
        };
    }

    protected void loadFormActivity() {
        shouldFinish = true;
        Intent finishIntent = MainActivity.Companion.makeIntentToFront(this);
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);

        if(multiStoriesView != null) {
            // Drops the status bar padding; startActivity is posted so it runs after the current
            // callback returns.
            multiStoriesView.setPadding(0, 0, 0, 0);
            multiStoriesView.post(() -> startActivity(finishIntent));
        }
    }

    protected void showPreloader() {
        if (multiStoriesView != null) {
            multiStoriesView.setVisibility(View.GONE);
        }
        if (preloader != null) {
            preloader.setVisibility(View.VISIBLE);
        }
    }

    protected void showContent() {
        if (preloader != null) {
            preloader.setVisibility(View.GONE);
        }
        if (multiStoriesView != null) {
            multiStoriesView.setVisibility(View.VISIBLE);
        }
    }

    public static Intent makeIntent(Context context) {
        Intent intent = new Intent(context, StoryListActivity.class);
        // Both factories open without a transition animation and put the same boolean extra; only
        // the second adds story_id.
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
        intent.putExtra(REFRESH_FIREBASE_TOKEN, true);

        return intent;
    }

    public static Intent makeIntent(Context context, Integer story_id) {
        Intent intent = new Intent(context, StoryListActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
        intent.putExtra(REFRESH_FIREBASE_TOKEN, true);
        intent.putExtra("story_id", story_id);

        return intent;
    }
}
