/*
 * Gson model for a construction-progress response: a titled list of buildings, each with its
 * progress entries holding a title, a description and photo strings.
 */
package ru.bravilor.data.constructionprogress.model.remote.response

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * Every field is nullable, so a missing key or a JSON null leaves null here and callers must
 * handle it.
 */
data class BuildingProgressResponse(

    @Expose
    val title: String? = null,

    @Expose
    val buildings: List<BuildingProgress>? = null

) {

    data class BuildingProgress(

        @Expose
        val id: Int? = null,

        @SerializedName("building_object_id")
        @Expose
        val buildingObjectId: Int? = null,

        @Expose
        val name: String? = null,

        @SerializedName("construction_progress")
        @Expose
        val constructionProgress: List<ConstructionProgress>? = null

    ) {

        data class ConstructionProgress(

            @Expose
            val id: Int? = null,

            @SerializedName("building_id")
            @Expose
            val buildingId: Int? = null,

            @Expose
            val title: String? = null,

            @Expose
            val description: String? = null,

            @Expose
            val photos: List<String>? = null
        )
    }
}
