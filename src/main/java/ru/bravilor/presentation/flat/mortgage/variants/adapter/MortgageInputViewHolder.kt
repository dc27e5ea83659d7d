/*
 * Shows one input row whose value is chosen elsewhere. A tap on the value text reports the row's
 * InputType through the listener, taking it from the item stored by the latest bind. The field
 * only displays the hint and the value it is given.
 */
package ru.bravilor.presentation.flat.mortgage.variants.adapter

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import by.kirich1409.viewbindingdelegate.viewBinding
import ru.bravilor.databinding.LiMortgageItemInputBinding
import ru.bravilor.presentation.flat.mortgage.variants.model.MortgageListItems.InputItem

class MortgageInputViewHolder (
    private val view: View,
    private val clickListener: MortgageFlatAdapter.OnMortgageClickListener,
) : RecyclerView.ViewHolder(view) {

    private val binding by viewBinding(LiMortgageItemInputBinding::class.java)
    /**
     * Stays null until bound, so taps before then are ignored.
     */
    private var currentItem: InputItem? = null

    init {
        binding.valueText.setOnClickListener {
            currentItem?.let {
                clickListener.onInputClick(it.type)
            }
        }
    }

    fun bind(item: InputItem) {
        currentItem = item

        with(binding) {
            // The end icon is hidden on every bind, whatever state the layout gives it.
            inputLayout.isEndIconVisible = false
            inputLayout.setHint(item.hint)
            valueText.setText(item.valueText)
        }

    }
}
