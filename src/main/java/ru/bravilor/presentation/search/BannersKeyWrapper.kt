/*
 * Turns a per-banner key function into an index lookup; keys must be non-null.
 */
package ru.bravilor.presentation.search

import ru.bravilor.presentation.search.model.BannerUi

class BannersKeyWrapper(
    private val key: (BannerUi) -> Any,
    private val items: List<BannerUi>
) : (Int) -> Any {

    override fun invoke(index: Int): Any =
        key(items[index])
}
