/*
 * Holds concession data that Gson fills from the JSON keys named in each annotation, and passes it
 * between Android components as a Parcelable. writeToParcel and CREATOR.createFromParcel must
 * handle the fields in the same order. The nullable Boolean and the enum are each preceded by an
 * int presence flag: 0 for null, 1 for present.
 */
package ru.bravilor.domain.concession.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.math.BigDecimal

data class ConcessionInfo(
    @Expose
    @SerializedName("can")
    val can: Boolean? = null,
    @Expose
    @SerializedName("status")
    val status: Status? = null,
    @Expose
    @SerializedName("message")
    val message: String? = null,
    @Expose
    @SerializedName("link_cian")
    val linkCian: String? = null,
    @Expose
    @SerializedName("link_avito")
    val linkAvito: String? = null,
    @Expose
    @SerializedName("price")
    val price: BigDecimal? = null,
    @Expose
    @SerializedName("title")
    val buttonText: String? = null
) : Parcelable {
    /**
     * Gson maps the JSON strings wait, action, sign and complete to these constants; in a Parcel
     * they travel by their Kotlin name and are restored with valueOf.
     */
    enum class Status {
        @Expose
        @SerializedName("wait")
        WAIT,
        @Expose
        @SerializedName("action")
        ACTION,
        @Expose
        @SerializedName("sign")
        SIGN,
        @Expose
        @SerializedName("complete")
        COMPLETE
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ConcessionInfo> = object : Parcelable.Creator<ConcessionInfo> {
            // Reads fields in exactly the order writeToParcel writes them; for example can = false
            // arrives as flag 1, then value 0, giving false.
            override fun createFromParcel(parcel: Parcel) =
                ConcessionInfo(
                    can = if (parcel.readInt() == 0) null else parcel.readInt()
                        .let { it != 0 },
                    status = if (parcel.readInt() == 0) null else parcel.readString()
                        .let { Status.valueOf(it!!) },
                    message = parcel.readString(),
                    linkCian = parcel.readString(),
                    linkAvito = parcel.readString(),
                    price = parcel.readSerializable() as BigDecimal?,
                    buttonText = parcel.readString()
                )

            override fun newArray(size: Int) = arrayOfNulls<ConcessionInfo>(size)
        }
    }

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        if (can == null) dest.writeInt(0)
        else {
            dest.writeInt(1)
            dest.writeInt(if (can) 1 else 0)
        }
        if (status == null) dest.writeInt(0)
        else {
            dest.writeInt(1)
            dest.writeString(status.name)
        }
        dest.writeString(message)
        dest.writeString(linkCian)
        dest.writeString(linkAvito)
        // price goes through Java serialization, so a null BigDecimal comes back as null.
        dest.writeSerializable(price)
        dest.writeString(buttonText)
    }
}
