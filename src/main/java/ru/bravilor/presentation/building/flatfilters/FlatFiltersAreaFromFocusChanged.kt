/*
 * Forwards focus changes on the lower price field to the view model.
 */
package ru.bravilor.presentation.building.flatfilters

/**
 * Forwards focus changes on the lower area field to the view model.
 */
class FlatFiltersAreaFromFocusChanged(
    private val viewModel: FlatFiltersViewModel
) : () -> Unit {

    override fun invoke() {
        viewModel.onAreaFromFocusChanged()
    }

}
