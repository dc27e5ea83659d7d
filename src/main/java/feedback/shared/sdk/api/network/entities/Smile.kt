/*
 * One smile option with hint text and a mutable integer value.
 */
package feedback.shared.sdk.api.network.entities

data class Smile(val hint: String, var value: Int)
