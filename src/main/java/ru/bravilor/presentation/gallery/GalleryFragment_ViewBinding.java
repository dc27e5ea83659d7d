/*
 * Connects GalleryFragment's view fields and click handlers to the inflated layout, and undoes
 * this on unbind. The constructor lets the base binding handle the inherited fields first, then
 * finds each view by id. Required lookups throw if a view is missing or has the wrong type. The
 * four toolbar-area views are optional and stay null when absent. unbind clears the fields and
 * listeners and may run only once.
 */
package ru.bravilor.presentation.gallery;

import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.facebook.shimmer.ShimmerFrameLayout;

import ru.bravilor.R;
import ru.bravilor.presentation.base.fragment.BaseFragment_ViewBinding;

public class GalleryFragment_ViewBinding extends BaseFragment_ViewBinding {
    /**
     * Kept until unbind; null means the bindings are already cleared.
     */
    private GalleryFragment target;
    /**
     * The click sources are kept so unbind can remove their listeners.
     */
    private View moreView;
    private View toolBarBackView;

    public GalleryFragment_ViewBinding(GalleryFragment target, View source) {
        super(target, source);

        this.target = target;

        View view;
        target.preload = Utils.findRequiredViewAsType(source, R.id.preload, "field 'preload'", ShimmerFrameLayout.class);
        target.content = Utils.findRequiredViewAsType(source, R.id.content, "field 'content'", CoordinatorLayout.class);
        target.text = Utils.findRequiredViewAsType(source, R.id.text, "field 'text'", TextView.class);
        // The view is looked up once, then cast for the field and used for the click listener.
        view = Utils.findRequiredView(source, R.id.more, "field 'more' and method 'onMoreClick'");
        target.more = Utils.castView(view, R.id.more, "field 'more'", TextView.class);
        moreView = view;
        // The debouncing listener filters rapid repeated clicks before calling the fragment's
        // handler.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onMoreClick(clicked);
            }
        });
        target.gallery = Utils.findRequiredViewAsType(source, R.id.gallery, "field 'gallery'", RecyclerView.class);
        // Optional lookups return null when the layout lacks the view, which is why setVHeader
        // checks for null.
        target.toolbar = Utils.findOptionalViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.toolBarHeader = Utils.findOptionalViewAsType(source, R.id.tool_bar_header, "field 'toolBarHeader'", LinearLayout.class);
        target.toolBarTitle = Utils.findOptionalViewAsType(source, R.id.tool_bar_title, "field 'toolBarTitle'", TextView.class);
        target.toolBarSubtitle = Utils.findOptionalViewAsType(source, R.id.tool_bar_subtitle, "field 'toolBarSubtitle'", TextView.class);
        // The back button is required even though the toolbar around it is optional.
        view = Utils.findRequiredView(source, R.id.tool_bar_back, "method 'onToolBarBackClick'");
        target.toolBarBack = Utils.castView(view, R.id.tool_bar_back, "field 'toolBarBack'", ImageButton.class);
        toolBarBackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onToolBarBackClick(clicked);
            }
        });
    }

    @Override
    public void unbind() {
        GalleryFragment target = this.target;
        // A second unbind throws.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            // The target is cleared first, so the cleared state is recorded before the fields are
            // reset.
            this.target = null;

            target.preload = null;
            target.content = null;
            target.text = null;
            target.more = null;
            target.gallery = null;
            target.toolbar = null;
            target.toolBarHeader = null;
            target.toolBarTitle = null;
            target.toolBarSubtitle = null;
            target.toolBarBack = null;

            // Removing the listeners stops the views from keeping the fragment reachable through
            // the anonymous click classes.
            moreView.setOnClickListener(null);
            moreView = null;

            toolBarBackView.setOnClickListener(null);
            toolBarBackView = null;

            // The base binding is unbound last, after this class's own fields.
            super.unbind();

        }
    }
}
