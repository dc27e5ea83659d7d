/*
 * Forwards a show-results click to the view model's onShowResultClick handler.
 */
package ru.bravilor.presentation.building.flatfilters

class FlatFiltersShowResultClick(
    private val viewModel: FlatFiltersViewModel
) : () -> Unit {

    override fun invoke() {
        viewModel.onShowResultClick()
    }

}
