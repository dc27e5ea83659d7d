/*
 * Forwards each edit of the lower area field's text to the view model.
 */
package ru.bravilor.presentation.building.flatfilters

class FlatFiltersAreaFromChanged(
    private val viewModel: FlatFiltersViewModel
) : (String) -> Unit {

    override fun invoke(p1: String) {
        viewModel.onAreaFromChanged(p1)
    }

}
