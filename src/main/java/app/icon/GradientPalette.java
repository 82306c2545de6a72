/*
 * Builds two fixed tables of 48 hex colour pairs once, when the class loads, from evenly spaced
 * hues. gradients uses more saturation and full value; altGradients uses the softer settings.
 */
package app.icon;

import android.graphics.Color;

import java.util.ArrayList;
import java.util.List;

/** The gradient colour pairs the icon shapes look up by key (hex without '#'), 48 of each. */
final class GradientPalette {
    static final List<String[]> gradients = build(0.75f, 1f);
    static final List<String[]> altGradients = build(0.45f, 0.85f);

    private GradientPalette() {
    }

    /** Pair i runs from hue 7.5 * i to 60 degrees further on. */
    private static List<String[]> build(float saturation, float value) {
        List<String[]> pairs = new ArrayList<>();
        for (int i = 0; i < 48; i++) {
            pairs.add(new String[]{hex(i * 7.5f, saturation, value), hex(i * 7.5f + 60, saturation, value)});
        }
        return pairs;
    }

    private static String hex(float hue, float saturation, float value) {
        // Hues past 360 wrap. For example, pair 47 runs from 352.5 to 412.5 % 360 = 52.5 degrees.
        return String.format("%06X", Color.HSVToColor(new float[]{hue % 360, saturation, value}) & 0xFFFFFF);
    }
}
