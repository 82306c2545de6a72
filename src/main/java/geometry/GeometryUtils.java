/*
 * Static helpers for circle points, spans centred on a point, height fractions and paint colours,
 * computed with the canvas's y axis growing downward. colorCenterX appends to the builder it is
 * given, like PaintUtils.applyColor, and concat also appends to its builder. The remaining methods
 * have no side effects.
 */
package geometry;

import android.graphics.Paint;
import android.graphics.RectF;

import drawing.PaintUtils;

/** Geometry one-liners; angles are in radians, clockwise from 3 o'clock as the canvas draws arcs. */
public final class GeometryUtils {

    private GeometryUtils() {
    }

    /** The x of the point at angle on the circle of radius r around centre x c. */
    public static double circleX(double angle, double r, double c) {
        // Angle 0 gives c + r, the rightmost point; angle pi gives c - r.
        return c + r * Math.cos(angle);
    }

    /** The y of the point at angle on the circle of radius r around centre y c. */
    public static double circleY(double angle, double r, double c) {
        // Angle pi / 2 gives c + r, which is below the centre because y grows downward.
        return c + r * Math.sin(angle);
    }

    public static float insetStart(RectF rect, float ratio, float div, float center) {
        // With a rect width of 200, ratio 1 and div 4, this gives center - 50; insetEnd gives
        // center + 50, so together they span half the width around center.
        return center - rect.width() * ratio / div;
    }

    public static float insetEnd(RectF rect, float ratio, float div, float center) {
        return center + rect.width() * ratio / div;
    }

    public static float heightFraction(RectF rect, float fraction, float base) {
        // base plus a share of the height; fraction 0.5 with height 80 gives base + 40.
        return base + rect.height() * fraction;
    }

    public static void setStyleColor(Paint paint, Paint.Style style, String prefix, String hex) {
        paint.setStyle(style);
        PaintUtils.setHexColor(prefix, hex, paint);
    }

    /** Sets the colour of prefix + hex on the paint and gives the centre x of rect. */
    public static float colorCenterX(StringBuilder prefix, String hex, Paint paint, RectF rect) {
        PaintUtils.applyColor(prefix, hex, paint);
        return rect.centerX();
    }

    /** a * k / d + b. */
    public static float scaledSum(float a, float k, float d, float b) {
        return a * k / d + b;
    }

    public static String concat(StringBuilder builder, int number, String suffix) {
        // The builder keeps what is appended, so reusing it stacks results: 21 with the suffix
        // "px" appends "21px".
        return builder.append(number).append(suffix).toString();
    }
}
