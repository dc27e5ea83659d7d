/*
 * Keeps system and user query parameters in two separate string arrays.
 */
package feedback.shared.sdk.api.network.entities

class QueryParams(
    val system: Array<String>,
    val user: Array<String>
)
