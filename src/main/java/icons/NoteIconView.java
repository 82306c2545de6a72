/*
 * Draws a rounded square in the hex colour held in color, by filling it and then stroking it with
 * the same paint. The caller must set paint, the view size and strokeWidth before the first draw,
 * and setColor triggers a redraw. The other ThemedView methods do nothing.
 */
package icons;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.widget.RelativeLayout;

import theme.ThemedView;

/** The frame of the notes page's start icon: a rounded square in the colour, filled faintly when highlighted. */
public class NoteIconView extends RelativeLayout implements ThemedView {
    public boolean highlighted;
    public String color;
    public Paint paint;
    public int viewWidth;
    public int viewHeight;
    public int strokeWidth;

    public NoteIconView(Context context) {
        super(context);
        // A ViewGroup skips onDraw by default; this flag makes the frame draw.
        setWillNotDraw(false);
    }

    @Override
    public void setColor(String hex) {
        color = hex;
        invalidate();
    }

    @Override
    public void setTypeface(Typeface typeface) {
    }

    @Override
    public void refresh() {
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The stroke is centred on the outline, so an inset of half its width keeps all of it
        // inside the view.
        float inset = strokeWidth / 2f;
        // An alpha of 0x33 when highlighted and 0x00 otherwise, so the fill is invisible unless
        // highlighted. The colour must be six hex digits for parseColor to accept the result.
        paint.setColor(Color.parseColor((highlighted ? "#33" : "#00") + color));
        paint.setStyle(Paint.Style.FILL);
        // The corner radius is a fifth of each side, so a 100 by 100 view gets corners of 20.
        canvas.drawRoundRect(inset, inset, viewWidth - inset, viewHeight - inset, viewWidth / 5f, viewHeight / 5f, paint);
        paint.setColor(Color.parseColor("#" + color));
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(strokeWidth);
        // The stroke comes after the fill, so the outline stays fully opaque on top of it.
        canvas.drawRoundRect(inset, inset, viewWidth - inset, viewHeight - inset, viewWidth / 5f, viewHeight / 5f, paint);
    }
}
