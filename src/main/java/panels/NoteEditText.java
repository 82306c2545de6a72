/*
 * Draws a frame on its own canvas: a half-transparent outline inset by the stroke, then opaque
 * L-shaped ticks three strokes wide at the four corners, pointing inward. Only setColor changes
 * the drawing, so typeface and refresh calls from the theme have no effect here.
 */
package panels;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.widget.RelativeLayout;

import theme.ThemedView;

/** The frame around a part of the add-note dialog: an outline in the colour, its corners marked heavier. */
public class NoteEditText extends RelativeLayout implements ThemedView {
    /**
     * Drawing uses these constructor sizes, not the laid-out size, so the frame fits the view only
     * when it is laid out at this size.
     */
    private final int width;
    private final int height;
    private String colorHex;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public NoteEditText(int width, int height, Context context, String colorHex) {
        super(context);
        this.width = width;
        this.height = height;
        this.colorHex = colorHex;
        // A ViewGroup skips onDraw by default; without this the frame would never be drawn.
        setWillNotDraw(false);
        paint.setStyle(Paint.Style.STROKE);
    }

    @Override
    public void setColor(String hex) {
        colorHex = hex;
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
        // At least 2 px, otherwise a two-hundredth of the width: 600 wide gives 3.
        float stroke = Math.max(2, width / 200f);
        // A tick is an eighth of the shorter side: 600 by 400 gives 50.
        float corner = Math.min(width, height) / 8f;
        paint.setStrokeWidth(stroke);
        // The "#80" prefix sets alpha 0x80, about half, for the outline; colorHex must be six hex
        // digits or parseColor throws.
        paint.setColor(Color.parseColor("#80" + colorHex));
        canvas.drawRect(stroke, stroke, width - stroke, height - stroke, paint);
        paint.setStrokeWidth(stroke * 3);
        paint.setColor(Color.parseColor("#" + colorHex));
        float[] xs = {stroke, width - stroke};
        float[] ys = {stroke, height - stroke};
        for (float x : xs) {
            for (float y : ys) {
                // Ticks run toward the middle: from the left edge dx is +corner, from the right
                // edge −corner, and dy works the same way for top and bottom.
                float dx = x < width / 2f ? corner : -corner;
                float dy = y < height / 2f ? corner : -corner;
                canvas.drawLine(x, y, x + dx, y, paint);
                canvas.drawLine(x, y, x, y + dy, paint);
            }
        }
    }
}
