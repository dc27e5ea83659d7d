/*
 * A furnishing option read from a server response by Gson; every field is nullable, so absent JSON
 * keys leave nulls.
 */
package ru.bravilor.data.building.model.remote.response

import com.google.gson.annotations.Expose

data class FurnishingResponse(
    @Expose val id: Int? = null,
    @Expose val group: String? = null,
    @Expose val title: String? = null,
    @Expose val rooms: Int? = null,
    @Expose val price: Int? = null,
    @Expose val description: String? = null,
    @Expose val elements: List<String>? = null,
    @Expose val images: List<String>? = null
)
