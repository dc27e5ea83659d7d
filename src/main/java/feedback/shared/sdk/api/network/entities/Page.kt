/*
 * Describes one page by id and type; fields is var and can be reassigned.
 */
package feedback.shared.sdk.api.network.entities

data class Page(
    val id: String,
    val type: PageType,
    var fields: List<Field>,
    val buttons: List<Button>
)
