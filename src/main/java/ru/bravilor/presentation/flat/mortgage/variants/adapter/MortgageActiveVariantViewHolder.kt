/*
 * Shows a selectable mortgage variant row and reports taps on it. bind stores the item, fills six
 * text views and sets both the selection marker and the radio button from isSelected. The click
 * listener is set once in init and reads the stored item, so a tap always forwards the item bound
 * last.
 */
package ru.bravilor.presentation.flat.mortgage.variants.adapter

import android.view.View
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import by.kirich1409.viewbindingdelegate.viewBinding
import ru.bravilor.databinding.LiMortgageItemActiveBinding
import ru.bravilor.presentation.flat.mortgage.variants.model.MortgageListItems.MortgageVariantItem

class MortgageActiveVariantViewHolder(
    private val view: View,
    private val clickListener: MortgageFlatAdapter.OnMortgageClickListener,
) : RecyclerView.ViewHolder(view) {

    private val binding by viewBinding(LiMortgageItemActiveBinding::class.java)
    /**
     * Stays null until the first bind, so a tap before binding does nothing.
     */
    private var currentItem: MortgageVariantItem? = null

    init {
        view.setOnClickListener {
            currentItem?.let { clickListener.onMortgageClick(it) }
        }
    }

    fun bind(item: MortgageVariantItem) {
        currentItem = item

        binding.mortgageTitle.setText(item.title)
        binding.mortgageDescription.setText(item.description)
        binding.mortgageTerms.setText(item.termsText)
        binding.mortgageRate.setText(item.rateText)
        binding.mortgageFullPrice.setText(item.fullPrice)
        binding.mortgageMonthlyPrice.setText(item.monthlyPrice)

        // The marker and the radio button both follow isSelected, so they always agree.
        binding.selection.isVisible = item.isSelected
        binding.radioMortgage.isChecked = item.isSelected
    }
}
