/*
 * Draws a fixed white line icon of two open polylines, with coordinates derived from the size
 * given at construction. The theme callbacks do nothing, so neither colour nor shape ever changes.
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
import paths.PathUtils;

public final class StrokeIconView extends RelativeLayout implements ThemedView {
    public final float delta;
    public final float halfWidth;
    public final float halfHeight;
    public final Paint paint;
    public final Path path;

    public StrokeIconView(Context context, float width, float height) {
        super(context);
        // delta is both the stroke width and a small horizontal inset; width 300 gives delta 10
        // and halfWidth 150.
        this.delta = width / 30.0f;
        this.halfWidth = width / 2.0f;
        this.halfHeight = height / 2.0f;
        this.paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        this.path = new Path();
    }

    @Override
    public final void setColor(String colorCode) {}

    @Override
    public final void setTypeface(Typeface typeface) {}

    @Override
    public final void refresh() {}

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        Paint paint = this.paint;
        float delta = this.delta;
        paint.setStrokeWidth(delta);
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(Color.WHITE);
        Path path = this.path;
        // The path is reset before each polyline, so the second draw does not stroke the first
        // again.
        path.reset();
        float halfWidth = this.halfWidth;
        float halfHeight = this.halfHeight;
        PathUtils.moveToOffset(halfHeight, 2.0f, halfHeight, path, halfWidth / 4.0f);
        path.lineTo(halfWidth, halfHeight);
        PathUtils.lineToOppositeOffset(halfHeight, 2.0f, halfHeight, path, halfWidth / 4.0f);
        canvas.drawPath(path, paint);
        path.reset();
        // The second polyline starts a quarter of halfWidth in and a quarter of halfHeight above
        // centre, then runs to three quarters of halfWidth minus delta on the centre line.
        path.moveTo(halfWidth / 4.0f, halfHeight - halfHeight / 4.0f);
        path.lineTo(halfWidth - halfWidth / 4.0f - delta, halfHeight);
        PathUtils.lineToOppositeOffset(halfHeight, 4.0f, halfHeight, path, halfWidth / 4.0f);
        canvas.drawPath(path, paint);
    }
}
