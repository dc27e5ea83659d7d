/*
 * Supplies one StoriesView page per OldStory to a ViewPager and wires each page's callbacks by
 * position. createView picks the completion callback: the last page gets onLast, every other page
 * gets onNext, and only pages after the first get onRevertFirst. Each created StoriesView is
 * cached by position so the activity can pause, resume or clear the visible page through
 * getStoryViewAtPos.
 */
package ru.bravilor.presentation.stories;

import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.nightlynexus.viewstatepageradapter.ViewStatePagerAdapter;

import java.util.List;

import ru.bravilor.R;
import ru.bravilor.data.oldapi.response.OldStory;
import ru.bravilor.presentation.widgets.StoriesView;

public class MultiStoryPagerAdapter extends ViewStatePagerAdapter {

    private List<OldStory> stories;
    private SparseArray<StoriesView> storiesViews = new SparseArray<>();
    private boolean crop;
    private StoriesView.OnComplete onNext;
    private StoriesView.OnComplete onLast;
    private StoriesView.OnRevertFirst onRevertFirst;
    private StoriesView.OnSkip onSkip;

    public MultiStoryPagerAdapter(List<OldStory> stories, boolean crop, StoriesView.OnComplete onNext, StoriesView.OnComplete onLast, StoriesView.OnRevertFirst onRevertFirst, StoriesView.OnSkip onSkip) {
        this.stories = stories;
        this.crop = crop;
        this.onNext = onNext;
        this.onLast = onLast;
        this.onRevertFirst = onRevertFirst;
        this.onSkip = onSkip;
    }

    @Override
    protected View createView(ViewGroup parent, int position) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.multi_story_item, null, false);

        StoriesView storiesView = view.findViewById(R.id.story_view_item);
        storiesView.setAdapter(stories.get(position), crop, 0);

        storiesView.setOnClose(onLast);
        storiesView.setOnSkip(onSkip);
        // The first page has no previous page, so it never gets the revert callback.
        if (position != 0) {
            storiesView.setOnRevertFirst(onRevertFirst);
        }

        // Example: with 3 stories, position 2 satisfies 2 + 1 == 3 and finishes via onLast, while
        // positions 0 and 1 advance via onNext.
        if (position + 1 == getCount()) {
            storiesView.setOnComplete(onLast);
        } else {
            storiesView.setOnComplete(onNext);
        }

        storiesViews.put(position, storiesView);
        return view;
    }

    @Override
    public int getCount() {
        return stories.size();
    }

    public List<OldStory> getStories() {
        return stories;
    }

    public StoriesView getStoryViewAtPos(int position) {
        // Returns null for a position whose view has not been created.
        return storiesViews.get(position);
    }
}
