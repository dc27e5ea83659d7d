package ru.bravilor.presentation.multisearch

// Maps a lazy list index to the key of the item at that index.
internal class ItemKeyLookup(private val key: Function1<Any?, Any>, private val items: List<Any?>) :
        Function1<Int, Any> {
    /**
     * Throws if the index is outside items; the list must be the same one the lazy list was sized
     * from.
     */
    override fun invoke(p0: Int): Any {
        return key(items[p0])
    }
}
