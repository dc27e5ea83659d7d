package ru.bravilor.presentation.multisearch

// Maps a lazy row index to the key of the item at that index.
internal class SelectedRowItemKeyLookup(
    private val key: Function1<Any?, Any>,
    private val items: List<Any?>
) : Function1<Int, Any> {
    /**
     * The index must be valid for items; the key comes from the item at that position.
     */
    override fun invoke(p0: Int): Any {
        return key(items[p0])
    }
}
