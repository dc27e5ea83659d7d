package ru.bravilor.presentation.myobjects.concession.init

// Content type of every item is null; the item is still read from the list.
class ConcessionItemsContentTypeLambda(
    private val items: List<Any>,
) : (Int) -> Any? {
    /**
     * Throws for an index outside items, even though the result is always null.
     */
    override fun invoke(p1: Int): Any? {
        items[p1]
        return null
    }
}
