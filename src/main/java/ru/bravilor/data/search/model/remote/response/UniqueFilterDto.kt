/*
 * Gson model of one search filter: its types, a title, titled integer variants and a list of
 * integer values. Every parameter has a default, so a JSON key that is absent leaves its property
 * null.
 */
package ru.bravilor.data.search.model.remote.response

import com.google.gson.annotations.SerializedName

data class UniqueFilterDto(@SerializedName("type") val type: List<FilterTypeDto>? = null,
                           @SerializedName("title") var title: String? = null,
                           @SerializedName("variants") var variants: List<UniqueVariantDto>? = null,
                           @SerializedName("value") var value: List<Int>? = null){

    /**
     * Each variant pairs a display title with one integer.
     */
    data class UniqueVariantDto(@SerializedName("title") val title: String? = null,
                                @SerializedName("value") val value: Int? = null)
}
