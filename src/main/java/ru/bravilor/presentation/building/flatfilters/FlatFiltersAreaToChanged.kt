/*
 * Forwards each edit of the upper area field's text to the view model.
 */
package ru.bravilor.presentation.building.flatfilters

class FlatFiltersAreaToChanged(
    private val viewModel: FlatFiltersViewModel
) : (String) -> Unit {

    override fun invoke(p1: String) {
        viewModel.onAreaToChanged(p1)
    }

}
