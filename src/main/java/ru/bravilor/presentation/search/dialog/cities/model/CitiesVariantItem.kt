/*
 * Holds one city choice shown in the dialog, identified by its title.
 */
package ru.bravilor.presentation.search.dialog.cities.model

data class CitiesVariantItem(
    val title: String,
)
