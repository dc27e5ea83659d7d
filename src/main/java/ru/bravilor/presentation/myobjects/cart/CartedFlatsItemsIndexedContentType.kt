package ru.bravilor.presentation.myobjects.cart

private class CartedFlatsItemsIndexedContentType(private val items: List<Any>) : ((Int) -> Any?) {

    /**
     * Reading items[index] still throws for an out-of-range index, even though null is returned.
     */
    override fun invoke(index: Int): Any? {
        // The item is read, but the content type is always null
        items[index]
        return null
    }
}
