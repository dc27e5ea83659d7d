/*
 * Pairs one group's room tab titles with per-room descriptions, aligned by index.
 */
package ru.bravilor.presentation.flat.furnishing.model

data class FurnishingTopTabContent(
    val roomTabs: List<String>,
    val content: List<FurnishingDescription>
)
