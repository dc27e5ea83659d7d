/*
 * Holds one answer to a form field as a typed value and exposes it as a string array. The
 * secondary constructor starts from a Field with no value, and setFieldValue stores the answer.
 * The results property and getValues then convert that answer to strings according to the field
 * type.
 */
package feedback.shared.sdk.api.network.entities

data class FieldResult<T>(
    override var fieldId: String,
    override var type: FieldType,
    var value: T? = null
) : BaseResult() {
    constructor(field: Field) : this(
        field.id,
        field.type,
        null
    )

    /**
     * Numeric answers become one decimal string, so 4 gives ["4"]; an empty string or a null value
     * gives an empty array. Because the when has no else branch, a new FieldType value needs its
     * own branch here.
     */
    override fun getValues(): Array<String> =
        when (type) {
            FieldType.SCREENSHOT,
            FieldType.CHECK_BOXES,
            -> {
                (value as Array<String>?)
                    ?: arrayOf()
            }

            FieldType.RATING -> {
                (value as Int?)?.toString()
                    ?.takeIf { it.isNotEmpty() }?.let { arrayOf(it) }
                    ?: arrayOf()
            }

            FieldType.COMMENT,
            FieldType.EMAIL,
            FieldType.RADIO_BUTTONS,
            -> {
                (value as String?)
                    ?.takeIf { it.isNotEmpty() }?.let { arrayOf(it) }
                    ?: arrayOf()
            }

            FieldType.HEADER, FieldType.TEXT, FieldType.IMAGE -> arrayOf()
            FieldType.SMILES -> {
                (value as Int?)?.toString()
                    ?.takeIf { it.isNotEmpty() }?.let { arrayOf(it) }
                    ?: arrayOf()
            }

            FieldType.NPS -> {
                (value as Int?)?.toString()
                    ?.takeIf { it.isNotEmpty() }?.let { arrayOf(it) }
                    ?: arrayOf()
            }
        }

    override val results: Array<String>
        get() = getValues()

    /**
     * This returns true even for an empty string or an empty array, which getValues reports as no
     * values.
     */
    override fun isValuePresent(): Boolean =
        value != null

    override fun setFieldValue(value: Any?) {
        // This cast is unchecked, so the caller must pass the type that the field type's branch in
        // getValues expects; a mismatch only fails when getValues casts the value.
        this.value = value as T
    }
}
