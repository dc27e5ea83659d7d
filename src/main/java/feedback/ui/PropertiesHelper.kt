/*
 * Insertion-ordered mutable map; putting an existing key again keeps its original position.
 */
package feedback.ui

/** The app's user properties, sent with answers and appended to campaign links. */
class PropertiesHelper {
    val properties: MutableMap<String, String> = LinkedHashMap()
}
