/*
 * Abstract base view that paints a dial-like ring. Subclasses call drawRing with a Canvas, a Paint
 * and bounds; drawRing fills a black disc, outlines it in a translucent accent color and then
 * draws three opaque accent arcs. The computed geometry is left in public fields, overwritten on
 * each call, for the subclass to reuse.
 */
package app.controlcenter;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.View;

import com.lw.innovatorylauncher.Launcher;

import colors.ColorBuilder;
import drawing.PaintUtils;

public abstract class RingView extends View {

    public final RectF arcBounds = new RectF();
    public float strokeRatio = 0.35f;

    public float strokeWidth;
    public float width;
    public float centerX;
    public float centerY;
    public float radius;

    public RingView(Launcher activity) {
        super(activity);

    }

    public final void drawRing(Canvas canvas, Paint paint, RectF bounds) {

        StringBuilder builder = ColorBuilder.withStyle(paint, Paint.Style.FILL, "#30");
        paint.setColor(Color.parseColor(builder.append(Launcher.instance.getThemeColor()).toString()));

        width = bounds.width();
        // The stroke is one thirtieth of the width, and the radius leaves a full stroke of margin
        // so the outline stays inside bounds; width 300 gives stroke 10 and radius 140.
        float s = width / 30f;

        strokeWidth = s;
        centerX = bounds.centerX();
        centerY = bounds.centerY();
        radius = (width / 2) - strokeWidth;

        paint.setColor(Color.parseColor("#000000"));
        paint.setStyle(Paint.Style.FILL);
        paint.setStrokeWidth(strokeWidth);
        canvas.drawCircle(centerX, centerY, radius, paint);

        PaintUtils.applyColor(new StringBuilder("#80"), Launcher.instance.accentColor, paint);
        paint.setStyle(Paint.Style.STROKE);
        canvas.drawCircle(centerX, centerY, radius, paint);

        PaintUtils.applyColor(new StringBuilder("#"), Launcher.instance.accentColor, paint);
        arcBounds.set(centerX - radius, centerY - radius, centerX + radius, centerY + radius);
        float gap = 45f;

        // Android angles run clockwise from three o'clock as a start and a sweep, so the arcs
        // cover −45°–0°, 10°–60° and 120°–240°, with gaps between them.
        canvas.drawArc(arcBounds, -gap, gap, false, paint);
        canvas.drawArc(arcBounds, gap - 35, gap + 5, false, paint);
        canvas.drawArc(arcBounds, gap + 75, gap + 75, false, paint);
    }
}
