/*
 * A single shared function that returns null for any item given.
 */
package ru.bravilor.presentation.profile.loyalty.privileges

private object NullItemKey : (Any) -> Any? {
    override fun invoke(item: Any): Any? = null
}
