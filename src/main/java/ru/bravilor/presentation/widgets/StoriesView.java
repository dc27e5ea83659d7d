/*
 * Shows one story as a series of full-screen slides. setAdapter loads the story's images into a
 * pager, sets up the action, share and chat buttons and their colors, and configures a
 * StoriesProgressView. That progress view moves through the slides by calling back onNext, onPrev
 * and onComplete. Touch zones over the left and right halves step between slides, pause while
 * held, close on a swipe down and open the story's intent on a swipe up. setAdapter must run
 * before any touch or progress callback, because all of them read mStory and mAdapter. Each
 * selected slide is saved as viewed in shared preferences and reported to analytics.
 */
package ru.bravilor.presentation.widgets;

import android.annotation.SuppressLint;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ProgressBar;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import ru.bravilor.R;
import ru.bravilor.data.local.preferences.SharedPreferencesHelper;
import ru.bravilor.data.oldapi.response.OldStory;
import ru.bravilor.presentation.MainActivity;
import ru.bravilor.presentation.analytics.Analytics;
import ru.bravilor.presentation.analytics.AnalyticsEventKt;
import ru.bravilor.presentation.base.listeners.OnSwipeTouchListener;
import ru.bravilor.presentation.stories.StoryPagerAdapter;

/**
 * The suppression covers setting OnSwipeTouchListener instances through setOnTouchListener on
 * buttons instead of click listeners.
 */
@SuppressLint("ClickableViewAccessibility")
public class StoriesView extends ConstraintLayout implements StoriesProgressView.StoriesListener {

    /**
     * Duration of each slide, passed to the progress view by both setAdapter and clear.
     */
    protected static final long DURATION = 5000L;

    @BindView(R.id.preloader)
    protected ProgressBar preloader;

    @BindView(R.id.gallery)
    protected ExtViewPager mGallery;

    @BindView(R.id.skip)
    protected ImageButton mSkip;

    @BindView(R.id.prev)
    protected View mPrev;

    @BindView(R.id.next)
    protected View mNext;

    @BindView(R.id.progress)
    protected StoriesProgressView mProgress;

    @BindView(R.id.link)
    protected Button mLink;

    @BindView(R.id.share)
    protected ImageButton mShare;

    @BindView(R.id.message)
    protected ImageButton mMessage;

    /**
     * Preferences helper that remembers which slides of which story were viewed.
     */
    protected SharedPreferencesHelper sp;
    protected StoryPagerAdapter mAdapter;
    /**
     * Slide list of the current story, kept so setViewed can check an index against its size and
     * read each slide's id.
     */
    protected List<OldStory> mImages;
    /**
     * Called when the progress view reports that the last slide has finished.
     */
    protected OnComplete mOnComplete;
    /**
     * Close callback, invoked on swipe down or skip; while it is non-null the skip button is
     * visible.
     */
    protected OnComplete mOnClose;
    protected OnSkip mOnSkip;
    /**
     * Takes over a tap on the back zone while the first slide is shown.
     */
    protected OnRevertFirst mOnRevertFirst;
    /**
     * Story currently shown, replaced on every setAdapter call.
     */
    protected OldStory mStory;

    public StoriesView(Context context) {
        this(context, null);
    }

    public StoriesView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);

        sp = SharedPreferencesHelper.getInstance(context);

        LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // With attachToRoot true, the inflater returns this view itself, so both arguments to bind
        // below are the same StoriesView.
        View view = layoutInflater.inflate(R.layout.view_stories, this, true);
        ButterKnife.bind(view, this);

        // The listeners are created now but read mStory and mAdapter only when a gesture arrives,
        // so setAdapter has to be called before the view gets touches.
        setOnTouchListener(getStoriesTouchListener(context));
        mPrev.setOnTouchListener(getPrevListener(context));
        mNext.setOnTouchListener(getNextListener(context));
        mSkip.setOnTouchListener(getSkipTouchListener(context));
        mLink.setOnTouchListener(getLinkTouchListener(context));
        mShare.setOnTouchListener(getShareTouchListener(context));
        mMessage.setOnTouchListener(getMessageTouchListener(context));

        // mOnClose is still null at this point, so the skip button starts hidden until setOnClose
        // supplies a callback.
        if (mOnClose != null) {
            mSkip.setVisibility(VISIBLE);
        } else {
            mSkip.setVisibility(GONE);
        }
    }

    private OnSwipeTouchListener getLinkTouchListener(Context context) {
        return new OnSwipeTouchListener(context) {
            @Override
            public boolean onClick() {
                // Counts the tap with the story id before trying to open the story's target.
                Map<String, String> stats = new HashMap<>();
                stats.put("ID Истории", String.valueOf(mStory.getId()));
                AnalyticsEventKt.track(Analytics.AnalyticsEvent.STORY_ACTION_BUTTON_CLICK, stats);

                // A null intent means there is nothing to open; if no activity can handle the
                // intent, the tap is dropped but still reported as handled.
                Intent intent = mStory.getIntent(getContext());

                if (intent != null) {
                    try {
                        getContext().startActivity(intent);
                    } catch (ActivityNotFoundException ignored) {
                    }
                }

                return true;
            }
        };
    }

    private OnSwipeTouchListener getMessageTouchListener(Context context) {
        return new OnSwipeTouchListener(context) {
            @Override
            public boolean onClick() {
                Map<String, String> stats = new HashMap<>();
                stats.put("ID Истории", String.valueOf(mStory.getId()));
                AnalyticsEventKt.track(Analytics.AnalyticsEvent.STORY_CHAT_CLICK, stats);

                Intent intent = MainActivity.makeChatIntent(context);

                // Picks the prefilled chat text from what the story has: its url first, then
                // header with title, header alone, title alone, and finally a generic text.
                if (!TextUtils.isEmpty(mStory.getUrl())) {
                    intent.putExtra("message", getContext().getResources().getString(R.string.message_about_story_with_url, mStory.getUrl()));
                } else if (!TextUtils.isEmpty(mStory.getHeader()) && !TextUtils.isEmpty(mStory.getTitle())) {
                    intent.putExtra("message", getContext().getResources().getString(R.string.message_about_story_with_header_and_title, mStory.getHeader(), mStory.getTitle()));
                } else if (!TextUtils.isEmpty(mStory.getHeader())) {
                    intent.putExtra("message", getContext().getResources().getString(R.string.message_about_story_with_header, mStory.getHeader()));
                } else if (!TextUtils.isEmpty(mStory.getTitle())) {
                    intent.putExtra("message", getContext().getResources().getString(R.string.message_about_story_with_title, mStory.getTitle()));
                } else {
                    intent.putExtra("message", getContext().getResources().getString(R.string.message_about_story_no_details));
                }

                getContext().startActivity(intent);

                return true;
            }
        };
    }

    private OnSwipeTouchListener getNextListener(Context context) {
        return new OnSwipeTouchListener(context) {
            @Override
            public boolean onClick() {
                // Index of the slide that comes next. For example, on slide 2 of 5 this is 3;
                // since 5 > 3, progress resumes first if slide 3's image has loaded.
                int itemCount = mGallery.getCurrentItem() + 1;
                if (mAdapter.getCount() > itemCount
                        && mAdapter.getImageLoaded(itemCount)) {
                    mProgress.resume();
                }
                // skip is called in every case; the resume above runs only when the next slide is
                // ready.
                mProgress.skip();
                return true;
            }

            @Override
            public boolean onSwipeTop() {
                // Swipe up on either zone opens the story's intent, the same as on the container.
                StoriesView.this.onSwipeTop();
                return true;
            }

            @Override
            public void onLongPressUp() {
                // Releasing a hold resumes only when the current slide's image has loaded, so a
                // slide still loading stays paused.
                if (mAdapter.getImageLoaded(mGallery.getCurrentItem()))
                    mProgress.resume();
            }

            @Override
            public void onPressDown() {
                // Any press pauses the slide timer, giving hold-to-pause; the matching resume
                // comes from a long-press release or a small swipe.
                mProgress.pause();
            }

            @Override
            public boolean onSwipeBottom() {
                // Swipe down closes the viewer only when a close callback is registered.
                if (mOnClose != null)
                    mOnClose.onComplete();
                return true;
            }

            @Override
            public boolean onSmallSwipe() {
                if (mAdapter.getImageLoaded(mGallery.getCurrentItem()))
                    mProgress.resume();
                return true;
            }
        };
    }

    private OnSwipeTouchListener getPrevListener(Context context) {
        return new OnSwipeTouchListener(context) {
            @Override
            public boolean onClick() {
                // On the first slide, a registered revert callback takes the tap, and the progress
                // view is left as it is.
                if (mGallery.getCurrentItem() == 0 && mOnRevertFirst != null) {
                    mOnRevertFirst.onRevert();
                    return true;
                }

                // Previous slide index; progress resumes before reverse only when this index is
                // above zero and its image has loaded, e.g. from slide 3 it checks slide 2.
                int itemCount = mGallery.getCurrentItem() - 1;
                if (itemCount > 0 && mAdapter.getImageLoaded(itemCount)) {
                    mProgress.resume();
                }
                mProgress.reverse();

                return true;
            }

            @Override
            public boolean onSwipeTop() {
                StoriesView.this.onSwipeTop();
                return true;
            }

            // Hold, release and swipe handling here matches the forward zone.
            @Override
            public void onLongPressUp() {
                if (mAdapter.getImageLoaded(mGallery.getCurrentItem()))
                    mProgress.resume();
            }

            @Override
            public void onPressDown() {
                mProgress.pause();
            }

            @Override
            public boolean onSwipeBottom() {
                if (mOnClose != null)
                    mOnClose.onComplete();
                return true;
            }

            @Override
            public boolean onSmallSwipe() {
                if (mAdapter.getImageLoaded(mGallery.getCurrentItem()))
                    mProgress.resume();
                return true;
            }
        };
    }

    private OnSwipeTouchListener getShareTouchListener(Context context) {
        return new OnSwipeTouchListener(context) {
            @Override
            public boolean onClick() {
                // Counts the share tap with the story id.
                Map<String, String> stats = new HashMap<>();
                stats.put("ID Истории", String.valueOf(mStory.getId()));
                AnalyticsEventKt.track(Analytics.AnalyticsEvent.STORY_SHARE_CLICK, stats);

                Intent sendIntent = new Intent();
                sendIntent.setAction(Intent.ACTION_SEND);
                sendIntent.setType("text/plain");
                // The story title becomes the share subject.
                sendIntent.putExtra(Intent.EXTRA_SUBJECT, mStory.getTitle());

                String link;
                // Shared text is the story url, else its link, else the site url resource when
                // both are empty.
                if (!TextUtils.isEmpty(mStory.getUrl())) {
                    link = mStory.getUrl();
                } else if (!TextUtils.isEmpty(mStory.getLink())) {
                    link = mStory.getLink();
                } else {
                    link = getContext().getString(R.string.site_url);
                }

                sendIntent.putExtra(Intent.EXTRA_TEXT, link);
                // Wraps the send intent in a chooser so the user picks the target app.
                getContext().startActivity(Intent.createChooser(sendIntent, getContext().getString(R.string.share_dialog_text)));

                return true;
            }
        };
    }

    private OnSwipeTouchListener getSkipTouchListener(Context context) {
        return new OnSwipeTouchListener(context) {
            @Override
            public boolean onClick() {
                // The skip callback runs before the close callback, so the owner hears about the
                // skip before the viewer closes.
                if (mOnSkip != null)
                    mOnSkip.onSkip();
                if (mOnClose != null)
                    mOnClose.onComplete();
                return true;
            }
        };
    }

    private OnSwipeTouchListener getStoriesTouchListener(Context context) {
        return new OnSwipeTouchListener(context) {
            // The container itself reacts only to swipe up.
            @Override
            public boolean onSwipeTop() {
                StoriesView.this.onSwipeTop();
                return true;
            }
        };
    }

    /**
     * Tints the share and chat icons with the story's bottom color. A null value, or one that
     * Color.parseColor rejects with IllegalArgumentException, leaves white.
     */
    private void setBottomColor() {
        int bottomColor = Color.WHITE;
        if (mStory.getColor_bottom() != null) {
            try {
                bottomColor = Color.parseColor(mStory.getColor_bottom());
            } catch (IllegalArgumentException ignored) {
            }
        }
        mShare.setColorFilter(bottomColor);
        mMessage.setColorFilter(bottomColor);
    }

    /**
     * Tints the action button background with the story's button color, falling back to white the
     * same way.
     */
    private void setBtnColor() {
        int btnColor = Color.WHITE;
        if (mStory.getColor_btn() != null) {
            try {
                btnColor = Color.parseColor(mStory.getColor_btn());
            } catch (IllegalArgumentException ignored) {
            }
        }
        ColorStateList colorStateList = ColorStateList.valueOf(btnColor);
        mLink.setBackgroundTintList(colorStateList);
    }

    /**
     * Sets the action button's text color from the story, with the same fallback to white.
     */
    private void setBtnTextColor() {
        int btnTextColor = Color.WHITE;
        if (mStory.getColor_btn_text() != null) {
            try {
                btnTextColor = Color.parseColor(mStory.getColor_btn_text());
            } catch (IllegalArgumentException ignored) {
            }
        }
        mLink.setTextColor(btnTextColor);
    }

    /**
     * Applies the story's top color to the progress bar background and the skip icon, with the
     * same fallback to white.
     */
    private void setUpColor() {
        int upColor = Color.WHITE;
        if (mStory.getColor_up() != null) {
            try {
                upColor = Color.parseColor(mStory.getColor_up());
            } catch (IllegalArgumentException ignored) {
            }
        }
        mProgress.setProgressBackgroundColor(upColor);
        mSkip.setColorFilter(upColor);
    }

    /**
     * Resets the progress view by pausing and destroying it. It then gives the view the slide
     * count, duration and listener again, as setAdapter does, so the view can be started afresh;
     * softRestart relies on this.
     */
    public void clear() {
        mProgress.pause();
        mProgress.destroy();

        mProgress.setStoriesCount(mAdapter.getCount());
        mProgress.setStoryDuration(DURATION);
        mProgress.setStoriesListener(this);
    }

    /**
     * Unlike clear, this leaves the progress view without a new count, duration or listener.
     */
    public void destroyProgressView() {
        mProgress.destroy();
    }

    public int getGalleryCurrentItem() {
        return mGallery.getCurrentItem();
    }

    public void hidePreloader() {
        preloader.setVisibility(GONE);
    }

    /**
     * The progress view has finished the last slide; this is passed on to the owner.
     */
    @Override
    public void onComplete() {
        if (mOnComplete != null)
            mOnComplete.onComplete();
    }

    /**
     * The progress view moved forward, so the pager follows and the slide is marked viewed.
     */
    @Override
    public void onNext() {
        selectNext();
    }

    @Override
    public void onPrev() {
        selectPrev();
    }

    /**
     * When a slide's timer starts before its image has loaded, progress is paused until a later
     * resume finds the image ready.
     */
    @Override
    public void onStart() {
        if (!mAdapter.getImageLoaded(mGallery.getCurrentItem())) {
            mProgress.pause();
        }
    }

    /**
     * Opens the story's intent, as the action button does, but without analytics; a missing intent
     * or handler does nothing.
     */
    public void onSwipeTop() {
        Intent intent = mStory.getIntent(getContext());

        if (intent != null) {
            try {
                getContext().startActivity(intent);
            } catch (ActivityNotFoundException ignored) {
            }
        }
    }

    public void pause() {
        mProgress.pause();
    }

    /**
     * Resumes only once the current slide's image has loaded, so calling it early keeps the timer
     * paused.
     */
    public void resume() {
        if (mAdapter.getImageLoaded(mGallery.getCurrentItem())) {
            mProgress.resume();
        }
    }

    /**
     * Moves the pager and records the slide as viewed. An index above the adapter count wraps to
     * 0, e.g. 7 with 5 slides gives 0. An index equal to the count passes unchanged, and setViewed
     * ignores it when it lies past the image list.
     */
    public void select(int index) {
        if (index > (mGallery.getAdapter() != null ? mGallery.getAdapter().getCount() : 0)) {
            index = 0;
        }
        mGallery.setCurrentItem(index);
        setViewed(index);
    }

    protected void selectNext() {
        int index = mGallery.getCurrentItem();
        // A missing adapter counts as zero slides.
        int count = mGallery.getAdapter() != null ? mGallery.getAdapter().getCount() : 0;

        // With 5 slides, slide 2 goes to 3 and slide 4 goes to 5; select then handles 5 as
        // described there.
        index = index < count ? index + 1 : count;
        select(index);
    }

    protected void selectPrev() {
        int index = mGallery.getCurrentItem();
        // Stays at 0 on the first slide, so slide 0 is selected and recorded as viewed again.
        index = index > 0 ? index - 1 : index;
        select(index);
    }

    /**
     * Loads a story. The adapter is created and attached on the first call; later calls only
     * update its data, so the pager keeps the same adapter. Buttons, colors and the progress view
     * are then set from the story. The pager jumps to startIndex without marking it viewed, which
     * softRestart does later through select.
     */
    public void setAdapter(OldStory oldStory, boolean needPreloader, int startIndex) {
        mStory = oldStory;
        mImages = mStory.getImages();

        if (mAdapter != null) {
            mAdapter.updateData(mImages, needPreloader);
        } else {
            mAdapter = new StoryPagerAdapter(getContext(), mImages, needPreloader, this);
            mGallery.setAdapter(mAdapter);
        }

        // Hide flags may be null, which counts as not hidden; the action button is also hidden
        // when the story has no intent to open.
        if ((mStory.getHide_action_button() != null && mStory.getHide_action_button()) || mStory.getIntent(getContext()) == null) {
            mLink.setVisibility(GONE);
        } else {
            mLink.setVisibility(VISIBLE);
        }

        // An empty label falls back to the default read-more text.
        if (!TextUtils.isEmpty(mStory.getAction_button_label())) {
            mLink.setText(mStory.getAction_button_label());
        } else {
            mLink.setText(R.string.read_more);
        }

        if (mStory.getHide_share_button() != null && mStory.getHide_share_button()) {
            mShare.setVisibility(GONE);
        } else {
            mShare.setVisibility(VISIBLE);
        }

        if (mStory.getHide_message_button() != null && mStory.getHide_message_button()) {
            mMessage.setVisibility(GONE);
        } else {
            mMessage.setVisibility(VISIBLE);
        }

        setBottomColor();
        setUpColor();
        setBtnColor();
        setBtnTextColor();

        // The slide count comes from the adapter after its data has been updated.
        mProgress.setStoriesCount(mAdapter.getCount());
        mProgress.setStoryDuration(DURATION);
        mProgress.setStoriesListener(this);

        mGallery.setCurrentItem(startIndex);
    }

    /**
     * The skip button is visible exactly while a close callback is set.
     */
    public void setOnClose(OnComplete onClose) {
        mOnClose = onClose;

        if (mOnClose != null) {
            mSkip.setVisibility(VISIBLE);
        } else {
            mSkip.setVisibility(GONE);
        }
    }

    public void setOnComplete(OnComplete onComplete) {
        mOnComplete = onComplete;
    }

    public void setOnRevertFirst(OnRevertFirst onRevertFirst) {
        mOnRevertFirst = onRevertFirst;
    }

    public void setOnSkip(OnSkip onSkip) {
        mOnSkip = onSkip;
    }

    /**
     * Saves the slide as viewed under the story id and the slide id, then reports it with its
     * zero-based number. Indices past the image list and null slides record nothing.
     */
    protected void setViewed(int index) {
        if (index < mImages.size() && mImages.get(index) != null) {
            sp.addViewedStory(mStory.getId(), mImages.get(index).getId());

            Map<String, String> stats = new HashMap<>();
            stats.put("ID Истории", String.valueOf(mStory.getId()));
            stats.put("Номер слайда", String.valueOf(index));
            AnalyticsEventKt.track(Analytics.AnalyticsEvent.STORY_SLIDE_WATCH, stats);
        }
    }

    /**
     * Restarts the story from the slide now shown: it resets the progress view, marks that slide
     * viewed, then starts progress there with the story id narrowed to int.
     */
    public void softRestart() {
        clear();
        select(mGallery.getCurrentItem());
        mProgress.startStories(mGallery.getCurrentItem(), mStory.getId().intValue());
    }

    /**
     * Used for both the completion callback and the close callback.
     */
    public interface OnComplete {
        void onComplete();
    }

    public interface OnSkip {
        void onSkip();
    }

    /**
     * Called when the user goes back while the first slide is shown.
     */
    public interface OnRevertFirst {
        void onRevert();
    }
}
