package ru.bravilor.presentation.multisearch

// Default content type: no item has one.
internal object TabContentNullKey : (Any?) -> Any? {
    /**
     * Returning null for every item puts all items under one shared content type.
     */
    override fun invoke(p1: Any?): Nothing? = null
}
