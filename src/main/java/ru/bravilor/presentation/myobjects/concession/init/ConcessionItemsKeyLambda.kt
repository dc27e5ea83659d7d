package ru.bravilor.presentation.myobjects.concession.init

// Maps a list index to the key computed from its index and item.
class ConcessionItemsKeyLambda(
    private val key: (Int, Any) -> Any,
    private val items: List<Any>,
) : (Int) -> Any {
    /**
     * Throws if p1 is outside items.
     */
    override fun invoke(p1: Int): Any {
        return key(p1, items[p1])
    }
}
