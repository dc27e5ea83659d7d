/*
 * Draws the banner block as one lazy-list row from the screen model and the click callback
 * captured at construction.
 */
package ru.bravilor.presentation.search

import ru.bravilor.R

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import kotlin.Unit
import ru.bravilor.presentation.search.model.SearchScreenUiModel

internal class BannersItem(
    val ui: SearchScreenUiModel,
    val onBannerClick: (List<Int>) -> Unit,
) {
    @Composable
    operator fun invoke(item: LazyItemScope) {
        // The List<Int> callback is passed straight to Banners, and only a top padding is added
        // here.
        Banners(
            banners = ui.banners,
            onBannerClick = onBannerClick,
            modifier = Modifier.padding(top = dimensionResource(R.dimen.common_module_mid_internal_padding))
        )
    }
}
