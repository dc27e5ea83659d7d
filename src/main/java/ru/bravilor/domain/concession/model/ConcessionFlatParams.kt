package ru.bravilor.domain.concession.model

import android.os.Parcel
import android.os.Parcelable
import java.math.BigDecimal

/**
 * Параметры лота
 *
 * @property number номер объекта
 * @property hasDocuments признак наличия документов
 * @property concessionInfo данные по уступке
 * @property flatId id лота
 * @property depositId id залога
 */
data class ConcessionFlatParams(
    val concessionId: String,
    val concessionIdIk: String,
    val flatImage: String?,
    val objectTitle: String?,
    val area: Double?,
    val totalCost: Double?,
    val rooms: String?,
    val isStudio: Boolean?,
    val completionType: String?,
    val floor: Int?,
    val floors: Int?,
    val number: String?,
    val hasDocuments: Boolean?,
    val concessionInfo: ConcessionInfo,
    val flatId: Int?,
    val depositId: Int?
) : Parcelable {

    /**
     * Status and terms of the concession for the lot. It is always present in ConcessionFlatParams
     * and is written inline into the parent's parcel, so its field order is part of the parent's
     * layout as well.
     */
    data class ConcessionInfo(
        val can: Boolean? = null,
        val status: Status? = null,
        val message: String? = null,
        val linkCian: String? = null,
        val linkAvito: String? = null,
        val price: BigDecimal = BigDecimal.ZERO
    ) : Parcelable {

        enum class Status { WAIT, ACTION, SIGN, COMPLETE }

        /**
         * Reads the fields in exactly the order writeToParcel writes them, so any change to one
         * method must be mirrored in the other.
         */
        companion object CREATOR : Parcelable.Creator<ConcessionInfo> {

            override fun createFromParcel(parcel: Parcel): ConcessionInfo {
                // Each nullable field starts with a presence int. A 0 means null and nothing more
                // is read; any other value means the payload follows. So can = false arrives as 1
                // then 0, and null arrives as a single 0.
                return ConcessionInfo(
                    can = if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                    status = parcel.readInt().takeIf { it != 0 }?.let {
                        // Status travels as its constant name and is resolved with valueOf, so the
                        // written name must match a constant of Status.
                        Status.valueOf(parcel.readString()!!)
                    },
                    message = parcel.readString(),
                    linkCian = parcel.readString(),
                    linkAvito = parcel.readString(),
                    price = parcel.readSerializable() as BigDecimal,
                )
            }

            /**
             * Required by the Parcelable contract for building typed arrays; every slot starts as
             * null.
             */
            override fun newArray(size: Int): Array<ConcessionInfo?> {
                return arrayOfNulls(size)
            }
        }

        /**
         * Zero signals that the parcel holds no file descriptors.
         */
        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.apply {
                // A nullable Boolean takes one or two ints: null writes 0, true writes 1 then 1,
                // and false writes 1 then 0.
                can?.also {
                    writeInt(1)
                    writeInt(if (it) 1 else 0)
                } ?: run {
                    writeInt(0)
                }
                status?.also {
                    writeInt(1)
                    writeString(it.name)
                } ?: run {
                    writeInt(0)
                }
                writeString(message)
                writeString(linkCian)
                writeString(linkAvito)
                // Price is non-null and defaults to BigDecimal.ZERO, so it is written with no
                // presence flag and read back with readSerializable.
                writeSerializable(price)
            }
        }
    }

    /**
     * The parent's layout puts the ids and strings first, then nullable numbers and flags, then
     * the nested info, then flatId and depositId.
     */
    companion object CREATOR : Parcelable.Creator<ConcessionFlatParams> {

        /**
         * concessionId and concessionIdIk are non-null, so their reads assert non-null; a null
         * value throws here instead of producing a null id.
         */
        override fun createFromParcel(parcel: Parcel): ConcessionFlatParams {
            return ConcessionFlatParams(
                concessionId = parcel.readString()!!,
                concessionIdIk = parcel.readString()!!,
                flatImage = parcel.readString(),
                objectTitle = parcel.readString(),
                area = parcel.readInt().takeIf { it != 0 }?.let {
                    // The double is read only when the flag is non-zero, which keeps the parcel
                    // position aligned with what writeToParcel emitted.
                    parcel.readDouble()
                },
                totalCost = parcel.readInt().takeIf { it != 0 }?.let {
                    parcel.readDouble()
                },
                rooms = parcel.readString(),
                isStudio = parcel.readInt().takeIf { it != 0 }?.let {
                    parcel.readInt() != 0
                },
                completionType = parcel.readString(),
                floor = parcel.readInt().takeIf { it != 0 }?.let {
                    // A floor of 0 still comes back as 0, not null, because the flag decides null,
                    // not the value.
                    parcel.readInt()
                },
                floors = parcel.readInt().takeIf { it != 0 }?.let {
                    parcel.readInt()
                },
                number = parcel.readString(),
                hasDocuments = parcel.readInt().takeIf { it != 0 }?.let {
                    parcel.readInt() != 0
                },
                concessionInfo = ConcessionInfo.createFromParcel(parcel),
                flatId = parcel.readInt().takeIf { it != 0 }?.let {
                    parcel.readInt()
                },
                depositId = parcel.readInt().takeIf { it != 0 }?.let {
                    parcel.readInt()
                }
            )
        }

        override fun newArray(size: Int): Array<ConcessionFlatParams?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Writes all sixteen fields in constructor order. Each nullable number or Boolean gets a
     * leading presence int, while strings go through writeString, which carries null on its own.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.apply {
            writeString(concessionId)
            writeString(concessionIdIk)
            writeString(flatImage)
            writeString(objectTitle)
            area?.also {
                writeInt(1)
                writeDouble(it)
            } ?: run {
                writeInt(0)
            }
            totalCost?.also {
                writeInt(1)
                writeDouble(it)
            } ?: run {
                writeInt(0)
            }
            writeString(rooms)
            isStudio?.also {
                writeInt(1)
                writeInt(if (it) 1 else 0)
            } ?: run {
                writeInt(0)
            }
            writeString(completionType)
            // For example, floor = 5 writes 1 then 5, and floor = null writes just 0, so the
            // reader skips the payload.
            floor?.also {
                writeInt(1)
                writeInt(it)
            } ?: run {
                writeInt(0)
            }
            floors?.also {
                writeInt(1)
                writeInt(it)
            } ?: run {
                writeInt(0)
            }
            writeString(number)
            hasDocuments?.also {
                writeInt(1)
                writeInt(if (it) 1 else 0)
            } ?: run {
                writeInt(0)
            }
            // The nested info is written inline with no class name, at this exact point.
            // createFromParcel reads it between hasDocuments and flatId, so moving either call
            // shifts every later field.
            concessionInfo.writeToParcel(this, flags)
            flatId?.also {
                writeInt(1)
                writeInt(it)
            } ?: run {
                writeInt(0)
            }
            // depositId is written last, so it must stay the last value read in createFromParcel.
            depositId?.also {
                writeInt(1)
                writeInt(it)
            } ?: run {
                writeInt(0)
            }
        }
    }
}
