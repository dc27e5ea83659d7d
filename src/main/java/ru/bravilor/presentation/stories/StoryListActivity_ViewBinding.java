/*
 * Fills StoryListActivity.multiStoriesView from the layout, failing at bind time if the view is
 * missing or not an ExtViewPager, and clears it on unbind before the base bindings are released.
 */
package ru.bravilor.presentation.stories;

import android.view.View;

import butterknife.internal.Utils;

import ru.bravilor.R;
import ru.bravilor.presentation.base.activity.BaseAppActivity_ViewBinding;
import ru.bravilor.presentation.widgets.ExtViewPager;

public class StoryListActivity_ViewBinding extends BaseAppActivity_ViewBinding {

    private StoryListActivity target;

    public StoryListActivity_ViewBinding(StoryListActivity target) {
        // Searches the whole window, starting from its decor view.
        this(target, target.getWindow().getDecorView());
    }

    public StoryListActivity_ViewBinding(StoryListActivity target, View source) {
        super(target, source);

        this.target = target;

        target.multiStoriesView = Utils.findRequiredViewAsType(source, R.id.multiStoriesView, "field 'multiStoriesView'", ExtViewPager.class);
    }

    @Override
    public void unbind() {
        StoryListActivity target = this.target;
        // A second unbind throws because target is cleared the first time.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.multiStoriesView = null;

        super.unbind();
    }
}
