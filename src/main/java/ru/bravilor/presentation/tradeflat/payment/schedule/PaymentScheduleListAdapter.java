/*
 * Feeds a list of PaymentScheduleItem into a RecyclerView using RecyclerViewPreloaderAdapter,
 * which asks for either an item holder or a preloader holder through getItemViewHolder and
 * getPreloaderViewHolder. Item rows take their fields from data binding, then bindItem sets up a
 * tap-to-expand info line. Preloader rows only start their shimmer when bound.
 */
package ru.bravilor.presentation.tradeflat.payment.schedule;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.facebook.shimmer.ShimmerFrameLayout;

import java.util.ArrayList;

import ru.bravilor.R;
import ru.bravilor.data.oldapi.response.PaymentScheduleItem;
import ru.bravilor.databinding.PaymentScheduleItemBinding;
import ru.bravilor.presentation.base.recycler.RecyclerViewPreloaderAdapter;

public class PaymentScheduleListAdapter extends RecyclerViewPreloaderAdapter<PaymentScheduleItem> {

    public PaymentScheduleListAdapter(Context context, ArrayList<PaymentScheduleItem> objects) {
        super(context, objects);
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        /**
         * Created from the row's root view, so the layout must be a data-binding layout.
         */
        protected PaymentScheduleItemBinding binding;

        public ViewHolder(View itemView) {
            super(itemView);
            binding = DataBindingUtil.bind(itemView);
        }

        /**
         * Holders are reused, so every bind first resets the info line to collapsed and the arrow
         * to 0 degrees. Otherwise a row left expanded would open up already expanded for another
         * item.
         */
        public void bindItem(PaymentScheduleItem item) {
            binding.info.setVisibility(View.GONE);
            binding.expandButton.setRotation(0);

            // A row can expand only when its info text is non-null and non-empty. Each tap toggles
            // the info line and turns the arrow between 0 and 180 degrees.
            if (item.getInfo() != null && !item.getInfo().isEmpty()) {
                binding.info.setText(itemView.getContext().getString(R.string.label_payment_info, item.getInfo()));
                itemView.setOnClickListener(view -> {
                    if (binding.info.getVisibility() == View.VISIBLE) {
                        binding.info.setVisibility(View.GONE);
                        binding.expandButton.setRotation(0);
                    } else {
                        binding.info.setVisibility(View.VISIBLE);
                        binding.expandButton.setRotation(180);
                    }
                });
                binding.expandButton.setVisibility(View.VISIBLE);
            } else {
                // Removes any toggle left over from an item that had info, so tapping a reused row
                // without info does nothing.
                itemView.setOnClickListener(null);
                binding.expandButton.setVisibility(View.GONE);
            }

        }

    }

    /**
     * Holder for the placeholder rows; its shimmer field is filled by ButterKnife in the
     * constructor.
     */
    public static class CartListPreloaderViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.shimmer)
        public ShimmerFrameLayout shimmer;

        public CartListPreloaderViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

    }

    @Override
    protected RecyclerView.ViewHolder getItemViewHolder(ViewGroup parent) {
        View view = LayoutInflater
                .from(parent.getContext())
                .inflate(R.layout.payment_schedule_item, parent, false);

        return new ViewHolder(view);
    }

    @Override
    protected RecyclerView.ViewHolder getPreloaderViewHolder(ViewGroup parent) {
        View view = LayoutInflater
                .from(parent.getContext())
                .inflate(R.layout.payment_schedule_item_preload, parent, false);

        return new CartListPreloaderViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The holder type decides the branch, because the base adapter creates both kinds.
        if (holder instanceof ViewHolder) {
            ViewHolder mHolder = (ViewHolder) holder;
            // The item is read from the base adapter's objects list at the given position.
            PaymentScheduleItem item = objects.get(position);

            // The data binding gets the item first. bindItem then sets the info text, the
            // visibility and the listener that depend on it.
            mHolder.binding.setScheduleItem(item);

            mHolder.bindItem(item);
        } else if (holder instanceof CartListPreloaderViewHolder) {
            CartListPreloaderViewHolder mHolder = (CartListPreloaderViewHolder) holder;
            // The shimmer is started on every bind, including when a reused preloader row is bound
            // again.
            mHolder.shimmer.startShimmer();
        }
    }
}
