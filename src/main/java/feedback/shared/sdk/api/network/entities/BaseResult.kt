/*
 * Subclasses supply the id, the type, the answer arrays, the presence check and the value setting.
 * scenarios alone has a default, a fresh empty array per instance.
 */
package feedback.shared.sdk.api.network.entities

/**
 * The answer of one field; the values are sent as strings.
 */
abstract class BaseResult {
    abstract var fieldId: String
    abstract var type: FieldType
    var scenarios: Array<String> = arrayOf()

    abstract fun getValues(): Array<String>

    abstract val results: Array<String>

    abstract fun isValuePresent(): Boolean

    abstract fun setFieldValue(value: Any?)
}
