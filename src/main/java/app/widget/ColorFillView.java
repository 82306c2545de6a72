/*
 * Fills its whole canvas with one colour taken from colorHex, a hex string without the leading
 * '#'. setColor stores a new code and redraws at once only while attached; a detached view shows
 * the new colour on its next draw. Typeface and refresh calls are ignored.
 */
package app.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Typeface;
import android.widget.RelativeLayout;

import theme.ThemedView;

public final class ColorFillView extends RelativeLayout implements ThemedView {
    public String colorHex;

    public boolean attached;

    @Override
    public final void setColor(final String colorCode) {
        this.colorHex = colorCode;
        if (this.attached) {
            invalidate();
        }
    }

    @Override
    public final void setTypeface(final Typeface colorCode) {

    }

    @Override
    public final void refresh() {

    }

    @Override
    public final void onAttachedToWindow() {
        super.onAttachedToWindow();

        this.attached = true;
    }

    @Override
    public final void onDetachedFromWindow() {
        this.attached = false;
        super.onDetachedFromWindow();
    }

    @Override
    public final void onDraw(final Canvas canvas) {
        super.onDraw(canvas);
        // drawColor covers the entire canvas, hiding anything RelativeLayout drew before it.
        canvas.drawColor(Color.parseColor("#" + this.colorHex));
    }

    public ColorFillView(final Context context) {
        super(context);
    }
}
