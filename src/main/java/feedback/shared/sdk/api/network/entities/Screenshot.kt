/*
 * A pair of nullable create and upload strings for screenshots.
 */
package feedback.shared.sdk.api.network.entities

data class Screenshot(val create: String?, val upload: String?)
