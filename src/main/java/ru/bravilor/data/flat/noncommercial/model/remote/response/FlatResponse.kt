/*
 * Holds one flat as read from a remote JSON response, with Gson mapping snake_case keys such as
 * rooms_title, has and in_cart onto the Kotlin properties. Payment variants and parameters are
 * parsed into the two nested classes, while media, decorations and banks use other model types.
 */
package ru.bravilor.data.flat.noncommercial.model.remote.response

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import ru.bravilor.data.building.model.remote.response.MediaItems

/**
 * Every property is nullable and defaults to null, so Kotlin emits a no-arg constructor and a key
 * missing from the JSON leaves its property null; longitude, latitude and distance stay strings,
 * so callers must parse them.
 */
data class FlatResponse (
    @Expose val id: Int? = null,
    @Expose val slug: String? = null,
    @Expose val images: List<String>? = null,
    @Expose val price: Int? = null,
    @SerializedName("rooms_title") @Expose val roomsTitle: String? = null,
    @SerializedName("rooms_title_short") @Expose val roomsTitleShort: String? = null,
    @Expose val area: Double? =null,
    @Expose val floor: Int? =null,
    @Expose val floors: Int? =null,
    @SerializedName("object_title")  @Expose  val objectTitle: String? = null,
    @SerializedName("subway_name") @Expose val subwayName: String? = null,
    @SerializedName("subway_hex") @Expose val subwayHex: String? = null,
    @Expose val distance: String? = null,
    @Expose val longitude: String? = null,
    @Expose val latitude: String? = null,
    @SerializedName("has") @Expose val media: MediaItems? = null,
    @Expose val tags: List<String>? = null,
    @SerializedName("payment_variants") @Expose val paymentVariants: List<PaymentVariant>? = null,
    @SerializedName("can_reserve") @Expose val canReserve: Boolean? = null,
    @Expose val parameters: List<FlatParameter>? =null,
    @Expose val advantages: List<String>? =null,
    @Expose val decorations: List<ObjectDecoration>? =null,
    @Expose val banks: List<ObjectBank>? =null,
    @SerializedName("in_cart") @Expose val inCart: Boolean? =null
) {
    /**
     * Unlike the flat's Int price, a variant's price arrives as a string and is kept unparsed.
     */
    data class PaymentVariant(
        @Expose val value: String? = null,
        @Expose val title: String? = null,
        @Expose val price: String? = null,
    )
    /**
     * One title and value pair from the parameters list, both kept as strings.
     */
    data class FlatParameter(
        @Expose val title: String? = null,
        @Expose val value: String? = null,
    )
}
