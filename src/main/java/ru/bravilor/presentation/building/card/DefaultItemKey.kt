/*
 * Ignores its argument and returns null, so every item gets a null key.
 */
package ru.bravilor.presentation.building.card

private val defaultItemKey: (Any) -> Any? = { null }
