/*
 * Draws a sun-like line emblem centred on centerX, centerY: an outer ring, two dashed rings, two
 * inner circles, four thick arcs, eight thick rays and four axis spokes, all in the colour given
 * to setColor. The constructor only calls super, so paint, bounds, size, radius and the centre
 * must be set on the public fields before the first draw. setColor stores the colour code and
 * redraws while attached; the typeface and refresh callbacks do nothing. bounds is reused as the
 * oval for every arc, and angle, startX, startY and endX are overwritten on each draw.
 */
package app.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.widget.RelativeLayout;

import drawing.PaintUtils;
import theme.ThemedView;
import geometry.GeometryUtils;

public final class SunView extends RelativeLayout implements ThemedView {
    public final static int DEFAULT_VALUE = 0;

    public Paint paint;
    public float size;
    public float radius;
    public float innerRadius;
    public float outerRadius;
    public RectF bounds;
    public double angle;
    public float centerX, centerY;
    public float startX, startY, endX;
    public String text;
    public boolean attached;

    public SunView(Context context) {
        super(context);
    }

    @Override
    public final void setColor(String s) {
        // The colour code is kept in text, which onDraw prefixes with # for PaintUtils.
        this.text = s;
        // Redraws only while attached; a detached view picks up the value when it is next drawn.
        if (this.attached) {
            invalidate();
        }
    }

    @Override
    public final void setTypeface(Typeface typeface) {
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
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The thin stroke is size/3, so size 6 gives 2; it is used for the rings, circles and
        // spokes.
        this.paint.setStrokeWidth(this.size / 3.0f);
        PaintUtils.applyColor(new StringBuilder("#"), this.text, this.paint);
        this.paint.setStyle(Paint.Style.STROKE);
        // The outer ring is at radius - size, which is 114 for radius 120 and size 6.
        this.bounds.set(this.centerX - (this.radius - this.size), this.centerY - (this.radius - this.size), this.centerX + (this.radius - this.size), this.centerY + (this.radius - this.size));
        canvas.drawArc(this.bounds, 0.0f, 360.0f, false, this.paint);
        // Dashed rings come in pairs sharing a start and a 40° sweep, on radii of 5/6 and 3/4 of
        // radius (100 and 90 for radius 120). Starts of 25, 115, 205 and 295° leave 50° gaps,
        // since drawArc measures degrees clockwise from the positive x axis.
        this.bounds.set(this.centerX - (this.radius - (this.radius / 6.0f)), this.centerY - (this.radius - (this.radius / 6.0f)), this.centerX + (this.radius - (this.radius / 6.0f)), this.centerY + (this.radius - (this.radius / 6.0f)));
        canvas.drawArc(this.bounds, 25.0f, 40.0f, false, this.paint);
        this.bounds.set(this.centerX - (this.radius - (this.radius / 4.0f)), this.centerY - (this.radius - (this.radius / 4.0f)), this.centerX + (this.radius - (this.radius / 4.0f)), this.centerY + (this.radius - (this.radius / 4.0f)));
        canvas.drawArc(this.bounds, 25.0f, 40.0f, false, this.paint);
        this.bounds.set(this.centerX - (this.radius - (this.radius / 6.0f)), this.centerY - (this.radius - (this.radius / 6.0f)), this.centerX + (this.radius - (this.radius / 6.0f)), this.centerY + (this.radius - (this.radius / 6.0f)));
        canvas.drawArc(this.bounds, 115.0f, 40.0f, false, this.paint);
        this.bounds.set(this.centerX - (this.radius - (this.radius / 4.0f)), this.centerY - (this.radius - (this.radius / 4.0f)), this.centerX + (this.radius - (this.radius / 4.0f)), this.centerY + (this.radius - (this.radius / 4.0f)));
        canvas.drawArc(this.bounds, 115.0f, 40.0f, false, this.paint);
        this.bounds.set(this.centerX - (this.radius - (this.radius / 6.0f)), this.centerY - (this.radius - (this.radius / 6.0f)), this.centerX + (this.radius - (this.radius / 6.0f)), this.centerY + (this.radius - (this.radius / 6.0f)));
        canvas.drawArc(this.bounds, 205.0f, 40.0f, false, this.paint);
        this.bounds.set(this.centerX - (this.radius - (this.radius / 4.0f)), this.centerY - (this.radius - (this.radius / 4.0f)), this.centerX + (this.radius - (this.radius / 4.0f)), this.centerY + (this.radius - (this.radius / 4.0f)));
        canvas.drawArc(this.bounds, 205.0f, 40.0f, false, this.paint);
        this.bounds.set(this.centerX - (this.radius - (this.radius / 6.0f)), this.centerY - (this.radius - (this.radius / 6.0f)), this.centerX + (this.radius - (this.radius / 6.0f)), this.centerY + (this.radius - (this.radius / 6.0f)));
        canvas.drawArc(this.bounds, 295.0f, 40.0f, false, this.paint);
        this.bounds.set(this.centerX - (this.radius - (this.radius / 4.0f)), this.centerY - (this.radius - (this.radius / 4.0f)), this.centerX + (this.radius - (this.radius / 4.0f)), this.centerY + (this.radius - (this.radius / 4.0f)));
        canvas.drawArc(this.bounds, 295.0f, 40.0f, false, this.paint);
        // Two full inner circles at half and a third of radius, which are 60 and 40 for radius
        // 120.
        this.bounds.set(this.centerX - (this.radius / 2.0f), this.centerY - (this.radius / 2.0f), this.centerX + (this.radius / 2.0f), this.centerY + (this.radius / 2.0f));
        canvas.drawArc(this.bounds, 0.0f, 360.0f, false, this.paint);
        this.bounds.set(this.centerX - (this.radius / 3.0f), this.centerY - (this.radius / 3.0f), this.centerX + (this.radius / 3.0f), this.centerY + (this.radius / 3.0f));
        canvas.drawArc(this.bounds, 0.0f, 360.0f, false, this.paint);
        // A thick stroke of 4.5 × size, 27 for size 6, applies to the four arcs and all eight rays
        // below.
        this.paint.setStrokeWidth((9.0f * this.size) / 2.0f);
        // The arc radius is radius/2 - radius/12 = 5/12 of radius, 50 for radius 120, exactly
        // midway between the two inner circles.
        this.bounds.set(this.centerX - ((this.radius / 2.0f) - (this.radius / 12.0f)), this.centerY - ((this.radius / 2.0f) - (this.radius / 12.0f)), this.centerX + ((this.radius / 2.0f) - (this.radius / 12.0f)), this.centerY + ((this.radius / 2.0f) - (this.radius / 12.0f)));
        // A negative sweep draws each 50° arc counter-clockwise back from 0, 90, 180 and 270°,
        // leaving 40° gaps between them.
        canvas.drawArc(this.bounds, 0.0f, -50.0f, false, this.paint);
        canvas.drawArc(this.bounds, 90.0f, -50.0f, false, this.paint);
        canvas.drawArc(this.bounds, 180.0f, -50.0f, false, this.paint);
        canvas.drawArc(this.bounds, 270.0f, -50.0f, false, this.paint);
        // short rays between the two dashed rings at fixed angles
        this.innerRadius = this.radius - (this.radius / 4.0f);
        this.outerRadius = this.radius - (this.radius / 6.0f);
        // Each ray joins the 3/4-radius ring to the 5/6-radius ring (90 to 100 for radius 120).
        // GeometryUtils is given the current angle, the ring radius and the centre coordinate for
        // each end.
        this.angle = 0.4363323129985824d;
        this.startX = (float) GeometryUtils.circleX(0.4363323129985824d, this.innerRadius, this.centerX);
        this.startY = (float) GeometryUtils.circleY(this.angle, this.innerRadius, this.centerY);
        this.endX = (float) GeometryUtils.circleX(this.angle, this.outerRadius, this.centerX);
        float endY = (float) GeometryUtils.circleY(this.angle, this.outerRadius, this.centerY);
        // endY is a local, while the other end coordinates go into fields that each ray
        // overwrites.
        canvas.drawLine(this.startX, this.startY, this.endX, endY, this.paint);
        this.angle = 1.1344640137963142d;
        this.startX = (float) GeometryUtils.circleX(1.1344640137963142d, this.innerRadius, this.centerX);
        this.startY = (float) GeometryUtils.circleY(this.angle, this.innerRadius, this.centerY);
        this.endX = (float) GeometryUtils.circleX(this.angle, this.outerRadius, this.centerX);
        endY = (float) GeometryUtils.circleY(this.angle, this.outerRadius, this.centerY);
        canvas.drawLine(this.startX, this.startY, this.endX, endY, this.paint);
        this.angle = 2.007128639793479d;
        this.startX = (float) GeometryUtils.circleX(2.007128639793479d, this.innerRadius, this.centerX);
        this.startY = (float) GeometryUtils.circleY(this.angle, this.innerRadius, this.centerY);
        this.endX = (float) GeometryUtils.circleX(this.angle, this.outerRadius, this.centerX);
        endY = (float) GeometryUtils.circleY(this.angle, this.outerRadius, this.centerY);
        canvas.drawLine(this.startX, this.startY, this.endX, endY, this.paint);
        this.angle = 2.705260340591211d;
        this.startX = (float) GeometryUtils.circleX(2.705260340591211d, this.innerRadius, this.centerX);
        this.startY = (float) GeometryUtils.circleY(this.angle, this.innerRadius, this.centerY);
        this.endX = (float) GeometryUtils.circleX(this.angle, this.outerRadius, this.centerX);
        endY = (float) GeometryUtils.circleY(this.angle, this.outerRadius, this.centerY);
        canvas.drawLine(this.startX, this.startY, this.endX, endY, this.paint);
        this.angle = 3.5779249665883754d;
        this.startX = (float) GeometryUtils.circleX(3.5779249665883754d, this.innerRadius, this.centerX);
        this.startY = (float) GeometryUtils.circleY(this.angle, this.innerRadius, this.centerY);
        this.endX = (float) GeometryUtils.circleX(this.angle, this.outerRadius, this.centerX);
        endY = (float) GeometryUtils.circleY(this.angle, this.outerRadius, this.centerY);
        canvas.drawLine(this.startX, this.startY, this.endX, endY, this.paint);
        this.angle = 4.276056667386107d;
        this.startX = (float) GeometryUtils.circleX(4.276056667386107d, this.innerRadius, this.centerX);
        this.startY = (float) GeometryUtils.circleY(this.angle, this.innerRadius, this.centerY);
        this.endX = (float) GeometryUtils.circleX(this.angle, this.outerRadius, this.centerX);
        endY = (float) GeometryUtils.circleY(this.angle, this.outerRadius, this.centerY);
        canvas.drawLine(this.startX, this.startY, this.endX, endY, this.paint);
        this.angle = 5.1487212933832724d;
        this.startX = (float) GeometryUtils.circleX(5.1487212933832724d, this.innerRadius, this.centerX);
        this.startY = (float) GeometryUtils.circleY(this.angle, this.innerRadius, this.centerY);
        this.endX = (float) GeometryUtils.circleX(this.angle, this.outerRadius, this.centerX);
        endY = (float) GeometryUtils.circleY(this.angle, this.outerRadius, this.centerY);
        canvas.drawLine(this.startX, this.startY, this.endX, endY, this.paint);
        this.angle = 5.8468529941810035d;
        this.startX = (float) GeometryUtils.circleX(5.8468529941810035d, this.innerRadius, this.centerX);
        this.startY = (float) GeometryUtils.circleY(this.angle, this.innerRadius, this.centerY);
        this.endX = (float) GeometryUtils.circleX(this.angle, this.outerRadius, this.centerX);
        endY = (float) GeometryUtils.circleY(this.angle, this.outerRadius, this.centerY);
        canvas.drawLine(this.startX, this.startY, this.endX, endY, this.paint);
        // Returns to the thin stroke for the spokes.
        this.paint.setStrokeWidth(this.size / 3.0f);
        // Four spokes, up, down, left and right, join the outer ring to the half-radius circle;
        // for radius 120 and size 6 each runs from 114 to 60 out from the centre.
        canvas.drawLine(this.centerX, this.centerY - (this.radius - this.size), this.centerX, this.centerY - (this.radius / 2.0f), this.paint);
        canvas.drawLine(this.centerX, this.centerY + (this.radius - this.size), this.centerX, this.centerY + (this.radius / 2.0f), this.paint);
        canvas.drawLine(this.centerX - (this.radius - this.size), this.centerY, this.centerX - (this.radius / 2.0f), this.centerY, this.paint);
        canvas.drawLine(this.centerX + (this.radius - this.size), this.centerY, this.centerX + (this.radius / 2.0f), this.centerY, this.paint);
    }
}
