/*
 * Base adapter in which a null entry in objects stands for a loading placeholder drawn as a
 * ProgressBar, while real items get a holder from the subclass. getItemViewType maps null to the
 * loading type and onCreateViewHolder picks the preloader or the subclass holder accordingly.
 * addFake and removeFake add or remove that null marker, and the other mutators keep RecyclerView
 * informed with the matching notify call. Subclasses implement getItemViewHolder and the binding
 * of rows.
 */
package ru.bravilor.presentation.base.recycler;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.ArrayList;
import java.util.Collections;

import ru.bravilor.R;
import ru.bravilor.data.local.preferences.SharedPreferencesHelper;

/**
 * Базовый класс для recycler view с фейк элементами, превращающимися в ProgressBar, вместо обычных
 * элементов
 *
 */
public abstract class RecyclerViewPreloaderAdapter<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final int VIEW_TYPE_ITEM = 0;
    private static final int VIEW_TYPE_LOADING = 1;

    protected ArrayList<T> objects;
    protected Context context;

    /**
     * Fetched once at construction for use by subclasses.
     */
    protected SharedPreferencesHelper sp;

    public RecyclerViewPreloaderAdapter(Context context, ArrayList<T> objects) {
        this.context = context;
        this.objects = objects;
        sp = SharedPreferencesHelper.getInstance(context);
    }

    /**
     * добавить фейк элемент (крутилку) в конец списка, если его еще нет
     */
    public boolean addFake(boolean notify) {
        // Looks for the first existing placeholder; only one is ever appended by this method.
        int idNull = objects.indexOf(null); // получить индекс элемента
        // add runs only when no null is present, thanks to the short-circuit, and returns true for
        // an ArrayList.
        boolean condition = idNull < 0 && objects.add(null); // добавить если не существует
        if (condition && notify) {
            // With 5 items the null lands at index 5, which is the position notified.
            notifyItemInserted(objects.size() - 1);
        }
        return condition;
    }

    /**
     * удалить все фейк элементы из списка
     */
    public boolean removeFake(boolean notify) {


        // Every null is removed; the result is true only if at least one was found.
        boolean condition =  objects.removeAll(Collections.singleton(null));
        if (condition && notify) {
            // A full refresh is used because the removed positions are not tracked.
            notifyDataSetChanged();
        }

        return condition;
    }

    public void clear() {
        // The size is read before clearing, because afterwards it is 0 and the removed range would
        // be empty.
        int size = objects.size();
        objects.clear();
        notifyItemRangeRemoved(0, size);
    }

    public void add(int index, T obj) {
        // index must lie between 0 and the list size, or the ArrayList throws before any notify.
        objects.add(index, obj);
        notifyItemInserted(index);
    }

    public void replace(ArrayList<T> collection) {
        // The given list becomes the backing list itself, so later calls modify it.
        this.objects = collection;
        notifyDataSetChanged();
    }


    public void remove(T obj) {
        // Only the first entry equal to obj is removed; if none matches, nothing changes.
        int index = objects.indexOf(obj);
        if (index >= 0) {
            objects.remove(index);
            notifyItemRemoved(index);
        }
    }

    @Override
    public int getItemCount() {
        return this.objects == null ? 0 : this.objects.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Position must lie within the current list.
        return objects.get(position) == null ? VIEW_TYPE_LOADING : VIEW_TYPE_ITEM;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == VIEW_TYPE_LOADING) {
            return getPreloaderViewHolder(parent);
        } else {
            return getItemViewHolder(parent);
        }
    }

    /**
     * Protected so a subclass can supply its own loading row.
     */
    protected RecyclerView.ViewHolder getPreloaderViewHolder(ViewGroup parent) {
        int layout = R.layout.card_loading_item;
        View view = LayoutInflater.from(parent.getContext()).inflate(layout, parent, false);
        return new PreloaderViewHolder(view);
    }

    protected abstract RecyclerView.ViewHolder getItemViewHolder(ViewGroup parent);


    public static class PreloaderViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.progressBar)
        public ProgressBar progressBar;

        public PreloaderViewHolder(View v) {
            super(v);
            // Fills progressBar through the matching view binding class.
            ButterKnife.bind(this, v);
        }
    }
}
