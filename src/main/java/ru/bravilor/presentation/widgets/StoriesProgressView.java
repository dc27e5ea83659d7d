/*
 * Runs one ValueAnimator at a time across the bars, each a FrameLayout whose only child is scaled
 * horizontally to show progress. play starts the animator for an index and stores that index in
 * current. When the animator finishes on its own it calls next, which plays the following bar or
 * reports completion, so slides advance unaided. skip and reverse cut the running animator short
 * through stopAnimator, and current is -1 whenever nothing has been started.
 */
package ru.bravilor.presentation.widgets;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

import ru.bravilor.R;

/**
 * A row of bars, one a story slide: the current bar fills over the story duration, then the
 * listener hears onNext, and after the last one onComplete. skip and reverse jump a slide at once.
 */
public class StoriesProgressView extends LinearLayout {

    public interface StoriesListener {
        void onNext();

        void onPrev();

        void onComplete();

        void onStart();
    }

    private final List<FrameLayout> bars = new ArrayList<>();
    private int progressColor = Color.WHITE;
    private int progressBackgroundColor = 0x66FFFFFF;
    private long storyDuration = 5000L;
    private int current = -1;
    private ValueAnimator animator;
    private StoriesListener listener;

    public StoriesProgressView(Context context) {
        this(context, null);
    }

    public StoriesProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.StoriesProgressView);
        progressColor = a.getColor(R.styleable.StoriesProgressView_progressColor, progressColor);
        progressBackgroundColor = a.getColor(R.styleable.StoriesProgressView_progressBackgroundColor, progressBackgroundColor);
        // Without a count attribute there are no bars, and startStories returns at once until
        // setStoriesCount adds some.
        int count = a.getInt(R.styleable.StoriesProgressView_progressCount, 0);
        a.recycle();
        setStoriesCount(count);
    }

    public void setStoriesCount(int count) {
        removeAllViews();
        bars.clear();
        int gap = (int) (2 * getResources().getDisplayMetrics().density);
        int height = (int) (2 * getResources().getDisplayMetrics().density);
        for (int i = 0; i < count; i++) {
            FrameLayout bar = new FrameLayout(getContext());
            bar.setBackgroundColor(progressBackgroundColor);
            View fill = new View(getContext());
            fill.setBackgroundColor(progressColor);
            // With the pivot on the left edge, scaleX grows the fill rightward: 0 is an empty bar,
            // 1 a full one.
            fill.setPivotX(0);
            fill.setScaleX(0);
            bar.addView(fill, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
            LayoutParams params = new LayoutParams(0, height, 1f);
            // Each bar has a 2dp margin on both sides, so neighbours sit 4dp apart, and zero width
            // with weight 1 splits the row evenly.
            params.setMargins(gap, 0, gap, 0);
            addView(bar, params);
            bars.add(bar);
        }
    }

    public void setStoryDuration(long duration) {
        storyDuration = duration;
    }

    public void setStoriesListener(StoriesListener listener) {
        this.listener = listener;
    }

    public void setProgressBackgroundColor(int color) {
        progressBackgroundColor = color;
        for (FrameLayout bar : bars) {
            bar.setBackgroundColor(color);
        }
    }

    /** Starts playing from the slide at index from; the slides before it show as seen. */
    public void startStories(int from, int storyId) {
        if (bars.isEmpty()) {
            return;
        }
        for (int i = 0; i < bars.size(); i++) {
            // Bars before from show full and the rest empty; then from is clamped into range. With
            // 3 bars and from 5, all three are filled and bar 2 replays from empty, while a
            // negative from plays bar 0.
            fill(i, i < from ? 1f : 0f);
        }
        play(Math.max(0, Math.min(from, bars.size() - 1)));
    }

    public void skip() {
        if (current < 0) {
            return;
        }
        // The bar is filled at once before next cancels its animator, so a skipped slide shows as
        // seen.
        fill(current, 1f);
        next();
    }

    public void reverse() {
        if (current < 0) {
            return;
        }
        stopAnimator();
        fill(current, 0f);
        // At the first slide previous is 0, so that slide restarts. The listener hears onStart
        // from play before onPrev.
        int previous = Math.max(0, current - 1);
        fill(previous, 0f);
        play(previous);
        if (listener != null) {
            listener.onPrev();
        }
    }

    public void pause() {
        if (animator != null) {
            animator.pause();
        }
    }

    public void resume() {
        if (animator != null) {
            animator.resume();
        }
    }

    public void destroy() {
        stopAnimator();
        current = -1;
    }

    private void play(final int index) {
        stopAnimator();
        current = index;
        animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(storyDuration);
        // The update listener captures index instead of reading current, so each animator only
        // ever fills its own bar.
        animator.addUpdateListener(animation -> fill(index, (float) animation.getAnimatedValue()));
        animator.addListener(new AnimatorListenerAdapter() {
            // Set by cancel, which Android's animators follow with onAnimationEnd; without the
            // flag, a skipped or reversed slide would also run next.
            private boolean cancelled;

            @Override
            public void onAnimationCancel(Animator animation) {
                cancelled = true;
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                if (!cancelled) {
                    next();
                }
            }
        });
        animator.start();
        if (listener != null) {
            listener.onStart();
        }
    }

    private void next() {
        stopAnimator();
        if (current + 1 < bars.size()) {
            play(current + 1);
            if (listener != null) {
                listener.onNext();
            }
        } else if (listener != null) {
            listener.onComplete();
        }
    }

    private void fill(int index, float fraction) {
        bars.get(index).getChildAt(0).setScaleX(fraction);
    }

    private void stopAnimator() {
        if (animator != null) {
            // The field is cleared before cancel, so it no longer refers to the old animator while
            // that animator's cancel and end callbacks run.
            ValueAnimator old = animator;
            animator = null;
            old.cancel();
        }
    }
}
