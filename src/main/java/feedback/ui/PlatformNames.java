/*
 * Maps platform codes 1, 2 and 3 to NATIVE, RN and FLUTTER; other codes throw
 * NullPointerException.
 */
package feedback.ui;

public final class PlatformNames {
    public static final String platformName(int type) {
        switch (type) {
            case 1:
                return "NATIVE";
            case 2:
                return "RN";
            case 3:
                return "FLUTTER";
            default:
                throw null;
        }
    }
}
