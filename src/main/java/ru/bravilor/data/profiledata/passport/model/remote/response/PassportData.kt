/*
 * Holds the passport details that Gson reads from a getPassport response; every field is nullable
 * and stays null when its key is missing from the JSON.
 */
package ru.bravilor.data.profiledata.passport.model.remote.response

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import java.util.Date

class PassportData {
    /**
     * The private setters keep these fields read-only to Kotlin callers, while Gson still fills
     * them by reflection. These first four have no SerializedName, so their JSON keys must match
     * the property names exactly.
     */
    @Expose var surname: String? = null
        private set
    @Expose var name: String? = null
        private set
    @Expose var patronymic: String? = null
        private set
    @Expose var sex: String? = null
        private set

    /**
     * Gson accepts either the value key or any alternate key here, so "birthday" and
     * "date_of_birth" both fill dateOfBirth.
     */
    @Expose
    @SerializedName(value = "date_of_birth", alternate = ["birthday"])
    var dateOfBirth: Date? = null
        private set

    @Expose
    @SerializedName(value = "place_of_birth", alternate = [])
    var placeOfBirth: String? = null
        private set

    @Expose
    @SerializedName(value = "passport_serial", alternate = ["seriaDoc"])
    var passportSerial: String? = null
        private set

    @Expose
    @SerializedName(value = "passport_number", alternate = ["numDoc"])
    var passportNumber: String? = null
        private set

    @Expose
    @SerializedName(value = "date_of_issue", alternate = ["dateOfIssue"])
    var dateOfIssue: Date? = null
        private set

    @Expose
    @SerializedName(value = "issuing_authority", alternate = ["issuedBy"])
    var issuingAuthority: String? = null
        private set

    @Expose
    @SerializedName(value = "issuing_authority_id", alternate = ["kodPodrazd"])
    var issuingAuthorityId: String? = null
        private set

    @Expose
    @SerializedName(value = "registration_address", alternate = ["adressReg"])
    var registrationAddress: String? = null
        private set

    @Expose
    @SerializedName(value = "actual_address", alternate = ["adressProzh"])
    var actualAddress: String? = null
        private set
}
