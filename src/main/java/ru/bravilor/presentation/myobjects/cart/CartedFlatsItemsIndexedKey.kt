/*
 * Turns a key function of index and item into one of index alone, looking up the item itself.
 */
package ru.bravilor.presentation.myobjects.cart

private class CartedFlatsItemsIndexedKey(
    private val key: (index: Int, item: Any)-> Any,
    private val items: List<Any>,
) : ((Int) -> Any) {

    override fun invoke(index: Int): Any {
        return key.invoke(index, items[index])
    }
}
