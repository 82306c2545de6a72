/*
 * Static path steps that offset y from a base by u times k. With u 10, k 2 and b 100, the "above"
 * moves reach y 80 and the "below" ones reach y 120.
 */
package geometry;

import android.graphics.Path;

/** Path moves and lines to (x, b -/+ u * k), that is k units of u above or below b. */
public final class PathMoves {

    private PathMoves() {
    }

    public static void startAt(float u, float k, float b, Path path, float x) {
        path.moveTo(x, b - u * k);
    }

    public static void jumpTo(float u, float k, float b, Path path, float x) {
        path.moveTo(x, b + u * k);
    }

    public static void lineAbove(float u, float k, float b, Path path, float x) {
        path.lineTo(x, b - u * k);
    }

    public static void lineBelow(float u, float k, float b, Path path, float x) {
        path.lineTo(x, b + u * k);
    }
}
