/*
 * Stateless shared compare handler for flat items that ignores both its arguments.
 */
package ru.bravilor.presentation.building.card

import ru.bravilor.presentation.building.flatlist.model.FlatListItems

object FlatItemNoOpCompare : (FlatListItems.FlatItem, IntArray) -> Unit {
    override fun invoke(p1: FlatListItems.FlatItem, p2: IntArray) {
        // No-op.
    }
}
