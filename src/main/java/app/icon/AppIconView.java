/*
 * Builds an app icon in two passes. First the constructor renders the style alone on a black
 * bitmap, samples the centre pixel and asks IconConfig for a glyph colour readable on it. After
 * that, every draw goes through drawIcon. Its fill, stroke and foreground hooks all lead to
 * drawForeground, which tints the launcher icon into the stroke rectangle.
 */
package app.icon;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.Drawable;

import icons.IconConfig;

/**
 * An app's icon: the style's background shape, with the app's launcher icon as the glyph in the
 * colour IconConfig gives for what the style draws under the glyph.
 */
public class AppIconView extends IconView {
    public final Drawable glyph;
    /** Readable on what the style draws at the glyph's centre, the black page where it draws nothing there. */
    public final int glyphColor;

    public AppIconView(Context context, IconConfig config, Drawable glyph) {
        super(context, config);
        // The style alone on the black page: glyph is still null here, so no glyph is drawn.
        Bitmap under = Bitmap.createBitmap(iconSize, iconSize, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(under);
        canvas.drawColor(Color.BLACK);
        drawIcon(canvas);
        // Only the RGB part of the centre pixel is kept, as six upper-case hex digits. For
        // example, a pixel 0xFF3366CC gives "3366CC". Alpha is masked off before formatting.
        String behind = String.format("%06X", under.getPixel(iconSize / 2, iconSize / 2) & 0xFFFFFF);
        glyphColor = Color.parseColor("#" + IconConfig.glyphColorOn(behind));
        this.glyph = glyph;
        // Without this flag a ViewGroup may skip onDraw, and the icon would never be painted.
        setWillNotDraw(false);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        drawIcon(canvas);
    }

    /** Every hook draws the glyph in glyphColor, whatever the paint holds. */
    @Override
    public void drawForeground(Canvas canvas) {
        if (glyph == null) {
            return;
        }
        // The float stroke rectangle is truncated to whole pixels for the drawable's bounds.
        glyph.setBounds((int) strokeRect.left, (int) strokeRect.top, (int) strokeRect.right, (int) strokeRect.bottom);
        // SRC_IN keeps the glyph's alpha but replaces every colour with glyphColor, so a
        // multicoloured launcher icon becomes a one-colour silhouette.
        glyph.setColorFilter(new PorterDuffColorFilter(glyphColor, PorterDuff.Mode.SRC_IN));
        glyph.draw(canvas);
    }

    @Override
    public void drawFillContent(Canvas canvas) {
        drawForeground(canvas);
    }

    @Override
    public void drawStrokeContent(Canvas canvas) {
        drawForeground(canvas);
    }

    /** Leaves the palette key and angle at 0. */
    @Override
    public void setColorForIP13(Canvas canvas) {
    }
}
