/*
 * Gives a RecyclerView one data-bound row per Image, with a single view type. onCreateViewHolder
 * inflates gallery_list_item and attaches a data binding to it. onBindViewHolder passes the image
 * at the given position into that binding, and the layout decides how it renders. The list is kept
 * as given, not copied.
 */
package ru.bravilor.presentation.gallery;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import ru.bravilor.R;
import ru.bravilor.data.oldapi.response.Image;
import ru.bravilor.databinding.GalleryListItemBinding;

public class GalleryListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    protected List<Image> objects;
    protected Context context;

    public GalleryListAdapter(Context context, List<Image> objects) {
        this.context = context;
        this.objects = objects;
    }

    /**
     * attachToRoot is false because the RecyclerView attaches item views itself.
     */
    protected RecyclerView.ViewHolder getItemViewHolder(ViewGroup parent) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.gallery_list_item, parent, false);
        GalleryListAdapter.ViewHolder viewHolder = new GalleryListAdapter.ViewHolder(v);
        return viewHolder;
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows, so onBindViewHolder is never called for it.
        return objects == null ? 0 : objects.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder = getItemViewHolder(parent);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because getItemViewHolder creates only this holder type.
        final GalleryListAdapter.ViewHolder vh = (GalleryListAdapter.ViewHolder) holder;
        final Image object = objects.get(position);
        vh.binding.setImage(object);
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        /**
         * Created once per holder and reused each time the holder is recycled for another
         * position.
         */
        public GalleryListItemBinding binding;

        public ViewHolder(View itemView) {
            super(itemView);
            // Binds the view that was already inflated instead of inflating a new one.
            binding = DataBindingUtil.bind(itemView);
        }

    }

}
