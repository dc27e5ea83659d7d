/*
 * Gson model of an apartment filter: its filter types, a title, a list of title/value variants and
 * an Int value, each null when the JSON omits it.
 */
package ru.bravilor.data.search.model.remote.response

import com.google.gson.annotations.SerializedName

data class ApartmentFilterDto (
	@SerializedName("type")
	val type: List<FilterTypeDto>? = null,

	@SerializedName("title")
	val title: String? = null,

	@SerializedName("variants")
	val variants: List<ApartmentVariantDto>? = null,

	@SerializedName("value")
	val value: Int? = null
) {
    /**
     * One variant of the filter, pairing a title with an Int value.
     */
    data class ApartmentVariantDto (
        @SerializedName("title")
        val title: String? = null,

        @SerializedName("value")
        val value: Int? = null
    )
}
