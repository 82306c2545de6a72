/*
 * A stateless helper: one call sets a Paint's style and returns a new builder seeded with the
 * prefix.
 */
package colors;

import android.graphics.Paint;

public final class ColorBuilder {

    private ColorBuilder() {
    }

    /** Sets the style and starts the colour string with prefix, for the hex to be appended. */
    public static StringBuilder withStyle(Paint paint, Paint.Style style, String prefix) {
        paint.setStyle(style);
        return new StringBuilder(prefix);
    }
}
