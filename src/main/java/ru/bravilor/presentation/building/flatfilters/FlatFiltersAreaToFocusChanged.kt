/*
 * Forwards focus changes on the upper area field to the view model.
 */
package ru.bravilor.presentation.building.flatfilters

class FlatFiltersAreaToFocusChanged(
    private val viewModel: FlatFiltersViewModel
) : () -> Unit {

    override fun invoke() {
        viewModel.onAreaToFocusChanged()
    }

}
