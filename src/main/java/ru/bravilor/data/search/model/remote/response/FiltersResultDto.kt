/*
 * Pairs two filter sets read from the JSON keys flats and commercials; either stays null when
 * absent.
 */
package ru.bravilor.data.search.model.remote.response

import com.google.gson.annotations.SerializedName

data class FiltersResultDto(
    @SerializedName("flats") val flats: FiltersDto? = null,
    @SerializedName("commercials") val commercials: FiltersDto? = null
)
