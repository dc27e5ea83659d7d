/*
 * Adapts a per-model key function to the index-based key a lazy list asks for. The index must lie
 * within items.
 */
package ru.bravilor.presentation.multisearch

import ru.bravilor.presentation.multisearch.model.MultiSearchUiModel

internal class TabContentItemKey(
    private val key: (MultiSearchUiModel) -> Any,
    private val items: List<MultiSearchUiModel>,
) : (Int) -> Any? {
    override fun invoke(index: Int) = key(items[index])
}
