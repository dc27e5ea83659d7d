/*
 * Shows a mortgage variant that cannot be chosen, with a text that explains the block and a reset
 * button. Unlike the active row, it keeps no item and the row has no click handler. Its only
 * action is reset, which is wired once in init.
 */
package ru.bravilor.presentation.flat.mortgage.variants.adapter

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import by.kirich1409.viewbindingdelegate.viewBinding
import ru.bravilor.databinding.LiMortgageItemInactiveBinding
import ru.bravilor.presentation.flat.mortgage.variants.model.MortgageListItems.MortgageVariantItem

class MortgageInactiveVariantViewHolder(
    private val view: View,
    private val clickListener: MortgageFlatAdapter.OnMortgageClickListener,
) : RecyclerView.ViewHolder(view) {

    private val binding by viewBinding(LiMortgageItemInactiveBinding::class.java)

    init {
        binding.resetButton.setOnClickListener { clickListener.reset() }
    }

    /**
     * Fills five texts; the item's full and monthly prices are not bound in this layout.
     */
    fun bind(item: MortgageVariantItem) {
        binding.mortgageTitle.setText(item.title)
        binding.mortgageDescription.setText(item.description)
        binding.mortgageTerms.setText(item.termsText)
        binding.mortgageRate.setText(item.rateText)
        binding.blockedDescription.setText(item.blockedText)
    }
}
