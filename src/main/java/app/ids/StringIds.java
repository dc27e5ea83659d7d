/*
 * Holds two string resource identifiers as compile-time integer constants.
 */
package app.ids;

public final class StringIds {
    public static final int titleId = 2131034167;
    public static final int messageId = 2131034168;
}
