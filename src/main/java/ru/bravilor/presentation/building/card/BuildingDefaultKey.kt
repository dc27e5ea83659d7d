package ru.bravilor.presentation.building.card

// Default content type for list items: none.
object BuildingDefaultKey : (Any?) -> Nothing? {
    /**
     * Returning null for every item means all rows share one default content type.
     */
    override fun invoke(item: Any?): Nothing? = null
}
