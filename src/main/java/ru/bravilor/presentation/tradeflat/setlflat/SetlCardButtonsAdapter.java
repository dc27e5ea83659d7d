/*
 * Supplies one row per CardButton to a list view. getView either reuses a row whose tag already
 * holds a ViewHolder or inflates setl_card_button_item and binds it with data binding, then gives
 * the row's binding the item through setButton. SetlFlatCardFragment builds two of these adapters,
 * one for its main buttons and one for its payment buttons.
 */
package ru.bravilor.presentation.tradeflat.setlflat;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

import java.util.List;

import ru.bravilor.R;
import ru.bravilor.data.oldapi.response.CardButton;
import ru.bravilor.databinding.SetlCardButtonItemBinding;

public class SetlCardButtonsAdapter extends ArrayAdapter<CardButton> {

    Context context;

    public SetlCardButtonsAdapter(@NonNull Context context, int resourceId, @NonNull List<CardButton> items) {
        super(context, resourceId, items);
        this.context = context;
    }

    @NonNull
    @Override
    public View getView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {
        CardButton cardButton = getItem(position);

        LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        ViewHolder viewHolder;
        // A recycled row with no tag was not built by this adapter, so it is inflated again rather
        // than cast; a tagged row reuses its stored binding without binding the view a second
        // time.
        if (convertView == null || convertView.getTag() == null) {
            convertView = layoutInflater.inflate(
                    R.layout.setl_card_button_item,
                    null
            );
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        viewHolder.binding.setButton(cardButton);

        return convertView;
    }

    private static class ViewHolder {
        public SetlCardButtonItemBinding binding;

        public ViewHolder(View view) {
            // The binding is attached to the already inflated row once and kept, so showing a
            // different button on a recycled row only swaps the bound item.
            this.binding = DataBindingUtil.bind(view);
        }
    }

}
