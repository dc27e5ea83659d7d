/*
 * Request body carrying the image name, serialized by Gson under the key "name".
 */
package ru.bravilor.data.imageorig.remote.request

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class ImageOrigRequest(

    @SerializedName("name")
    @Expose
    val name: String

)
