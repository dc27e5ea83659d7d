/*
 * Holds one dimension resource identifier as a compile-time integer constant.
 */
package app.ids;

public final class DimenIds {
    public static final int dimenId = 2130903222;
}
