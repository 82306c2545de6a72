/*
 * Static helpers that build colours from hex strings and set paints and RelativeLayout params.
 * parseHex and applyColor append to the builder they are given, so the caller's builder is changed
 * and a fresh one is needed per colour; setHexColor makes that fresh builder from a string. A
 * prefix of "#" alone gives an opaque colour, and "#" plus two digits gives alpha.
 */
package drawing;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

/** Colour and layout one-liners shared by the widgets and pages. Colours are hex strings without '#'. */
public final class PaintUtils {

    private PaintUtils() {
    }

    /** The colour of prefix + hex, e.g. ("#80", "0BD318"). */
    public static int parseHex(StringBuilder prefix, String hex) {
        // "#80" with "0BD318" gives "#800BD318", the colour at alpha 0x80. Color.parseColor
        // accepts only #RRGGBB, #AARRGGBB or a colour name and throws IllegalArgumentException
        // otherwise.
        return Color.parseColor(prefix.append(hex).toString());
    }

    public static void applyColor(StringBuilder prefix, String hex, Paint paint) {
        paint.setColor(parseHex(prefix, hex));
    }

    public static void setHexColor(String prefix, String hex, Paint paint) {
        applyColor(new StringBuilder(prefix), hex, paint);
    }

    /** Gives previous its style and returns a new paint with the flags. */
    public static Paint nextPaint(Paint previous, Paint.Style style, int flags) {
        // The style goes onto the old paint while a new one is made, so a caller can finish one
        // paint and start the next in a single call.
        previous.setStyle(style);
        return new Paint(flags);
    }

    /** b - u * k / d. */
    public static float offset(float u, float k, float d, float b) {
        // Float arithmetic, so nothing is truncated: u 10, k 3, d 2 and b 100 give 85.
        return b - u * k / d;
    }

    public static void setSize(int width, int height, View view) {
        // Replaces any existing params with RelativeLayout params, so the view's parent should be
        // a RelativeLayout.
        view.setLayoutParams(new RelativeLayout.LayoutParams(width, height));
    }

    public static void applyParamsWithRule(int width, int height, int rule, View view) {
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(width, height);
        // A verb such as RelativeLayout.CENTER_IN_PARENT that needs no anchor view.
        params.addRule(rule);
        view.setLayoutParams(params);
    }

    public static void setText(Context context, int resId, TextView textView) {
        textView.setText(context.getString(resId));
    }
}
