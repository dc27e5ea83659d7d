/*
 * Builds the list of sort options once, during construction, and turns a selection into a one-time
 * action that carries the option's key. The list is published as State through setViewState from
 * init. Selecting an item sends SortAction.DoneAction and leaves the state unchanged.
 */
package ru.bravilor.presentation.map.maplist.dialog.sort

import ru.bravilor.R
import ru.bravilor.presentation.base.ResourcesProvider
import ru.bravilor.presentation.base.viewmodel.BaseViewModel

class SortVariantViewModel(
    private val initParams: InitParams,
    private val resourcesProvider: ResourcesProvider
) :
    BaseViewModel<SortVariantViewModel.State, SortVariantViewModel.SortAction>() {

    init {
        showSortVariants()
    }

    private fun showSortVariants() {
        // The order of the add calls is the order on screen. With isForBuilding true the keys are
        // popularity, name, price, area and complete, five entries; with false there are four,
        // without name.
        val sortVariants = buildList {
            add(
                SortVariantsItem(
                    title = resourcesProvider.getString(R.string.sort_by_popular),
                    key = "popularity"
                )
            )

            if (initParams.isForBuilding) {
                add(
                    SortVariantsItem(
                        title = resourcesProvider.getString(R.string.sort_by_name),
                        key = "name"
                    )
                )
            }

            add(
                SortVariantsItem(
                    title = resourcesProvider.getString(R.string.sort_by_price),
                    key = "price"
                )
            )
            add(
                SortVariantsItem(
                    title = resourcesProvider.getString(R.string.sort_by_square),
                    key = "area"
                )
            )
            add(
                SortVariantsItem(
                    title = resourcesProvider.getString(R.string.sort_by_completeness),
                    key = "complete"
                )
            )
        }
        setViewState(
            State(
                sortVariants = sortVariants,
            )
        )
    }

    /**
     * The action carries the item's key rather than its resource-based title, so the caller
     * receives a fixed string whatever text is shown.
     */
    fun onItemSelected(item: SortVariantsItem) {
        sendAction(SortAction.DoneAction(item.key))
    }

    data class InitParams(
        val isForBuilding: Boolean
    )
    data class State(
        val sortVariants: List<SortVariantsItem>
    )

    sealed interface SortAction {
        class DoneAction(val key: String) : SortAction
    }
}
