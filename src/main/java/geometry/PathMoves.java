package geometry;

import android.graphics.Path;

/** Path starts at (x, b -/+ u * k). */
public final class PathMoves {

    private PathMoves() {
    }

    public static void startAt(float u, float k, float b, Path path, float x) {
        path.moveTo(x, b - u * k);
    }

    public static void jumpTo(float u, float k, float b, Path path, float x) {
        path.moveTo(x, b + u * k);
    }
}
