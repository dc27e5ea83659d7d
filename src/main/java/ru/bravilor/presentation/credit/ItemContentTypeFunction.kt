/*
 * Resolves a lazy-list index to the content type of the item there.
 */
package ru.bravilor.presentation.credit

internal class ItemContentTypeFunction(
  private val contentType: (Any) -> Any?,
  private val items: List<Any>,
) : (Int) -> Any? {

  override fun invoke(index: Int): Any? {
    return contentType(items[index])
  }
}
