/*
 * Filter whose selectable place variants each carry a kind, texts and a colour, while the chosen
 * value is a list of strings.
 */
package ru.bravilor.domain.search.model

data class PlaceFilter(
    val type: List<FilterType>,
    val title: String,
    val variants: List<PlaceVariant>,
    val value: List<String>,
) {

    data class PlaceVariant(
        val type: PlaceVariantType,
        val title: String,
        val subtitle: String,
        val color: String,
        val value: String,
    ) {

        /**
         * Each variant carries exactly one of these four kinds, because its type is non-null.
         */
        enum class PlaceVariantType{
            SUBWAY, OBJECT, REGION, UNKNOWN
        }
    }
}
