package com.google.android.gms.internal.ads;

import android.graphics.Paint;
import android.graphics.Path;

/** The app's own path and paint one-liners (not an ads class, whatever its package says). */
public final class c_2 {

    private c_2() {
    }

    /** The y of the point at angle on the circle of radius r around centre y c. */
    public static double A(double angle, double r, double c) {
        return c + r * Math.sin(angle);
    }

    public static void z(float u, float k, float b, Path path, float x) {
        path.lineTo(x, b - u * k);
    }

    public static void o(float u, float k, float b, Path path, float x) {
        path.lineTo(x, b + u * k);
    }

    /** Gives previous its style and returns a new paint with the flags. */
    public static Paint g(Paint previous, Paint.Style style, int flags) {
        previous.setStyle(style);
        return new Paint(flags);
    }
}
