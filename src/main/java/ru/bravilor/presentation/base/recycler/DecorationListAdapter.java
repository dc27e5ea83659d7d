/*
 * Lists DecorationItem entries with data binding, and tapping one opens MainActivity's decoration
 * gallery for that item. Each gallery intent carries the item id, the object id of the CardItem
 * given to the constructor, and title strings chosen from the item's title.
 */
package ru.bravilor.presentation.base.recycler;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import ru.bravilor.R;
import ru.bravilor.data.oldapi.response.CardItem;
import ru.bravilor.data.oldapi.response.DecorationItem;
import ru.bravilor.databinding.DecorationItemBinding;
import ru.bravilor.presentation.MainActivity;

public class DecorationListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    protected List<DecorationItem> objects;
    protected Context context;
    /**
     * The card whose object id goes into every gallery intent; in onBindViewHolder it is shadowed
     * by the local obj, hence the explicit this.obj there.
     */
    protected CardItem obj;
    public DecorationListAdapter(Context context, List<DecorationItem> objects, CardItem obj) {
        this.context = context;
        this.objects = objects;
        this.obj = obj;
    }

    @Override
    public int getItemCount() {
        return this.objects == null ? 0 : this.objects.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return getItemViewHolder(parent);

    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because getItemViewHolder is the only source of holders.
        ViewHolder vh = (ViewHolder) holder;
        final DecorationItem obj = objects.get(position);
        vh.binding.setDecoration(obj);
        // The listener is set on every bind, so a recycled row opens the item now shown in it.
        vh.itemView.setOnClickListener(v -> {
            String param1 = null;
            String param2 = null;
            // Title "Kitchen" gives param1 "Kitchen" and param2 the default photo title; a null or
            // empty title gives param1 the default and leaves param2 null.
            if (!TextUtils.isEmpty(obj.getTitle())){
                param1 = obj.getTitle();
                param2 = context.getString(R.string.photo_title_default);
            } else {
                param1 = context.getString(R.string.photo_title_default);
            }
            Intent intent = MainActivity.makeIntentGalleryDecoration(context, obj.getId(), this.obj.getObjectId(), param1, param2);
            context.startActivity(intent);
        });
    }

    protected RecyclerView.ViewHolder getItemViewHolder(ViewGroup parent) {
        int layout = R.layout.decoration_item;
        View view = LayoutInflater.from(parent.getContext())
                .inflate(layout, parent, false);
        return new ViewHolder(view);
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public DecorationItemBinding binding;

        public ViewHolder(View v) {
            super(v);
            binding = DataBindingUtil.bind(v);
        }
    }
}
