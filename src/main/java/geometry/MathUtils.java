/*
 * Static int formulas that multiply before dividing, so the division truncates toward zero only
 * once, and a product past the int range wraps.
 */
package geometry;

/** Integer arithmetic one-liners. */
public final class MathUtils {

    private MathUtils() {
    }

    /** r - t * k / d. */
    public static int insetRadius(int t, int k, int d, int r) {
        // t 5, k 3, d 2 and r 50 give 50 - 15 / 2, that is 50 - 7 = 43.
        return r - t * k / d;
    }

    /** a * num / den - b. */
    public static int scaleAndSubtract(int a, int num, int den, int b) {
        return a * num / den - b;
    }

    /** a * num / den + b. */
    public static int addPercentage(int a, int num, int den, int b) {
        return a * num / den + b;
    }
}
