/*
 * Draws a tag: a border with its bottom-left corner cut off, dots near the other three corners,
 * and a white label centred inside. Size, label and stroke unit are fixed in the constructor.
 * setColor and setTypeface store new values and redraw only while attached. The single Path and
 * Paint are reused on every draw.
 */
package app.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Typeface;
import android.widget.RelativeLayout;

import theme.ThemedView;

public final class TagLabelView extends RelativeLayout implements ThemedView {

    public final Paint paint;

    public final float width;
    public final float height;
    public final float strokeUnit;

    public final Path path;

    public final String label;

    /**
     * This is the border and dot colour as hex digits without '#'; it is set by the constructor
     * and by setColor.
     */
    public String text;

    public Typeface typeface;

    public boolean attached = false;

    @Override
    public final void setColor(final String colorCode) {
        this.text = colorCode;
        if (this.attached) {
            invalidate();
        }
    }

    @Override
    public final void setTypeface(final Typeface colorCode) {
        this.typeface = colorCode;
        if (this.attached) {
            invalidate();
        }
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

        // borders

        final Path path = this.path;
        path.reset();

        final float strokeUnit = this.strokeUnit;
        // With width 200 and height 60, strokeUnit is 20 and the inset is 5. The border traces
        // (5,5), (5,10), (50,55), (195,55), (195,5) and closes back to the start. The cut begins
        // at the height minus a quarter of the width.
        path.moveTo(
                strokeUnit / 4,
                strokeUnit / 4
        );

        final float width = this.width;
        final float height = this.height;
        path.lineTo(
                strokeUnit / 4,
                height - width / 4
        );

        path.lineTo(
                width / 4,
                height - strokeUnit / 4
        );

        path.lineTo(
                width - strokeUnit / 4,
                height - strokeUnit / 4
        );
        path.lineTo(
                width - strokeUnit / 4,
                strokeUnit / 4
        );

        path.close();

        final Paint paint = this.paint;
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(strokeUnit / 4);
        paint.setColor(Color.parseColor("#" + this.text));

        canvas.drawPath(path, paint);

        paint.setStyle(Paint.Style.FILL);

        // Each dot has radius strokeUnit/3 and sits one unit in from the top-left, top-right and
        // bottom-right corners; the cut corner gets none.
        canvas.drawCircle(strokeUnit, strokeUnit, strokeUnit / 3, paint);
        canvas.drawCircle(width - strokeUnit, strokeUnit, strokeUnit / 3, paint);
        canvas.drawCircle(width - strokeUnit, height - strokeUnit, strokeUnit / 3, paint);

        // labels

        paint.setColor(Color.WHITE);

        paint.setStyle(Paint.Style.FILL);

        paint.setTextSize(height / 2);

        paint.setTypeface(this.typeface);

        paint.setTextAlign(Paint.Align.CENTER);

        path.reset();
        path.moveTo(0, height / 2);
        path.lineTo(width, height / 2);

        // Text size is half the height and the path runs along the middle line. The height/4
        // offset moves the baseline down, from 30 to 45 for height 60, and CENTER alignment places
        // the label on the path's midpoint.
        canvas.drawTextOnPath(this.label, path, 0, height / 4, paint);
    }

    public TagLabelView(final Context context, final float width, final float height, final String colorCode, final Typeface typeface, final String label) {
        super(context);

        this.width = width;
        this.height = height;
        this.text = colorCode;
        this.typeface = typeface;
        this.label = label;

        // Every border measure scales from a tenth of the width: the inset and stroke are a
        // quarter of it, and the dot radius is a third.
        this.strokeUnit = width / 10;

        this.paint = new Paint(Paint.ANTI_ALIAS_FLAG);

        this.path = new Path();
    }
}
