/*
 * Holds a camera's name and URL from JSON, each null by default.
 */
package ru.bravilor.data.building.model.remote.response

import com.google.gson.annotations.Expose

data class CameraResponse(
    @Expose
    val name: String? = null,
    @Expose
    val url: String? = null
)
