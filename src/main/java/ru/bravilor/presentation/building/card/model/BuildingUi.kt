/*
 * Immutable state for a building card screen, with prices, dates and counts carried as strings,
 * plus nested banner and flat items. As data classes, equal instances compare equal, and the
 * Stable annotations let Compose skip recomposition when an equal instance arrives.
 */
package ru.bravilor.presentation.building.card.model

import androidx.compose.runtime.Stable

import ru.bravilor.presentation.flat.card.model.BankMortgageItem
import ru.bravilor.presentation.flat.card.model.DecorationUi
import ru.bravilor.presentation.flat.card.model.MediaInfoItem
import ru.bravilor.presentation.flat.card.model.SubwayInfoItem

/**
 * searchParamsCount is an Int while the other counts are strings, and needShowParams is a separate
 * flag that is not derived from it here.
 */
@Stable
data class BuildingUi(
    val images: List<String>,
    val videoUrl: String,
    val banner: List<BannerItem>,
    val buildingName: String,
    val minPrice: String,
    val completionDate: String,
    val flatsCount: String,
    val parkingCount: String,
    val pantryCount: String,
    val subwayInfo: List<SubwayInfoItem>,
    val media: List<MediaInfoItem>,
    val description: String,
    val flats: List<BuildingFlatItem>,
    val decorations: List<DecorationUi>,
    val mortgages: List<BankMortgageItem>,
    val shareLink: String,
    val inCompare: Boolean,
    val isCompareButtonVisible: Boolean,
    val needShowParams: Boolean,
    val searchParamsCount: Int
) {
    @Stable
    data class BannerItem(
        val id: Int,
        val title: String,
        val subtitle: String,
        val description: String
    )

    @Stable
    data class BuildingFlatItem(
        val title: String,
        val subtitle: String,
        val filter: String,
    )
}
