/*
 * Shows a list of EProgramItem entries in a RecyclerView, one reserved_flat_bank_program_item row
 * each. onCreateViewHolder inflates the row and wraps it in ViewHolder, which attaches a data
 * binding once per holder; onBindViewHolder then feeds that binding the item at the position plus
 * the shared ReservationViewModel, so row content and row actions come from the layout's binding
 * expressions.
 */
package ru.bravilor.presentation.reservation;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import ru.bravilor.R;
import ru.bravilor.data.oldapi.response.EProgramItem;
import ru.bravilor.databinding.ReservedFlatBankProgramItemBinding;

public class ReservedFlatProgramAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    protected Context context;
    /**
     * Kept by reference, not copied; a null list shows as zero rows.
     */
    protected ArrayList<EProgramItem> objects;
    protected ReservationViewModel viewModel;

    public ReservedFlatProgramAdapter(Context context, ArrayList<EProgramItem> objects,
                                      ReservationViewModel viewModel) {
        this.context = context;
        this.objects = objects;
        this.viewModel = viewModel;
    }

    protected RecyclerView.ViewHolder getItemViewHolder(ViewGroup parent) {
        LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
        // Passing parent with attachToRoot false lets the row take its layout params from the
        // RecyclerView without being added to it, which RecyclerView does itself.
        View view = layoutInflater.inflate(R.layout.reserved_flat_bank_program_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return getItemViewHolder(parent);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only builds this adapter's ViewHolder.
        ViewHolder viewHolder = (ViewHolder) holder;
        EProgramItem program = objects.get(position);
        viewHolder.binding.setProgram(program);
        viewHolder.binding.setViewModel(viewModel);
    }

    @Override
    public int getItemCount() {
        return objects == null ? 0 : objects.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public ReservedFlatBankProgramItemBinding binding;

        public ViewHolder(View itemView) {
            super(itemView);
            binding = DataBindingUtil.bind(itemView);
        }
    }

}
