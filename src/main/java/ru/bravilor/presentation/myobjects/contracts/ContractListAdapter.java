/*
 * Shows a RecyclerView list of Concession objects, with one row type for flats, pantries and
 * parkings and a shimmer placeholder for null entries. getItemViewType picks the type from the
 * item, onCreateViewHolder inflates the matching layout, and onBindViewHolder dispatches on the
 * holder class. For a real item it sets the data-binding item and the shared view model, then
 * attaches a click handler. The handler navigates inside MainActivity: to the Setl flat screen
 * when the item has a trade id, otherwise to a screen chosen by the item type.
 */
package ru.bravilor.presentation.myobjects.contracts;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.app.ActivityOptionsCompat;
import androidx.core.view.ViewCompat;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.facebook.shimmer.ShimmerFrameLayout;

import java.util.ArrayList;

import ru.bravilor.R;
import ru.bravilor.data.oldapi.response.Concession;
import ru.bravilor.data.oldapi.response.ConcessionFlatItem;
import ru.bravilor.data.oldapi.response.ConcessionPantryItem;
import ru.bravilor.data.oldapi.response.ConcessionParkingItem;
import ru.bravilor.databinding.ContractFlatListItemBinding;
import ru.bravilor.databinding.ContractPantryListItemBinding;
import ru.bravilor.databinding.ContractParkingListItemBinding;
import ru.bravilor.presentation.MainActivity;
import ru.bravilor.presentation.TabDestinations;
import ru.bravilor.presentation.base.activity.BaseAppComposeActivity;
import ru.bravilor.presentation.base.recycler.RecyclerViewPreloaderAdapter;
import ru.bravilor.presentation.ext.NavigationKt;
import ru.bravilor.presentation.myobjects.SetlFlatScreenDestination;
import ru.bravilor.presentation.search.PantryScreenDestination;
import ru.bravilor.presentation.search.ParkingScreenDestination;

public class ContractListAdapter extends RecyclerViewPreloaderAdapter<Concession> {

    /**
     * VIEW_TYPE_ITEM marks a flat row, and onCreateViewHolder also uses the flat layout for any
     * view type it does not recognise.
     */
    private static final int VIEW_TYPE_ITEM = 0;
    private static final int VIEW_TYPE_LOADING = 1;
    private static final int VIEW_TYPE_PARKING = 2;
    private static final int VIEW_TYPE_PANTRY = 3;

    /**
     * Set on every item binding, so each row's layout expressions share one view model with the
     * hosting screen.
     */
    protected MyFlatsContractsViewModel viewModel;

    public ContractListAdapter(Context context, ArrayList<Concession> array, MyFlatsContractsViewModel viewModel) {
        super(context, array);
        this.viewModel = viewModel;
    }

    @Override
    public int getItemCount() {
        // objects comes from the superclass; a null list is shown as zero rows instead of failing.
        return objects == null ? 0 : objects.size();
    }

    @Override
    protected RecyclerView.ViewHolder getItemViewHolder(ViewGroup parent) {
        final View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.contract_flat_list_item, parent, false);
        return new FlatViewHolder(view);
    }

    @Override
    public int getItemViewType(int position){
        // A null entry in the list is how a loading placeholder row is represented.
        Concession contract = (Concession) objects.get(position);

        if(contract != null){
            // isFlat is checked first, so an item that reports both flat and pantry gets the flat
            // row. An item that is neither flat nor pantry is always shown as parking, with no
            // separate check.
            return contract.isFlat() ? VIEW_TYPE_ITEM : (contract.isPantry() ? VIEW_TYPE_PANTRY : VIEW_TYPE_PARKING);
        } else {
            return VIEW_TYPE_LOADING;
        }
    }

    protected RecyclerView.ViewHolder getPantryViewHolder(ViewGroup parent) {
        final View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.contract_pantry_list_item, parent, false);
        return new PantryViewHolder(view);
    }

    protected RecyclerView.ViewHolder getParkingViewHolder(ViewGroup parent) {
        final View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.contract_parking_list_item, parent, false);
        return new ParkingViewHolder(view);
    }

    @Override
    protected RecyclerView.ViewHolder getPreloaderViewHolder(ViewGroup parent) {
        final View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.contract_list_item_loading, parent, false);
        return new ContractPreloaderViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof FlatViewHolder) {
            FlatViewHolder itemHolder = (FlatViewHolder) holder;
            Concession contract = (Concession) objects.get(position);

            itemHolder.binding.setFlat(contract.getFlat_item());
            itemHolder.binding.setViewModel(viewModel);

            // bindData runs after the binding setters so that its click listener and logo
            // visibility apply to the item just set.
            itemHolder.bindData(contract.getFlat_item());

        } else if (holder instanceof ContractPreloaderViewHolder) {
            ContractPreloaderViewHolder preloaderHolder = (ContractPreloaderViewHolder) holder;
            // Shimmer is restarted on every bind because recycled placeholder holders are bound
            // again.
            preloaderHolder.shimmer.startShimmer();
        } else if (holder instanceof PantryViewHolder) {
            PantryViewHolder itemHolder = (PantryViewHolder) holder;
            Concession contract = (Concession) objects.get(position);

            itemHolder.binding.setFlat(contract.getPantry_item());
            itemHolder.binding.setViewModel(viewModel);

            itemHolder.bindData(contract.getPantry_item());
        } else if (holder instanceof ParkingViewHolder) {
            ParkingViewHolder itemHolder = (ParkingViewHolder) holder;
            Concession contract = (Concession) objects.get(position);

            itemHolder.binding.setFlat(contract.getParking_item());
            itemHolder.binding.setViewModel(viewModel);

            itemHolder.bindData(contract.getParking_item());
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == VIEW_TYPE_LOADING) {
            return getPreloaderViewHolder(parent);
        }
        if (viewType == VIEW_TYPE_PANTRY) {
            return getPantryViewHolder(parent);
        }
        if (viewType == VIEW_TYPE_PARKING) {
            return getParkingViewHolder(parent);
        }
        return getItemViewHolder(parent);
    }

    /**
     * The data binding is created once per inflated view and reused each time the holder is
     * recycled.
     */
    public static class FlatViewHolder extends RecyclerView.ViewHolder {

        protected ContractFlatListItemBinding binding;

        public FlatViewHolder(View view) {
            super(view);
            binding = DataBindingUtil.bind(view);
        }

        /**
         * The listener is replaced on every bind, and it captures this particular flat, so a
         * recycled row never opens the item it showed before.
         */
        public void bindData(ConcessionFlatItem flat) {
            itemView.setOnClickListener((View view) -> {
                // A non-null trade id leads to in-app navigation through the activity's
                // localNavController. The row's context must therefore be a MainActivity, or the
                // cast fails.
                if(flat.getTrade_id() != null){
                    BaseAppComposeActivity activity = ((MainActivity)view.getContext());
                    Bundle args = new SetlFlatScreenDestination.SetlFlatScreenArgs(flat.getTrade_id(), null,null, null).toArgumentsBundle();
                    NavigationKt.navigate(activity.localNavController, SetlFlatScreenDestination.INSTANCE.getRoute(), args, null, null);
                } else {
                    // Without a trade id, a non-commercial flat opens a new MainActivity intent
                    // keyed by ik_id, which must then be non-null. A commercial flat uses its
                    // numeric id and a shared-element transition.
                    if(!flat.isCommercial()) {
                        Intent intent = MainActivity.Companion.makeIntentFlat(view.getContext(), flat.getIk_id().toString(), false);
                        view.getContext().startActivity(intent);
                    }else{
                        Intent intent = MainActivity.Companion.makeIntentFlat(view.getContext(), String.valueOf(flat.getId()), true);
                        Activity activity = (Activity) view.getContext();
                        // The transition is built from flatImage under its own transition name, so
                        // the opened screen can animate from that image.
                        ActivityOptionsCompat activityOptions = ActivityOptionsCompat.makeSceneTransitionAnimation(activity, binding.flatImage, ViewCompat.getTransitionName(binding.flatImage));
                        view.getContext().startActivity(intent, activityOptions.toBundle());
                    }
                }
            });

            // The Setl logo is visible exactly when the item has a trade id, which matches the
            // navigation branch the click takes.
            if(flat.getTrade_id() != null){
                binding.setlLogo.setVisibility(View.VISIBLE);
            } else {
                binding.setlLogo.setVisibility(View.GONE);
            }
        }
    }

    public static class PantryViewHolder extends RecyclerView.ViewHolder {

        protected ContractPantryListItemBinding binding;

        public PantryViewHolder(View itemView) {
            super(itemView);
            binding = DataBindingUtil.bind(itemView);
        }

        public void bindData(ConcessionPantryItem flat) {
            itemView.setOnClickListener((View view) -> {
                if(flat.getTrade_id() != null){
                    BaseAppComposeActivity activity = ((MainActivity)view.getContext());
                    Bundle args = new SetlFlatScreenDestination.SetlFlatScreenArgs(flat.getTrade_id(), null,null, null).toArgumentsBundle();
                    NavigationKt.navigate(activity.localNavController, SetlFlatScreenDestination.INSTANCE.getRoute(), args, null, null);
                } else {
                    // The search tab route is navigated to first and the pantry screen is pushed
                    // after it, so the pantry screen opens on top of the search tab. ik_id must be
                    // non-null here.
                    BaseAppComposeActivity activity = ((MainActivity)view.getContext());
                    Bundle args = new PantryScreenDestination.PantryScreenArgs(flat.getIk_id().intValue()).toArgumentsBundle();
                    activity.localNavController.navigate(TabDestinations.SearchScreenTabDestination.INSTANCE.getRoute());
                    NavigationKt.navigate(activity.localNavController, PantryScreenDestination.INSTANCE.getRoute(), args, null, null);
                }
            });

            if(flat.getTrade_id() != null){
                binding.setlLogo.setVisibility(View.VISIBLE);
            } else {
                binding.setlLogo.setVisibility(View.GONE);
            }
        }
    }

    public static class ParkingViewHolder extends RecyclerView.ViewHolder {

        protected ContractParkingListItemBinding binding;

        public ParkingViewHolder(View itemView) {
            super(itemView);
            binding = DataBindingUtil.bind(itemView);
        }

        public void bindData(ConcessionParkingItem flat) {
            itemView.setOnClickListener((View view) -> {
                if(flat.getTrade_id() != null){
                    BaseAppComposeActivity activity = ((MainActivity)view.getContext());
                    Bundle args = new SetlFlatScreenDestination.SetlFlatScreenArgs(flat.getTrade_id(), null,null, null).toArgumentsBundle();
                    NavigationKt.navigate(activity.localNavController, SetlFlatScreenDestination.INSTANCE.getRoute(), args, null, null);
                } else {
                    // Same two-step navigation as for pantries, ending on the parking screen
                    // instead.
                    BaseAppComposeActivity activity = ((MainActivity)view.getContext());
                    Bundle args = new ParkingScreenDestination.ParkingScreenArgs(flat.getIk_id().intValue()).toArgumentsBundle();
                    activity.localNavController.navigate(TabDestinations.SearchScreenTabDestination.INSTANCE.getRoute());
                    NavigationKt.navigate(activity.localNavController, ParkingScreenDestination.INSTANCE.getRoute(), args, null, null);
                }
            });

            if(flat.getTrade_id() != null){
                binding.setlLogo.setVisibility(View.VISIBLE);
            } else {
                binding.setlLogo.setVisibility(View.GONE);
            }
        }
    }

    /**
     * The shimmer field is filled by ButterKnife.bind through the generated ViewBinding class and
     * is used by onBindViewHolder to start the animation.
     */
    public static class ContractPreloaderViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.shimmer) public ShimmerFrameLayout shimmer;

        public ContractPreloaderViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
