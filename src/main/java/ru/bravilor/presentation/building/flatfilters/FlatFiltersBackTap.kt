/*
 * Forwards a back tap to the view model's onBackTap handler.
 */
package ru.bravilor.presentation.building.flatfilters

class FlatFiltersBackTap(
    private val viewModel: FlatFiltersViewModel
) : () -> Unit {

    override fun invoke() {
        viewModel.onBackTap()
    }

}
