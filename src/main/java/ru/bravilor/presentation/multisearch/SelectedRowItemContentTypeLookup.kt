package ru.bravilor.presentation.multisearch

// Maps a lazy row index to the content type of the item at that index.
internal class SelectedRowItemContentTypeLookup(
    private val contentType: Function1<Any?, Any?>,
    private val items: List<Any?>
) : Function1<Int, Any?> {
    /**
     * The index must be within items, or this throws; the type comes from the item at that
     * position.
     */
    override fun invoke(p0: Int): Any? {
        return contentType(items[p0])
    }
}
