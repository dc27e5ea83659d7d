/*
 * Adapts a list of string pairs to rows showing a parameter name (first) and its value (second).
 * Rows are reused through a ViewHolder kept in each view's tag, and a divider is visible only on
 * the last row.
 */
package ru.bravilor.presentation.base.recycler;

import android.content.Context;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.util.List;

import ru.bravilor.R;

public class FlatParamsAdapter extends ArrayAdapter<Pair<String, String>> {

    Context context;
    /**
     * Captured from the list at construction and used to find the last row; items added or removed
     * later do not change it.
     */
    private int size = 0;
    public FlatParamsAdapter(Context context, int textViewResourceId, List<Pair<String, String>> objects) {
        super(context, textViewResourceId, objects);
        this.context = context;
        // objects must not be null, or construction fails here.
        size = objects.size();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        Pair<String, String> rowItem = getItem(position);

        LayoutInflater mInflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        // A recycled view without a tag is inflated anew, because its text views cannot be
        // recovered.
        if (convertView == null || convertView.getTag() == null) {
            convertView = mInflater.inflate(R.layout.card_flat_params_item, null);
            holder = new ViewHolder();
            holder.viewParamText = convertView.findViewById(R.id.text_param);
            holder.viewValueText = convertView.findViewById(R.id.text_value);
            convertView.setTag(holder);
        } else
            holder = (ViewHolder) convertView.getTag();

        if (rowItem != null) {
            holder.viewParamText.setText(rowItem.first);
            // A null pair leaves the row's texts unchanged.
            holder.viewValueText.setText(rowItem.second);
        }

        View divider = convertView.findViewById(R.id.divider);
        // With 3 pairs only position 2 shows the divider; both states are set because a recycled
        // row may carry either.
        if (position == (size-1))
            divider.setVisibility(View.VISIBLE);
        else
            divider.setVisibility(View.GONE);

        return convertView;
    }

    private static class ViewHolder {
        TextView viewParamText;
        TextView viewValueText;

    }
}
