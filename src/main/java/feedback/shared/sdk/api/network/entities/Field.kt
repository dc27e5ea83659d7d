package feedback.shared.sdk.api.network.entities

/**
 * Field data object
 *
 * @property id unique identifier
 * @property type of the field
 * @property value default value
 * @property mode type of display field
 * @property placeholder text for the blank field
 * @property required true if answer is mandatory
 * @property warning error message if not all required fields entered
 * @property smiles object of smiles field
 * @property options list of options
 * @property ratingCount number of rating values, in case of rating field
 * @property messages object of texts prompt depends on rating value
 * @property set image set
 * @property buttons screenshot settings
 * @constructor Create Field
 */
data class Field(
    val id: String,
    val type: FieldType,
    val value: String?,
    var mode: ModeType?,
    val placeholder: String?,
    var required: Boolean?,
    var warning: String?,
    val smiles: Smiles?,
    val options: List<Option>?,
    val ratingCount: Int?,
    val messages: Messages?,
    val set: ImageSet?,
    val buttons: Screenshot?
)
