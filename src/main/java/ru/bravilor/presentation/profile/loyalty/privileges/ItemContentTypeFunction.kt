/*
 * Adapts a per-card content-type lambda to an index lookup, and an index outside items throws.
 */
package ru.bravilor.presentation.profile.loyalty.privileges

import ru.bravilor.presentation.profile.loyalty.privileges.model.StatusInfoCard

private class ItemContentTypeFunction(
    private val contentType: (StatusInfoCard) -> Any?,
    private val items: List<StatusInfoCard>,
) : (Int) -> Any? {
    override operator fun invoke(index: Int): Any? = contentType(items[index])
}
