/*
 * Describes the JSON shape of one building as Gson reads it: scalar fields for the building
 * itself, nested banner and for-sale groups, and decoration and bank lists typed from the flat
 * model. Every top-level property is nullable with a null default, so a missing key leaves that
 * property null and each reader must check it.
 */
package ru.bravilor.data.building.model.remote.response

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import ru.bravilor.data.flat.noncommercial.model.remote.response.ObjectBank
import ru.bravilor.data.flat.noncommercial.model.remote.response.ObjectDecoration
import ru.bravilor.data.search.model.remote.request.FiltersValuesDto

/**
 * Some JSON keys differ from property names: storerooms fills pantry, has fills media, and
 * description_full fills description, so changing those annotations changes which key is read.
 */
data class BuildingResponse(
    @Expose
    val id: Int? = null,
    @Expose
    val images: List<String>? = null,
    @Expose
    val video: String? = null,
    @Expose
    val banner: List<BuildingBanner>? = null,
    @Expose
    val slug: String? = null,
    @Expose
    val title: String? = null,
    @Expose
    val min: Int? = null,
    @Expose
    val completion: String? = null,
    @Expose
    val flats: Int? = null,
    @Expose
    val parking: Int? = null,
    @SerializedName("storerooms")
    @Expose
    val pantry: Int? = null,
    @SerializedName("subway_name")
    @Expose
    val subwayName: String? = null,
    @SerializedName("subway_hex")
    @Expose
    val subwayHex: String? = null,
    @Expose
    val distance: String? = null,
    @SerializedName("description_full")
    @Expose
    val description: String? = null,
    @Expose
    val longitude: String? = null,
    @Expose
    val latitude: String? = null,
    @SerializedName("has")
    @Expose
    val media: MediaItems? = null,
    @Expose
    val list: List<FlatsForSale>? = null,
    @Expose
    val decorations: List<ObjectDecoration>? = null,
    @Expose
    val banks: List<ObjectBank>? = null
) {
    /**
     * Banner entries have no defaults, so direct construction needs all four values, though any
     * may be null.
     */
    data class BuildingBanner(
        @Expose
        val id: Int?,
        @Expose
        val name: String?,
        @SerializedName("preview_description")
        @Expose
        val previewDescription: String?,
        @Expose
        val description: String?
    )

    /**
     * Each for-sale group repeats title, min and completion at its own level and adds a filter
     * value set typed from the search request model.
     */
    data class FlatsForSale(
        @Expose
        val title: String? = null,
        @Expose
        val min: Int? = null,
        @Expose
        val completion: String? = null,
        @Expose
        val filter: FiltersValuesDto? = null
    )
}
