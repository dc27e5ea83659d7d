/*
 * Builds the building summary card as a lazy list item. It passes BuildingUi fields to InfoCard
 * together with a commercial flag and the compare and share callbacks.
 */
package ru.bravilor.presentation.building.card

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import ru.bravilor.presentation.building.card.model.BuildingUi

class InfoCardItem(
    private val data: BuildingUi,
    private val isCommercial: Boolean,
    private val onCompareClick: (IntArray) -> Unit,
    private val onShareClick: () -> Unit,
) : @Composable (LazyItemScope) -> Unit {
    @Composable
    override fun invoke(itemScope: LazyItemScope) {
        // Inside with(data), plain names resolve to BuildingUi members, and pantryCount is passed
        // as storeCount.
        with(data) {
            InfoCard(
                buildingName = buildingName,
                minPrice = minPrice,
                completionDate = completionDate,
                flatsCount = flatsCount,
                parkingCount = parkingCount,
                storeCount = pantryCount,
                subwayInfo = subwayInfo,
                isCompare = inCompare,
                isCommercial = this@InfoCardItem.isCommercial,
                isCompareButtonVisible = isCompareButtonVisible,
                onCompareClick = onCompareClick,
                onShareClick = onShareClick,
            )
        }
    }
}
