/*
 * Shows purchases in a RecyclerView, with one of three item layouts for each entry and a
 * shimmering placeholder for null entries. getItemViewType maps each Purchase to a type, and
 * onCreateViewHolder inflates the matching holder. onBindViewHolder picks its branch by holder
 * class, gives the purchase and the shared view model to that holder's data binding, then calls
 * its bindData. Flat holders also run their own Timer, which rewrites a countdown every second.
 * Pantry and parking holders only set click handlers that navigate inside MainActivity's nav
 * controller.
 */
package ru.bravilor.presentation.myobjects.buy;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.facebook.shimmer.ShimmerFrameLayout;

import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;

import ru.bravilor.R;
import ru.bravilor.data.oldapi.response.Purchase;
import ru.bravilor.databinding.BuyFlatListItemBinding;
import ru.bravilor.databinding.BuyPantryListItemBinding;
import ru.bravilor.databinding.BuyParkingListItemBinding;
import ru.bravilor.presentation.MainActivity;
import ru.bravilor.presentation.TabDestinations;
import ru.bravilor.presentation.base.activity.BaseAppComposeActivity;
import ru.bravilor.presentation.base.recycler.RecyclerViewPreloaderAdapter;
import ru.bravilor.presentation.ext.NavigationKt;
import ru.bravilor.presentation.search.PantryScreenDestination;
import ru.bravilor.presentation.search.ParkingScreenDestination;

public class BuyListAdapter extends RecyclerViewPreloaderAdapter<Purchase> {

    /**
     * VIEW_TYPE_ITEM is the flat type and also the fallback in onCreateViewHolder for any other
     * value.
     */
    private static final int VIEW_TYPE_ITEM = 0;
    private static final int VIEW_TYPE_LOADING = 1;
    private static final int VIEW_TYPE_PARKING = 2;
    private static final int VIEW_TYPE_PANTRY = 3;

    /**
     * Passed to every item binding through setViewModel, so all rows share one instance.
     */
    protected MyFlatsBuyViewModel viewModel;

    public BuyListAdapter(Context context, ArrayList<Purchase> objects, MyFlatsBuyViewModel viewModel) {
        super(context, objects);
        this.viewModel = viewModel;
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so the RecyclerView shows no rows instead of failing.
        return objects == null ? 0 : objects.size();
    }

    @Override
    protected RecyclerView.ViewHolder getItemViewHolder(ViewGroup parent) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.buy_flat_list_item, parent, false);
        return new FlatViewHolder(view);
    }

    @Override
    protected RecyclerView.ViewHolder getPreloaderViewHolder(ViewGroup parent) {
        // The inflated layout must contain a view with id shimmer, or the ButterKnife binding of
        // the preloader holder fails.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.buy_list_item_preloader, parent, false);
        return new BuyListPreloaderViewHolder(view);
    }

    @Override
    public int getItemViewType(int position) {
        // A null entry is a row that is still loading and gets the shimmer holder. isFlat is
        // checked before isPantry, so a purchase that is neither becomes a parking row.
        Purchase object = objects.get(position);
        if (object != null) {
            return object.isFlat() ? VIEW_TYPE_ITEM : object.isPantry() ? VIEW_TYPE_PANTRY : VIEW_TYPE_PARKING;
        } else {
            return VIEW_TYPE_LOADING;
        }
    }

    protected RecyclerView.ViewHolder getPantryViewHolder(ViewGroup parent) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.buy_pantry_list_item, parent, false);
        return new PantryViewHolder(view);
    }

    protected RecyclerView.ViewHolder getParkingViewHolder(ViewGroup parent) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.buy_parking_list_item, parent, false);
        return new ParkingViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Dispatches on the holder class rather than on the view type. Each item branch sets the
        // binding variables before bindData, which adds the click handler and, for flats, the
        // countdown.
        if (holder instanceof FlatViewHolder) {
            FlatViewHolder itemViewHolder = (FlatViewHolder) holder;
            Purchase purchase = objects.get(position);
            itemViewHolder.binding.setFlat(purchase);
            itemViewHolder.binding.setViewModel(viewModel);
            itemViewHolder.bindData(purchase);
        } else if (holder instanceof BuyListPreloaderViewHolder) {
            BuyListPreloaderViewHolder viewHolder = (BuyListPreloaderViewHolder) holder;
            // Started on each bind, so the placeholder animates whenever a loading row is shown.
            viewHolder.shimmer.startShimmer();
        } else if (holder instanceof PantryViewHolder) {
            PantryViewHolder itemViewHolder = (PantryViewHolder) holder;
            Purchase purchase = objects.get(position);
            itemViewHolder.binding.setFlat(purchase);
            itemViewHolder.binding.setViewModel(viewModel);
            itemViewHolder.bindData(purchase);
        } else if (holder instanceof ParkingViewHolder) {
            ParkingViewHolder itemViewHolder = (ParkingViewHolder) holder;
            Purchase purchase = objects.get(position);
            itemViewHolder.binding.setFlat(purchase);
            itemViewHolder.binding.setViewModel(viewModel);
            itemViewHolder.bindData(purchase);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Types 0 and any other unmatched value fall through to the flat layout.
        if (viewType == VIEW_TYPE_LOADING) {
            return getPreloaderViewHolder(parent);
        } else if (viewType == VIEW_TYPE_PANTRY)
            return getPantryViewHolder(parent);
        else if (viewType == VIEW_TYPE_PARKING) {
            return getParkingViewHolder(parent);
        } else {
            return getItemViewHolder(parent);
        }
    }

    public static class FlatViewHolder extends RecyclerView.ViewHolder {
        protected BuyFlatListItemBinding binding;
        /**
         * Replaced on each bind that has an expiration date, and cancelled on a bind without one.
         */
        private Timer timer;

        public FlatViewHolder(View itemView) {
            super(itemView);
            binding = DataBindingUtil.bind(itemView);
        }


        /**
         * Only cancels; the field keeps the cancelled Timer. initDescription builds a new one
         * before scheduling, because a cancelled Timer accepts no new tasks.
         */
        private void stopTimer() {
            if (timer != null) timer.cancel();
        }

        /**
         * purchase.getFlat_item() must be non-null, since the expiration date and lkId are both
         * read from it.
         */
        public void bindData(final Purchase purchase) {
            final Long expirationDate = purchase.getFlat_item().getExpirationDate();
            if (purchase.getFlat_item().getExpirationDate() != null) {
                initDescription(expirationDate);
                // показываем TextView (таймер)
                binding.expirationDate.setVisibility(View.VISIBLE);
            } else {
                // прячем TextView (таймер)
                stopTimer();
                binding.expirationDate.setVisibility(View.GONE);
            }

            binding.cardView.setOnClickListener(view -> {
                // The lkId is read when the click happens, from the purchase captured at bind
                // time.
                Intent intent = MainActivity.Companion.makeIntentFlat(view.getContext(), purchase.getFlat_item().getLkId(), false);
                view.getContext().startActivity(intent);
            });
        }

        private void initDescription(final Long expirationDate) {
            // Cancels the timer left from an earlier bind, so a recycled holder never has two
            // tasks writing into the same TextView.
            stopTimer();
            timer = new Timer();
            // The task runs at once and then every 1000 ms on the Timer's own thread. That is why
            // each text update is posted to the view instead of set directly.
            timer.schedule(new TimerTask() {
                @Override
                public void run() {
                    long currentTime = System.currentTimeMillis();
                    // expirationDate is compared as epoch milliseconds; once it has passed, every
                    // later tick shows the expired text again.
                    if (currentTime >= expirationDate) {
                        final String expDate = itemView.getContext().getString(R.string.expired);
                        binding.expirationDate.post(() -> binding.expirationDate.setText(expDate));
                    } else {
                        // Worked example: 90,061,000 ms left gives seconds 90,061 % 60 = 1,
                        // minutes 1,501 % 60 = 1, hours 25 % 24 = 1 and days 1 % 7 = 1, so all
                        // four parts are shown.
                        long mills = expirationDate - currentTime;
                        long seconds = (mills / 1000) % 60;
                        String secondsStr = itemView.getContext().getResources().getQuantityString(R.plurals.seconds, (int) seconds, (int) seconds);
                        long minutes = (mills / (1000 * 60)) % 60;
                        String minutesStr = itemView.getContext().getResources().getQuantityString(R.plurals.minutes_plurals, (int) minutes, (int) minutes);
                        long hours = (mills / (1000 * 60 * 60)) % 24;
                        String hoursStr = itemView.getContext().getResources().getQuantityString(R.plurals.hours_plurals, (int) hours, (int) hours);
                        // Days wrap at 7, so 8 days left gives days = 1. The (int) casts supply
                        // the quantity used to pick each plural form.
                        long days = (mills / (1000 * 60 * 60 * 24)) % 7;
                        String daysStr = itemView.getContext().getResources().getQuantityString(R.plurals.days_plurals, (int) days, (int) days);
                        // Parts equal to zero are left out, and each kept part gets a leading
                        // space. With under a second left, every part is zero and an empty string
                        // is formatted.
                        String shortReservtitionDesc = "";
                        if (days != 0) {
                            shortReservtitionDesc += " " + daysStr;
                        }
                        if (hours != 0) {
                            shortReservtitionDesc += " " + hoursStr;
                        }
                        if (minutes != 0) {
                            shortReservtitionDesc += " " + minutesStr;
                        }
                        if (seconds != 0) {
                            shortReservtitionDesc += " " + secondsStr;
                        }

                        final String expDate = itemView.getContext().getString(R.string.expires_in_sh, shortReservtitionDesc);
                        binding.expirationDate.post(() -> binding.expirationDate.setText(expDate));
                    }
                }
            }, 0, 1000);
        }
    }

    public static class PantryViewHolder extends RecyclerView.ViewHolder {

        protected BuyPantryListItemBinding binding;

        public PantryViewHolder(View itemView) {
            super(itemView);
            binding = DataBindingUtil.bind(itemView);
        }

        public void bindData(final Purchase purchase) {
            binding.cardView.setOnClickListener(view -> {
                // The item's context must be MainActivity, or the cast throws.
                BaseAppComposeActivity activity = (MainActivity)view.getContext();
                // ik_id is narrowed to int for the screen arguments.
                Bundle args = new PantryScreenDestination.PantryScreenArgs(purchase.getPantry_item().getIk_id().intValue()).toArgumentsBundle();
                // Switches to the search tab route first, then pushes the pantry screen with its
                // arguments on the same controller.
                activity.localNavController.navigate(TabDestinations.SearchScreenTabDestination.INSTANCE.getRoute());
                NavigationKt.navigate(activity.localNavController, PantryScreenDestination.INSTANCE.getRoute(), args, null, null);
            });
        }
    }

    public static class ParkingViewHolder extends RecyclerView.ViewHolder {

        protected BuyParkingListItemBinding binding;

        public ParkingViewHolder(View itemView) {
            super(itemView);
            binding = DataBindingUtil.bind(itemView);
        }

        public void bindData(final Purchase purchase) {
            binding.cardView.setOnClickListener(view -> {
                BaseAppComposeActivity activity = (MainActivity)view.getContext();
                Bundle args = new ParkingScreenDestination.ParkingScreenArgs(purchase.getParking_item().getIk_id().intValue()).toArgumentsBundle();
                // Same order as the pantry path, using parking_item and the parking screen.
                activity.localNavController.navigate(TabDestinations.SearchScreenTabDestination.INSTANCE.getRoute());
                NavigationKt.navigate(activity.localNavController, ParkingScreenDestination.INSTANCE.getRoute(), args, null, null);
            });
        }
    }

    public static class BuyListPreloaderViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.shimmer)
        public ShimmerFrameLayout shimmer;

        public BuyListPreloaderViewHolder(View itemView) {
            super(itemView);
            // Fills the annotated shimmer field, so the layout must contain that id.
            ButterKnife.bind(this, itemView);
        }
    }
}
