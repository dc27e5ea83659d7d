/*
 * Lists four credit states, each matched by Gson to its snake_case string through SerializedName.
 * A string that matches none of them deserializes as null.
 */
package ru.bravilor.data.credit.model.remote.response

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

enum class CreditStatus {
    @SerializedName("first_contact")
    @Expose
    FIRST_CONTACT,

    @SerializedName("in_progress")
    @Expose
    IN_PROGRESS,

    @SerializedName("bad_result")
    @Expose
    BAD_RESULT,

    @SerializedName("good_result")
    @Expose
    GOOD_RESULT
}
