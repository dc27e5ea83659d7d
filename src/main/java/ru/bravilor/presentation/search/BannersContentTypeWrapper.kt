/*
 * Turns a per-banner content-type function into an index lookup; items[index] throws when out of
 * range.
 */
package ru.bravilor.presentation.search

import ru.bravilor.presentation.search.model.BannerUi

class BannersContentTypeWrapper(
    private val contentType: (BannerUi) -> Any?,
    private val items: List<BannerUi>
) : (Int) -> Any? {

    override fun invoke(index: Int): Any? =
        contentType(items[index])
}
