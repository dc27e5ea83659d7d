package ru.bravilor.data.search.model.remote.response

import com.google.gson.annotations.SerializedName

/**
 * How many flats and complexes (objects) match the filters.
 */
data class BuildingsCountResultDto(
	@SerializedName("flats") val flats: Int? = null,
	@SerializedName("objects") val objects: Int? = null
)
