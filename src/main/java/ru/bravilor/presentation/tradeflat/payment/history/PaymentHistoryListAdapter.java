/*
 * Adapts payment history items to a RecyclerView on top of a base adapter that also handles
 * preloader rows. The two factory methods supply the holders for real rows and for preloader rows.
 * onBindViewHolder tells them apart by holder type: it feeds items into data-bound rows and starts
 * the shimmer on preloader rows.
 */
package ru.bravilor.presentation.tradeflat.payment.history;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.facebook.shimmer.ShimmerFrameLayout;

import java.util.ArrayList;

import ru.bravilor.R;
import ru.bravilor.data.oldapi.response.PaymentHistoryItem;
import ru.bravilor.databinding.PaymentHistoryItemBinding;
import ru.bravilor.presentation.base.recycler.RecyclerViewPreloaderAdapter;

public class PaymentHistoryListAdapter extends RecyclerViewPreloaderAdapter<PaymentHistoryItem> {

    public PaymentHistoryListAdapter(@NonNull Context context,
                                     @NonNull ArrayList<PaymentHistoryItem> items) {
        super(context, items);
    }

    @Override
    protected RecyclerView.ViewHolder getItemViewHolder(ViewGroup parent) {
        // Inflated with the parent so layout params resolve correctly, but not attached, because
        // RecyclerView attaches rows itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.cardview_payment_history, parent, false);
        return new ViewHolder(view);
    }

    @Override
    protected RecyclerView.ViewHolder getPreloaderViewHolder(ViewGroup parent) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.cardview_payment_history_preloader, parent, false);
        return new CartListPreloaderViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // position indexes objects directly, so whenever an item holder is bound it must be a
        // valid item position.
        if (holder instanceof ViewHolder) {
            ViewHolder viewHolder = (ViewHolder) holder;
            PaymentHistoryItem historyItem = objects.get(position);
            viewHolder.binding.setHistoryItem(historyItem);
        } else if (holder instanceof CartListPreloaderViewHolder) {
            CartListPreloaderViewHolder viewHolder = (CartListPreloaderViewHolder) holder;
            // The shimmer is started on every bind, so a recycled preloader row animates again
            // when it is reused.
            viewHolder.shimmer.startShimmer();
        }
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        protected PaymentHistoryItemBinding binding;

        public ViewHolder(View v) {
            super(v);
            // Binds the row through data binding; setting historyItem lets the layout's
            // expressions read the item's fields.
            binding = DataBindingUtil.bind(v);
        }
    }

    public static class CartListPreloaderViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.shimmer) public ShimmerFrameLayout shimmer;

        public CartListPreloaderViewHolder(View view) {
            super(view);
            // Fills the shimmer field through the matching binding class, which throws if the row
            // has no such view.
            ButterKnife.bind(this, view);
        }
    }
}
