/*
 * Kinds of targeting; Gson maps the JSON strings "event", "trigger" and "language" onto these
 * constants.
 */
package feedback.shared.sdk.api.network.entities

import com.google.gson.annotations.SerializedName

enum class TargetingType {
    @SerializedName("event")
    EVENT,
    @SerializedName("trigger")
    TRIGGER,
    @SerializedName("language")
    LANGUAGE
}
