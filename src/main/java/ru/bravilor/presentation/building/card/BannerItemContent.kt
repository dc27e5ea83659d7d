/*
 * Turns the building's banner into a lazy list item, passing data.banner and both banner callbacks
 * to Banner.
 */
package ru.bravilor.presentation.building.card

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import ru.bravilor.presentation.building.card.model.BuildingUi

class BannerItemContent(
    private val data: BuildingUi,
    private val onBannerClick: (BuildingUi.BannerItem) -> Unit,
    private val onFullDescriptionClick: (BuildingUi.BannerItem) -> Unit,
) : @Composable (LazyItemScope) -> Unit {
    @Composable
    override fun invoke(itemScope: LazyItemScope) {
        // Both callbacks take a BannerItem argument, which Banner must supply, because here they
        // are only passed along as references.
        Banner(
            data = data.banner,
            onBannerClick = onBannerClick,
            onFullDescriptionClick = onFullDescriptionClick
        )
    }
}
