/*
 * Resolves a lazy-list index to the key of the item there.
 */
package ru.bravilor.presentation.credit

internal class ItemKeyFunction(
  private val key: (Any) -> Any?,
  private val items: List<Any>,
) : (Int) -> Any? {

  override fun invoke(index: Int): Any? {
    return key(items[index])
  }
}
