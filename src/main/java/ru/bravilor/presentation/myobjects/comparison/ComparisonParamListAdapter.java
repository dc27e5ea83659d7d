/*
 * Fills each row of a comparison block's parameter list with a left and right value, optional
 * start icons, and in the full layout the parameter name on both sides. Rows are recycled through
 * a view holder kept in the view's tag. The simple flag, fixed at construction, decides which
 * layout is inflated and whether the parameter labels exist at all.
 */
package ru.bravilor.presentation.myobjects.comparison;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.util.List;

import ru.bravilor.R;
import ru.bravilor.data.oldapi.response.ComparisonParamPair;

public class ComparisonParamListAdapter extends ArrayAdapter<ComparisonParamPair> {
    protected Context context;
    /**
     * Fixed for the adapter's life, so every recycled view already has the layout this flag
     * selected.
     */
    protected Boolean simple;

    public ComparisonParamListAdapter(Context context, int resource, List<ComparisonParamPair> objects, Boolean simple) {
        super(context, resource, objects);
        this.context = context;
        this.simple = simple;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        final ComparisonParamPair item = getItem(position);
        ViewHolder viewHolder;
        // Views are looked up only on first inflation; a recycled view reuses the holder stored in
        // its tag.
        if (view == null) {
            LayoutInflater inflater = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            viewHolder = new ViewHolder();
            // Simple rows have no parameter labels, so leftParam and rightParam stay null and are
            // skipped further down.
            if (simple) {
                view = inflater.inflate(R.layout.comparison_simple_param_item, null);
                viewHolder.leftItem = view.findViewById(R.id.params_left_item);
                viewHolder.rightItem = view.findViewById(R.id.params_right_item);
            } else {
                view = inflater.inflate(R.layout.comparison_param_item, null);

                viewHolder.leftItem = view.findViewById(R.id.params_left_item);
                viewHolder.rightItem = view.findViewById(R.id.params_right_item);

                viewHolder.leftParam = view.findViewById(R.id.params_left_item_param);
                viewHolder.rightParam = view.findViewById(R.id.params_right_item_param);

            }

            view.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) view.getTag();
        }

        if (null != item) {
            // When the values pair is missing, both sides show a dash.
            if (item.getValues() != null) {
                viewHolder.leftItem.setText(item.getValues().first);
                viewHolder.rightItem.setText(item.getValues().second);
            } else {
                viewHolder.leftItem.setText("\u2014");
                viewHolder.rightItem.setText("\u2014");
            }

            // Icons are cleared whenever absent, so a recycled row never keeps the previous item's
            // icon.
            if (item.getDrawables() != null) {
                // Only the start position gets the icon; the top, end and bottom positions are
                // cleared.
                if (item.getDrawables().first != null) {
                    viewHolder.leftItem.setCompoundDrawablesWithIntrinsicBounds((Drawable) item.getDrawables().first, null, null, null);
                } else {
                    viewHolder.leftItem.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
                }

                if (item.getDrawables().second != null) {
                    viewHolder.rightItem.setCompoundDrawablesWithIntrinsicBounds((Drawable) item.getDrawables().second, null, null, null);
                } else {
                    viewHolder.rightItem.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
                }

            } else {
                viewHolder.leftItem.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
                viewHolder.rightItem.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
            }

            // Both labels receive the same parameter name from the item.
            if (viewHolder.leftParam != null) {
                viewHolder.leftParam.setText(item.getParam());
            }
            if (viewHolder.rightParam != null) {
                viewHolder.rightParam.setText(item.getParam());
            }
        }

        return view;
    }

    private static class ViewHolder {
        TextView leftItem, rightItem;
        TextView leftParam, rightParam;
    }
}
