/*
 * Groups three density variants and an SVG of one image; only 3x is a LoadImage.
 */
package feedback.shared.sdk.api.network.entities

import com.google.gson.annotations.SerializedName

data class ImageSet(
    @SerializedName("1x") val x1: String,
    @SerializedName("2x") val x2: String,
    @SerializedName("3x") val x3: LoadImage,
    val svg: String
)
