/*
 * Static helpers that each add one point to the caller's Path: the first three at y = b − a / n or
 * b + a / n, the last at y = u·k / d. Float division does not throw, so n or d of zero gives an
 * infinite or NaN y.
 */
package paths;

import android.graphics.Path;

/** Path moves and lines to an x at a y offset by a fraction a / n of a length. */
public final class PathUtils {

    private PathUtils() {
    }

    public static void moveToOffset(float a, float n, float b, Path path, float x) {
        path.moveTo(x, b - a / n);
    }

    public static void lineToOffset(float a, float n, float b, Path path, float x) {
        path.lineTo(x, b - a / n);
    }

    public static void lineToOppositeOffset(float a, float n, float b, Path path, float x) {
        path.lineTo(x, b + a / n);
    }

    public static void lineToScaled(float u, float k, float d, Path path, float x) {
        path.lineTo(x, u * k / d);
    }
}
