/*
 * Collects fixed string keys in one object, and each value is spelled exactly as its constant's
 * name. Being const val, they are inlined at compile time and can be used in annotations and when
 * branches.
 */
package ru.bravilor.presentation

object ScreenOpen {

    /**
     * Matching against these values is case-sensitive, so a renamed constant must keep its old
     * value if stored or received strings depend on it.
     */
    const val CHAT = "CHAT"
    const val MAP_SEARCH = "MAP_SEARCH"
    const val MAP_LOCATION = "MAP_LOCATION"
    const val RESERVATION = "RESERVATION"
    const val FORM_FILTER = "FORM_FILTER"
    const val TRADE_INFO = "TRADE_INFO"
    const val FLAT_LIST = "FLAT_LIST"
    const val MY_OBJECTS = "MY_OBJECTS"
    const val PROFILE = "PROFILE"
    const val MORTGAGE = "MORTGAGE"
    const val BUILDING = "BUILDING"
    const val FLAT = "FLAT"
    const val CREDIT_RATING = "CREDIT_RATING"
    const val FURNISHING = "FURNISHING"
    const val CONSTRUCTION = "CONSTRUCTION"
    const val TEXT = "TEXT"
    const val GALLERY = "GALLERY"
}
