/*
 * Holds one furnishing option's display-ready price, images, description and elements.
 */
package ru.bravilor.presentation.flat.furnishing.model

data class FurnishingDescription(
    val price: String,
    val images: List<String>,
    val description: String,
    val elements: List<String>,
)
