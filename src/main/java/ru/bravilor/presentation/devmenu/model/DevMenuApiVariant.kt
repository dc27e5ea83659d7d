/*
 * Pairs a display title with a flag saying whether this option is currently selected.
 */
package ru.bravilor.presentation.devmenu.model

data class DevMenuApiVariant(val title: String, val isSelected: Boolean)
