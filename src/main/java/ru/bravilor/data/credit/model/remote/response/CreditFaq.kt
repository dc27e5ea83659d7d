/*
 * One question-and-answer pair decoded by Gson from the quest and reply keys; either may be null.
 */
package ru.bravilor.data.credit.model.remote.response

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class CreditFaq(
    @SerializedName("quest") @Expose val quest: String? = null,
    @SerializedName("reply") @Expose val reply: String? = null)
