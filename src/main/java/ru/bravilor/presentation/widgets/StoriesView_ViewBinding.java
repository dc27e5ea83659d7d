/*
 * Assigns each bound StoriesView field the view with its id, found under the source view, and
 * clears those fields again on unbind. The one-argument constructor searches inside the target
 * itself. Each required lookup throws if the id is missing, and typed lookups also throw when the
 * view has another type.
 */
package ru.bravilor.presentation.widgets;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ru.bravilor.R;

public class StoriesView_ViewBinding implements Unbinder {
    private StoriesView target;

    public StoriesView_ViewBinding(StoriesView target) {
        this(target, target);
    }

    public StoriesView_ViewBinding(StoriesView target, View source) {
        this.target = target;

        target.preloader = Utils.findRequiredViewAsType(source, R.id.preloader, "field 'preloader'", ProgressBar.class);
        target.mGallery = Utils.findRequiredViewAsType(source, R.id.gallery, "field 'mGallery'", ExtViewPager.class);
        target.mSkip = Utils.findRequiredViewAsType(source, R.id.skip, "field 'mSkip'", ImageButton.class);
        // The back and forward zones are plain View fields, so they are looked up without a type
        // check.
        target.mPrev = Utils.findRequiredView(source, R.id.prev, "field 'mPrev'");
        target.mNext = Utils.findRequiredView(source, R.id.next, "field 'mNext'");
        target.mProgress = Utils.findRequiredViewAsType(source, R.id.progress, "field 'mProgress'", StoriesProgressView.class);
        target.mLink = Utils.findRequiredViewAsType(source, R.id.link, "field 'mLink'", Button.class);
        target.mShare = Utils.findRequiredViewAsType(source, R.id.share, "field 'mShare'", ImageButton.class);
        target.mMessage = Utils.findRequiredViewAsType(source, R.id.message, "field 'mMessage'", ImageButton.class);
    }

    /**
     * Nulls the stored target first, so a second unbind throws, and then clears every bound field.
     */
    @Override
    public void unbind() {
        StoriesView target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.preloader = null;
        target.mGallery = null;
        target.mSkip = null;
        target.mPrev = null;
        target.mNext = null;
        target.mProgress = null;
        target.mLink = null;
        target.mShare = null;
        target.mMessage = null;
    }
}
