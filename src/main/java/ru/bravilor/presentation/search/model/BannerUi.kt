/*
 * Immutable banner model pairing display strings with a list of object ids.
 */
package ru.bravilor.presentation.search.model

data class BannerUi(
    val image: String,
    val title: String,
    val subtitle: String,
    val objectIds: List<Int>
)
