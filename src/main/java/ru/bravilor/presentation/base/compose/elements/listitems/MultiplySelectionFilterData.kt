/*
 * Carries one filter row's title, its default and current value text, and the filter kind it
 * represents.
 */
package ru.bravilor.presentation.base.compose.elements.listitems

data class MultiplySelectionFilterData(
    val title: String,
    val defaultValue: String,
    val currentValue: String,
    val type: ItemType
) {

    enum class ItemType {
        CompleteFilter, TimeToSubways, Cities, Apartments, Floor, Kitchen, Ceilings, Bathroom, Decoration, Balcony, Unique, Concession
    }
}
