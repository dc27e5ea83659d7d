/*
 * Key function that returns null for every item it is given.
 */
package ru.bravilor.presentation.credit

internal object NullItemKey : (Any) -> Any? {
  override fun invoke(item: Any): Any? {
    return null
  }
}
