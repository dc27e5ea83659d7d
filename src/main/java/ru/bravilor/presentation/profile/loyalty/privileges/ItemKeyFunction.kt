/*
 * Turns a per-card key lambda into an index-based one by reading items[index], and indices outside
 * the list throw.
 */
package ru.bravilor.presentation.profile.loyalty.privileges

import ru.bravilor.presentation.profile.loyalty.privileges.model.StatusInfoCard

private class ItemKeyFunction(
    private val key: (StatusInfoCard) -> Any,
    private val items: List<StatusInfoCard>,
) : (Int) -> Any {
    override operator fun invoke(index: Int): Any = key(items[index])
}
