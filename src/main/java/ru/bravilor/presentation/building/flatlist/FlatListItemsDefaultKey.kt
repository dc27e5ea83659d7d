package ru.bravilor.presentation.building.flatlist

/**
 * Key function that ignores its argument and returns null for every element.
 */
object `FlatListItemsDefaultKey` : Function1<Any?, Nothing?> {
    override fun invoke(any: Any?): Nothing? {
        return null
    }
}
