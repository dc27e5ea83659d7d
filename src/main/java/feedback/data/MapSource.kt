/*
 * Insertion-ordered attribute builder. put returns this for chaining, a repeated key keeps its
 * first position, and toMap returns the live backing map.
 */
package feedback.data

/** The attributes that the app sends with an event, e.g. a login flag under its label. */
class MapSource {
    private val values = LinkedHashMap<String, Any>()

    fun put(key: String, value: Any): MapSource {
        values[key] = value
        return this
    }

    fun toMap(): Map<String, Any> = values
}
