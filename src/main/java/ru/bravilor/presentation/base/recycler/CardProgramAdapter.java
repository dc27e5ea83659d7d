/*
 * Shows EProgramItem entries as cards in a RecyclerView, binding each item into a data-binding
 * layout. There is one view type, so every holder comes from getItemViewHolder. When an AppMetrica
 * event name is given, tapping any card reports that event.
 */
package ru.bravilor.presentation.base.recycler;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.yandex.metrica.YandexMetrica;

import java.util.ArrayList;

import ru.bravilor.R;
import ru.bravilor.data.oldapi.response.EProgramItem;
import ru.bravilor.databinding.CardBankProgramItemBinding;

public class CardProgramAdapter
extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Held as the caller's list itself; changes made to it outside the adapter show only after a
     * notify call.
     */
    private ArrayList<EProgramItem> objects;
    private Context context;
    /**
     * Null means cards get no click listener from this adapter.
     */
    private String appMetricaEvent = null;

    public CardProgramAdapter(Context context,  ArrayList<EProgramItem>  objects, String appMetricaEvent) {
        this(context, objects);
        this.appMetricaEvent = appMetricaEvent;
    }

    public CardProgramAdapter(Context context,  ArrayList<EProgramItem>  objects) {
         this.context = context;
        this.objects = objects;
    }


    @Override
    public int getItemCount() {
        // A null list is shown as empty.
        return this.objects == null ? 0 : this.objects.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // viewType is ignored because this adapter has only one kind of row.
        return getItemViewHolder(parent);
    }

    protected RecyclerView.ViewHolder getItemViewHolder(ViewGroup parent) {
        int layout = R.layout.card_bank_program_item;
        View view = LayoutInflater.from(parent.getContext())
                .inflate(layout, parent, false);
        return new CardProgramAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Only a subclass overriding getItemViewHolder could produce a PreloaderViewHolder; such
        // rows just get an indeterminate progress bar.
        if (holder instanceof CardProgramAdapter.ViewHolder) {
            CardProgramAdapter.ViewHolder vh = (CardProgramAdapter.ViewHolder) holder;
            final EProgramItem obj = objects.get(position);
            vh.binding.setProgram(obj);
            // The listener only reports the event; it does not open any screen.
            if (appMetricaEvent != null)
                vh.binding.card.setOnClickListener(view -> YandexMetrica.reportEvent(appMetricaEvent));

        } else if (holder instanceof RecyclerViewPreloaderAdapter.PreloaderViewHolder) {
            RecyclerViewPreloaderAdapter.PreloaderViewHolder vh = (RecyclerViewPreloaderAdapter.PreloaderViewHolder) holder;
            vh.progressBar.setIndeterminate(true);
            // просто крутилка
        }
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public CardBankProgramItemBinding binding;
        public ViewHolder(View v) {
            super(v);
            // The binding is kept on the holder so onBindViewHolder can set a new program on each
            // rebind without looking views up again.
            binding = DataBindingUtil.bind(v);
        }

    }
}
