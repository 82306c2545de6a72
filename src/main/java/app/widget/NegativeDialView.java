/*
 * Draws a gauge for sub-zero temperatures over a 70° span from 145° to 215°, on the left side of a
 * circle, using Android's clockwise-from-three-o'clock arc angles. updateValues turns a negative
 * reading from the preferences object into a negative sweep. onDraw paints outline arcs, boundary
 * and inner ticks, a faint track, the filled sweep and five labels chosen by unit. The setters and
 * refresh only invalidate while the attached flag, kept by the window callbacks, is set. onDraw
 * reuses its float fields as scratch, so each step relies on what the previous step left in
 * tickRadius and arcBounds.
 */
package app.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.widget.RelativeLayout;

import core.ActionLauncher;
import geometry.GeometryUtils;
import style.StyleableWidget;

public final class NegativeDialView extends RelativeLayout implements StyleableWidget{

    /**
     * Source of both the reading and the unit. The unit is read again on every draw, so a unit
     * change shows in the labels before refresh recomputes the sweep.
     */
    public core.Preferences data;
    /**
     * Six hex digits without '#'. Drawing prefixes "#" for opaque colors, or an alpha pair such as
     * "1A" to form #AARRGGBB, so a value that already has alpha or a '#' fails to parse.
     */
    public String colorHex;
    public Typeface typeface;
    public float textSize;
    public float touchX;
    public boolean attached = false;

    /**
     * Last reading stored by updateValues; onDraw fills the track only while it is below zero.
     */
    public float rawValue;
    public float value;
    public float strokeUnit;
    public RectF arcBounds;
    public Paint paint;
    public Path textPath;
    public float centerX;
    public float centerY;
    /**
     * Degrees, zero or negative. It is left unchanged when the reading is zero or above, and
     * onDraw only uses it while rawValue is negative.
     */
    public float sweepAngle;
    public float radius;
    public double angle;
    public float tickRadius;
    public float lineStartX;
    public float lineEndX;
    public float tickSpacing;
    public float lineStartY;

    public NegativeDialView(Context context){
        super(context);
    }

    /**
     * Empty because onDraw picks its labels from the unit on every draw.
     */
    @Override
    public void reloadLabels() {
    }

    @Override
    public void refresh() {
        // Recomputes before invalidating so the next draw uses the new sweep; the values update
        // even while detached.
        updateValues();
        if (attached) invalidate();
    }

    @Override
    public void setTypeface(Typeface typeface) {
        this.typeface = typeface;
        if (attached) invalidate();
    }

    public void updateValues() {
        rawValue = data.getTemperature();
        String type = data.getTemperatureUnit();
        value = rawValue;
        // Celsius maps -60 to the full -70°: -30 gives -30 * 70 / 60 = -35.
        if (value < 0f) {
            // Only an exact "C" selects Celsius; any other unit, including lowercase "c", takes
            // the Fahrenheit scale.
            if ("C".equals(type)) {
                sweepAngle = value * 70f / 60f;
            } else {
                // The cast truncates toward zero first (-3.7 becomes -3); the result is scaled so
                // 120 spans 70°, e.g. a converted -60 gives -35. A mild frost is above 0 °F and
                // fills nothing.
                sweepAngle = Math.min(ActionLauncher.convertTemperature((int) value), 0) * 70 / 120f;
            }
        }
    }

    @Override
    public void setColorHex(String hex) {
        this.colorHex = hex;
        if (attached) invalidate();
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        attached = true;
        // Schedules one extra redraw 350 ms after attaching, on the looper of the thread that
        // attaches the view.
        new android.os.Handler().postDelayed(this::invalidate, 350L);
    }

    @Override
    public void onDetachedFromWindow() {
        // Cleared before super so that setters called during teardown no longer invalidate.
        attached = false;
        super.onDetachedFromWindow();
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        float radiusOuter2;
        float lineEndY;
        // ===== DRAW OUTER ARCS =====
        paint.setStyle(Paint.Style.STROKE);
        // Outline strokes are a quarter of strokeUnit wide; the value track later uses 3 *
        // strokeUnit.
        paint.setStrokeWidth(strokeUnit / 4f);
        // Outer arc
        paint.setColor(Color.parseColor("#" + colorHex));
        // The outer outline sits at 90% of the radius; the inner one follows at 5/6, about 83%.
        tickRadius = radius - radius / 10f;
        arcBounds.set(centerX - tickRadius, centerY - tickRadius,
                centerX + tickRadius, centerY + tickRadius);
        canvas.drawArc(arcBounds, 145f, 70f, false, paint);

        // Inner arc
        tickRadius = radius - radius / 6f;
        arcBounds.set(centerX - tickRadius, centerY - tickRadius,
                centerX + tickRadius, centerY + tickRadius);
        canvas.drawArc(arcBounds, 145f, 70f, false, paint);

        // ===== DRAW TICK LINES =====
        // First tick line (at 145 degrees)
        angle = 2.5307274153917776;
        // The tick starts at tickRadius as the inner outline left it (5/6 radius) and runs out to
        // 16/15 of the radius, past the outer outline.
        lineStartX = (float) GeometryUtils.circleX(angle, tickRadius, centerX);
        lineStartY = (float) GeometryUtils.circleY(angle, tickRadius, centerY);
        lineEndX = (float) GeometryUtils.circleX(angle, radius + radius / 15f, centerX);
        lineEndY = (float) GeometryUtils.circleY(angle, radius + radius / 15f, centerY);
        canvas.drawLine(lineStartX, lineStartY, lineEndX, lineEndY, paint);

        // Second tick line (at 215 degrees)
        angle = 3.752457891787808;
        lineStartX = (float) GeometryUtils.circleX(angle, tickRadius, centerX);
        lineStartY = (float) GeometryUtils.circleY(angle, tickRadius, centerY);
        lineEndX = (float) GeometryUtils.circleX(angle, radius + radius / 15f, centerX);
        lineEndY = (float) GeometryUtils.circleY(angle, radius + radius / 15f, centerY);
        canvas.drawLine(lineStartX, lineStartY, lineEndX, lineEndY, paint);

        // ===== DRAW COLORED SEGMENT BACKGROUND =====
        paint.setStrokeWidth(strokeUnit * 3f);
        // The track is centred at 7/8 of the radius pulled in by half a strokeUnit. With the 3 *
        // strokeUnit stroke it covers the band from 7/8 radius minus 2 units to 7/8 radius plus 1
        // unit.
        tickRadius = radius - radius / 8f - strokeUnit / 2f;
        arcBounds.set(centerX - tickRadius, centerY - tickRadius,
                centerX + tickRadius, centerY + tickRadius);

        // Light background arc (10% opacity)
        paint.setColor(Color.parseColor("#1A" + colorHex));
        canvas.drawArc(arcBounds, 145f, 70f, false, paint);

        // ===== DRAW FILLED SEGMENT (based on value) =====
        paint.setColor(Color.parseColor("#D9" + colorHex));
        // sweepAngle is negative, so negating it sweeps clockwise from 145° toward 215°: -30 °C
        // gives sweepAngle -35 and a fill from 145° to 180°.
        if (rawValue < 0f){
            String type = data.getTemperatureUnit();
            if ("C".equals(type)) {
                // Celsius
                canvas.drawArc(arcBounds, 145f, -(sweepAngle), false, paint);
            } else {
                // Fahrenheit
                canvas.drawArc(arcBounds, 145f, -(sweepAngle), false, paint);
            }
        }

        // ===== DRAW TICK MARKS =====
        paint.setColor(Color.parseColor("#" + colorHex));
        paint.setStrokeWidth(strokeUnit / 4f);
        // 17.5° is a quarter of the 70° span, so the inner ticks fall at 162.5°, 180° and 197.5°,
        // one step apart.
        tickSpacing = 17.5f;

        // Draw three tick marks
        tickRadius = radius - radius / 6f;
        // Inner ticks are short, running from the inner outline at 5/6 radius to the outer one at
        // 9/10 radius.
        angle = 162.5f * Math.PI / 180.0;
        lineStartX = (float) GeometryUtils.circleX(angle, tickRadius, centerX);
        lineStartY = (float) GeometryUtils.circleY(angle, tickRadius, centerY);
        lineEndX = (float) GeometryUtils.circleX(angle, radius - radius / 10f, centerX);
        lineEndY = (float) GeometryUtils.circleY(angle, radius - radius / 10f, centerY);
        canvas.drawLine(lineStartX, lineStartY, lineEndX, lineEndY, paint);

        angle = (tickSpacing * 2f + 145f) * Math.PI / 180.0;
        lineStartX = (float) GeometryUtils.circleX(angle, tickRadius, centerX);
        lineStartY = (float) GeometryUtils.circleY(angle, tickRadius, centerY);
        lineEndX = (float) GeometryUtils.circleX(angle, radius - radius / 10f, centerX);
        lineEndY = (float) GeometryUtils.circleY(angle, radius - radius / 10f, centerY);
        canvas.drawLine(lineStartX, lineStartY, lineEndX, lineEndY, paint);

        angle = (tickSpacing * 3f + 145f) * Math.PI / 180.0;
        lineStartX = (float) GeometryUtils.circleX(angle, tickRadius, centerX);
        lineStartY = (float) GeometryUtils.circleY(angle, tickRadius, centerY);
        lineEndX = (float) GeometryUtils.circleX(angle, radius - radius / 10f, centerX);
        lineEndY = (float) GeometryUtils.circleY(angle, radius - radius / 10f, centerY);
        canvas.drawLine(lineStartX, lineStartY, lineEndX, lineEndY, paint);

        // ===== DRAW TEXT LABELS =====
        paint.setStrokeWidth(strokeUnit / 4f);
        paint.setStyle(Paint.Style.STROKE);
        paint.setTextAlign(Paint.Align.CENTER);
        // Label text height is a sixth of textSize.
        paint.setTextSize(textSize / 6f);
        paint.setColor(Color.WHITE);
        paint.setTypeface(typeface);

        // Labels ride a circle at 14/15 of the radius, just outside the outer outline at 9/10.
        radiusOuter2 = radius - radius / 15f;
        arcBounds.set(centerX - radiusOuter2, centerY - radiusOuter2,
                centerX + radiusOuter2, centerY + radiusOuter2);

        textPath.reset();
        textPath.addArc(arcBounds, 145f, 70f);

        // FILL makes the glyphs solid rather than outlined by the earlier STROKE style.
        paint.setStyle(Paint.Style.FILL);

        String type = data.getTemperatureUnit();
        if ("C".equals(type)) {
            // Celsius labels: 0, -15, -30, -45, -60
            textPath.reset();
            // Each label gets its own 5° arc and is centred on that arc's midpoint, so "0" sits at
            // 142.5°, just before the span starts.
            textPath.addArc(arcBounds, 145f - 5f, 5f);
            canvas.drawTextOnPath("0", textPath, 0, 0, paint);

            textPath.reset();
            // This arc runs from 160.5° to 165.5°, centring "-15" at 163°, beside the tick at
            // 162.5°.
            textPath.addArc(arcBounds, 145f - 2f + tickSpacing, 5f);
            canvas.drawTextOnPath("-15", textPath, 0, 0, paint);

            textPath.reset();
            textPath.addArc(arcBounds, 145f - 2f + tickSpacing * 2, 5f);
            canvas.drawTextOnPath("-30", textPath, 0, 0, paint);

            textPath.reset();
            textPath.addArc(arcBounds, 145f - 2f + tickSpacing * 3, 5f);
            canvas.drawTextOnPath("-45", textPath, 0, 0, paint);

            textPath.reset();
            // The last arc starts 1° past the 215° end, so "-60" centres at 218.5°, outside the
            // span.
            textPath.addArc(arcBounds, 145f + 1f + tickSpacing * 4, 5f);
            canvas.drawTextOnPath("-60", textPath, 0, 0, paint);
        } else {
            // Fahrenheit labels: 0, -30, -60, -90, -120
            textPath.reset();
            textPath.addArc(arcBounds, 145f - 5f, 5f);
            canvas.drawTextOnPath("0", textPath, 0, 0, paint);

            textPath.reset();
            textPath.addArc(arcBounds, 145f - 2f + tickSpacing, 5f);
            canvas.drawTextOnPath("-30", textPath, 0, 0, paint);

            textPath.reset();
            textPath.addArc(arcBounds, 145f - 2f + tickSpacing * 2, 5f);
            canvas.drawTextOnPath("-60", textPath, 0, 0, paint);

            textPath.reset();
            textPath.addArc(arcBounds, 145f - 2f + tickSpacing * 3, 5f);
            canvas.drawTextOnPath("-90", textPath, 0, 0, paint);

            textPath.reset();
            // An 8° arc centres the wider "-120" at 220°.
            textPath.addArc(arcBounds, 145f + 1f + tickSpacing * 4, 8f);
            canvas.drawTextOnPath("-120", textPath, 0, 0, paint);
        }
    }

}
