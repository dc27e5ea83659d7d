/*
 * Holds one style resource identifier as a compile-time integer constant.
 */
package app.ids;

public final class StyleIds {
    public static final int styleId = 2131886404;
}
