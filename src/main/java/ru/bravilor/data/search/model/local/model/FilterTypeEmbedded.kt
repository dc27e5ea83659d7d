/*
 * Filter kinds read by Gson from lowercase JSON names; Gson yields null, not UNKNOWN, for names
 * not listed here.
 */
package ru.bravilor.data.search.model.local.model

import com.google.gson.annotations.SerializedName

enum class FilterTypeEmbedded {
    @SerializedName("object")
    OBJECT,

    @SerializedName("flat")
    FLAT,

    @SerializedName("space")
    SPACE,

    @SerializedName("unknown")
    UNKNOWN
}
