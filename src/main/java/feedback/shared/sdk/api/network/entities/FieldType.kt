/*
 * Lists the field kinds a campaign page can contain; Gson maps each lowercase wire string from
 * @SerializedName to one constant.
 */
package feedback.shared.sdk.api.network.entities

import com.google.gson.annotations.SerializedName

/**
 * Under Gson's default enum handling, a wire string that matches no constant deserializes to null.
 */
enum class FieldType {
    @SerializedName("header")
    HEADER,

    @SerializedName("text")
    TEXT,

    @SerializedName("comment")
    COMMENT,

    @SerializedName("smiles")
    SMILES,

    @SerializedName("email")
    EMAIL,

    @SerializedName("image")
    IMAGE,

    @SerializedName("radiobuttons")
    RADIO_BUTTONS,

    @SerializedName("checkboxes")
    CHECK_BOXES,

    @SerializedName("nps")
    NPS,

    @SerializedName("screenshot")
    SCREENSHOT,

    @SerializedName("rating")
    RATING
}
