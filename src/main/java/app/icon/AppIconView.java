package app.icon;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.Drawable;

import u5.IconConfig;

/** An app's icon: the style's background shape, with the app's launcher icon as the glyph in the style's glyph colour. */
public class AppIconView extends IconView {
    public final Drawable glyph;

    public AppIconView(Context context, IconConfig config, Drawable glyph) {
        super(context, config);
        this.glyph = glyph;
        setWillNotDraw(false);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        drawIcon(canvas);
    }

    @Override
    public void drawForeground(Canvas canvas) {
        if (glyph == null) {
            return;
        }
        glyph.setBounds((int) strokeRect.left, (int) strokeRect.top, (int) strokeRect.right, (int) strokeRect.bottom);
        glyph.setColorFilter(new PorterDuffColorFilter(paint.getColor(), PorterDuff.Mode.SRC_IN));
        glyph.draw(canvas);
    }

    @Override
    public void drawFillContent(Canvas canvas) {
        paint.setColor(Color.parseColor("#" + colorHex));
        drawForeground(canvas);
    }

    @Override
    public void drawStrokeContent(Canvas canvas) {
        paint.setStyle(Paint.Style.FILL);
        drawForeground(canvas);
    }

    /** Leaves the palette key and angle at 0. */
    @Override
    public void setColorForIP13(Canvas canvas) {
    }
}
