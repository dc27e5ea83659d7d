/*
 * Wraps one Int colour, and value() returns it unchanged.
 */
package feedback.api

/** One colour of the SDK's theme, as an ARGB value. */
class ColorProvider(private val color: Int) {
    fun value(): Int = color
}
