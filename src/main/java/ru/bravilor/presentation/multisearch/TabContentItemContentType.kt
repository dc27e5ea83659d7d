/*
 * Turns a per-model content-type function into the index-based form a lazy list asks for, looking
 * the model up in items.
 */
package ru.bravilor.presentation.multisearch

import ru.bravilor.presentation.multisearch.model.MultiSearchUiModel

internal class TabContentItemContentType(
    private val contentType: (MultiSearchUiModel) -> Any?,
    private val items: List<MultiSearchUiModel>,
) : (Int) -> Any? {
    override fun invoke(index: Int) = contentType(items[index])
}
