/*
 * Returns (multiplier + hashCode) * prime, e.g. 1, 2, 31 gives 93; overflow wraps.
 */
package feedback.ui;

public final class HashUtils {
    public static final int combineHash(int multiplier, int hashCode, int prime) {
        return (Integer.hashCode(multiplier) + hashCode) * prime;
    }
}
