/*
 * Looks up items[index] and applies key to it; index must be in range.
 */
package ru.bravilor.presentation.building.card

private fun itemKeyAt(key: (Any) -> Any?, items: List<Any>, index: Int): Any? =
    key(items[index])
