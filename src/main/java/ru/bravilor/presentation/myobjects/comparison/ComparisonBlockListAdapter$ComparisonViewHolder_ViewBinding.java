/*
 * Binds a comparison row's title TextView and nested parameter list from the item view into the
 * holder's fields, and clears them again on unbind.
 */
package ru.bravilor.presentation.myobjects.comparison;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ru.bravilor.R;
import ru.bravilor.presentation.widgets.NonScrollListView;

public class ComparisonBlockListAdapter$ComparisonViewHolder_ViewBinding implements Unbinder {
    private ComparisonBlockListAdapter.ComparisonViewHolder target;

    public ComparisonBlockListAdapter$ComparisonViewHolder_ViewBinding(ComparisonBlockListAdapter.ComparisonViewHolder target, View source) {
        this.target = target;

        // Each lookup requires a view with that id and type, failing with the given field
        // description otherwise.
        target.comparisonParamTitle = Utils.findRequiredViewAsType(source, R.id.comparison_param_title, "field 'comparisonParamTitle'", TextView.class);
        target.paramsListWrap = Utils.findRequiredViewAsType(source, R.id.params_list_wrap, "field 'paramsListWrap'", NonScrollListView.class);
    }

    @Override
    public void unbind() {
        ComparisonBlockListAdapter.ComparisonViewHolder target = this.target;
        // A second unbind throws, because target is set to null after the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.comparisonParamTitle = null;
        target.paramsListWrap = null;
    }
}
