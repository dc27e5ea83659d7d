/*
 * Binds the views of TradeInfoFragment by id on top of the base binding and releases them again.
 * The constructor fills the fragment's four view fields through required lookups, which fail,
 * naming the field, if a view is missing or has the wrong type. unbind nulls the fields, then lets
 * the base class clear its own.
 */
package ru.bravilor.presentation.tradeflat.trade;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.internal.Utils;

import com.facebook.shimmer.ShimmerFrameLayout;

import ru.bravilor.R;
import ru.bravilor.presentation.base.fragment.BaseFragment_ViewBinding;
import ru.bravilor.presentation.widgets.NonScrollListView;

public class TradeInfoFragment_ViewBinding extends BaseFragment_ViewBinding {
    private TradeInfoFragment target;

    public TradeInfoFragment_ViewBinding(TradeInfoFragment target, View source) {
        super(target, source);

        this.target = target;

        target.preload = Utils.findRequiredViewAsType(source, R.id.preload, "field 'preload'", ShimmerFrameLayout.class);
        target.content = Utils.findRequiredViewAsType(source, R.id.content, "field 'content'", LinearLayout.class);
        target.paramsList = Utils.findRequiredViewAsType(source, R.id.list_header_graph, "field 'paramsList'", NonScrollListView.class);
        target.toolBarBack = Utils.findRequiredView(source, R.id.tool_back_btn, "field 'toolBarBack'");
    }

    @Override
    public void unbind() {
        TradeInfoFragment target = this.target;

        // A second unbind finds target already null and throws, so unbind may run at most once per
        // binding.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }

        this.target = null;

        target.preload = null;
        target.content = null;
        target.paramsList = null;
        target.toolBarBack = null;

        super.unbind();
    }
}
