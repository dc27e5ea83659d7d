/*
 * Lists the four values a filter's type list can hold, UNKNOWN included.
 */
package ru.bravilor.domain.search.model

enum class FilterType(){
    OBJECT, FLAT, SPACE, UNKNOWN
}
