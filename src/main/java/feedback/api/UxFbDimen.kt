/*
 * Wraps one Float size, and value() returns it unchanged.
 */
package feedback.api

/** One size of the SDK's theme, in dp. */
class UxFbDimen(private val dimen: Float) {
    fun value(): Float = dimen
}
