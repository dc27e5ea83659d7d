/*
 * Condition linking a source location to optional rule data, which Gson reads from the JSON key
 * "condition".
 */
package feedback.shared.sdk.api.network.entities

import com.google.gson.annotations.SerializedName

class TransformCondition(val id: String, val from: TransformFrom, @field:SerializedName("condition") val transformData: TransformData?)
