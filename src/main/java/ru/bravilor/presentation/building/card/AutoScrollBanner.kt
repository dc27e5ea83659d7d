/*
 * Waits three seconds, animates the pager one page forward, wrapping to the first banner, then
 * stores the new page.
 */
package ru.bravilor.presentation.building.card

import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.delay
import ru.bravilor.presentation.building.card.model.BuildingUi

private suspend fun autoScrollBanner(
    pagerState: PagerState,
    banners: List<BuildingUi.BannerItem>,
    currentPage: MutableState<Int>,
) {
    delay(3000)
    // With 3 banners, page 2 wraps to 0; banners must be non-empty.
    val next = (currentPage.value + 1).mod(banners.size)
    pagerState.animateScrollToPage(next)
    currentPage.value = next
}
