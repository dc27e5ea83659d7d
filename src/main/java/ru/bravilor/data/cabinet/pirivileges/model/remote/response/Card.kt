/*
 * Holds the user's card as Gson parses it, and isExist tells whether all four fields arrived
 * filled in.
 */
package ru.bravilor.data.cabinet.pirivileges.model.remote.response

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.util.Date

data class Card(
    @Expose val number: String? = null,
    @Expose val expired: Date? = null,
    @Expose val status: String? = null,
    @SerializedName("status_name")
    @Expose
    val statusName: String? = null
) {
    /**
     * Returns false if any field is null, or for strings also empty; for example, a card with a
     * number and a status but a null expired date counts as missing.
     */
    fun isExist(): Boolean {
        return with(this) {
            !number.isNullOrEmpty()
                    && expired != null
                    && !status.isNullOrEmpty()
                    && !statusName.isNullOrEmpty()
        }
    }
}
