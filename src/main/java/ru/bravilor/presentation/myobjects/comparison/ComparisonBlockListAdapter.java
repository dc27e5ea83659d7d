/*
 * Shows comparison blocks in a RecyclerView, one row per block with a title and a nested list of
 * parameter pairs. Each bind creates a fresh ComparisonParamListAdapter for that block, choosing
 * the simple or full parameter layout from the block's simple flag.
 */
package ru.bravilor.presentation.myobjects.comparison;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.ArrayList;

import ru.bravilor.R;
import ru.bravilor.data.oldapi.response.ComparisonBlock;
import ru.bravilor.presentation.widgets.NonScrollListView;

public class ComparisonBlockListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    /**
     * Held by reference rather than copied, so clear() also empties the list the caller passed in.
     */
    private ArrayList<ComparisonBlock> comparisonBlocks;

    public ComparisonBlockListAdapter(Context context, ArrayList<ComparisonBlock> comparisonBlocks) {
        this.context = context;
        this.comparisonBlocks = comparisonBlocks;
    }

    public void clear() {
        // The size is taken before clearing so the removal notice covers every old row; four
        // blocks give notifyItemRangeRemoved(0, 4).
        int count = comparisonBlocks.size();

        comparisonBlocks.clear();
        notifyItemRangeRemoved(0, count);
    }

    @Override
    public int getItemCount() {
        return comparisonBlocks == null ? 0 : comparisonBlocks.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof ComparisonViewHolder) {
            ((ComparisonViewHolder) holder).bindData(comparisonBlocks.get(position));
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.comparison_block_item, parent, false);
        return new ComparisonViewHolder(v);
    }

    /**
     * Inner rather than static, so bindData can pass the adapter's context to the nested adapter.
     */
    public class ComparisonViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.comparison_param_title)
        TextView comparisonParamTitle;

        @BindView(R.id.params_list_wrap)
        NonScrollListView paramsListWrap;

        public ComparisonViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        public void bindData(ComparisonBlock comparisonBlock) {
            String title = comparisonBlock.getBlockTitle();
            comparisonParamTitle.setText(title);

            // The same simple flag selects both the layout id and how the nested adapter fills
            // each row.
            ComparisonParamListAdapter adapter = new ComparisonParamListAdapter(context, comparisonBlock.getSimple() ? R.layout.comparison_simple_param_item : R.layout.comparison_param_item, comparisonBlock.getParams(), comparisonBlock.getSimple());
            paramsListWrap.setAdapter(adapter);
        }
    }
}
