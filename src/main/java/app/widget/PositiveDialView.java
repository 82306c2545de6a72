/*
 * Draws a gauge for temperatures above zero over the 145°–215° span, on the left of a circle whose
 * centre lies to the right of the view's width, using Android's clockwise-from-three-o'clock arc
 * angles. The constructor fixes all geometry from width and height and installs a
 * DialTouchListener that writes touch points back into touchX and touchY. updateValues turns a
 * positive reading and its unit into a sweep. onDraw paints outlines, ticks, a faint track, the
 * filled sweep and unit-dependent labels. The setters and refresh invalidate only while attached,
 * and onDraw reuses its float fields as scratch between steps.
 */
package app.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.os.Handler;
import android.widget.RelativeLayout;

import core.ActionLauncher;
import core.ActionListener;
import core.Preferences;
import geometry.GeometryUtils;
import style.StyleableWidget;

public final class PositiveDialView extends RelativeLayout implements StyleableWidget {
    public final float strokeUnit;
    public boolean attached;
    public String colorHex;
    public String dialType;
    /**
     * Written by DialTouchListener on each touch-down, together with touchX.
     */
    public float touchY;
    /**
     * Fill sweep in degrees, set only for a positive reading and otherwise left as it was; onDraw
     * uses it only while rawValue is above zero.
     */
    public float valueSweep;
    public float sweepValue;
    public final float centerX;
    public float lineEndX;
    public final float centerY;
    public final RectF arcBounds;
    public float touchX;
    public Typeface typeface;
    public final float textSize;
    public float tickRadius;
    public final Preferences data;
    public final Paint paint;
    public final Path textPath;
    public float lineStartY;
    public float tickStep;
    public float rawValue;
    public final float radius;
    public double angle;
    public float lineStartX;

    public PositiveDialView(Context context, float width, float height,
                     String colorHex, Typeface typeface, Preferences data) {
        super(context);

        this.attached = false;
        // Empty until updateValues runs, so a draw before the first refresh takes the Fahrenheit
        // labels and, with rawValue still 0, draws no fill.
        this.dialType = "";
        this.colorHex = "";

        // The listener only keeps a reference here and reads this view's fields at touch time, so
        // it may be created before the fields below are set.
        ActionListener listener = new DialTouchListener(this, context, width, height);
        setOnTouchListener(listener);

        this.data = data;
        // textSize is the width, so the label text is width/6 tall.
        this.textSize = width;
        this.colorHex = colorHex;
        this.typeface = typeface;
        // Example: width 140 and height 200 give strokeUnit 10, centerY 100, and centerX = radius
        // = 140 + 100 = 240, putting the circle's centre outside the view to the right.
        this.strokeUnit = width / 14f;
        this.centerY = height / 2f;
        this.centerX = this.textSize + this.centerY;
        this.radius = this.centerX;
        this.arcBounds = new RectF();
        this.paint = new Paint(Paint.ANTI_ALIAS_FLAG);

        this.textPath = new Path();
    }

    @Override
    public void setColorHex(String hex) {
        colorHex = hex;
        if (attached) invalidate();
    }

    @Override
    public void setTypeface(Typeface typeface) {
        this.typeface = typeface;
        if (attached) invalidate();
    }

    @Override
    public void reloadLabels() {
        updateValues();
        if (attached) invalidate();
    }

    @Override
    public void refresh() {
        updateValues();
        if (attached) invalidate();
    }

    public void updateValues() {
        rawValue = data.getTemperature();
        dialType = data.getTemperatureUnit();
        sweepValue = rawValue;
        if (sweepValue > 0f) {
            // Unit matching ignores case, so "c" also selects Celsius; there, 60 fills the whole
            // 70°, and 30 gives 35.
            if ("C".equalsIgnoreCase(dialType)) {
                valueSweep = (sweepValue * 70f) / 60f;
            } else {
                // The reading is truncated toward zero, converted, and scaled so that 120 spans
                // 70°: a converted 60 gives 35.
                valueSweep = ActionLauncher.convertTemperature((int) sweepValue)
                        * 70 / 120f;
            }
        }
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        attached = true;
        // One extra redraw 350 ms after attaching, posted to the calling thread's looper.
        new Handler().postDelayed(this::invalidate, 350L);
    }

    @Override
    public void onDetachedFromWindow() {
        // Cleared before super so that setters stop invalidating once teardown starts.
        attached = false;
        super.onDetachedFromWindow();
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        float lengthUpper;
        float lineEndY;

        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(strokeUnit / 4f);

        paint.setColor(Color.parseColor("#" + colorHex));

        // The outer outline sits at 90% of the radius and the inner at 5/6; with radius 240 these
        // are 216 and 200.
        tickRadius = this.radius - this.radius / 10f;
        arcBounds.set(centerX - tickRadius, centerY - tickRadius,
                centerX + tickRadius, centerY + tickRadius);

        canvas.drawArc(arcBounds, 145f, 70f, false, paint);

        tickRadius = this.radius - this.radius / 6f;
        arcBounds.set(centerX - tickRadius, centerY - tickRadius,
                centerX + tickRadius, centerY + tickRadius);
        canvas.drawArc(arcBounds, 145f, 70f, false, paint);

        // First tick line (at 145 degrees)
        angle = 2.5307274153917776;

        // The tick starts at the inner outline (tickRadius is still 5/6 radius) and reaches 21/20
        // of the radius, 252 for radius 240.
        lineStartX = (float) GeometryUtils.circleX(angle, tickRadius, (double) centerX);
        lineStartY = (float) GeometryUtils.circleY(angle, tickRadius, (double) centerY);
        lineEndX = (float) GeometryUtils.circleX(angle, this.radius + this.radius / 20f, (double) centerX);
        lineEndY = (float) GeometryUtils.circleY(angle, this.radius + this.radius / 20f, (double) centerY);
        canvas.drawLine(lineStartX, lineStartY, lineEndX, lineEndY, paint);

        // Second tick line (at 215 degrees)
        angle = 3.752457891787808;
        lineStartX = (float) GeometryUtils.circleX(angle, tickRadius, (double) centerX);
        lineStartY = (float) GeometryUtils.circleY(angle, tickRadius, (double) centerY);
        lineEndX = (float) GeometryUtils.circleX(angle, this.radius + this.radius / 20f, (double) centerX);
        lineEndY = (float) GeometryUtils.circleY(angle, this.radius + this.radius / 20f, (double) centerY);
        canvas.drawLine(lineStartX, lineStartY, lineEndX, lineEndY, paint);

        // ===== DRAW COLORED SEGMENT BACKGROUND =====
        paint.setStrokeWidth(strokeUnit * 3f);
        // The track is centred at 7/8 radius less half a strokeUnit. Radius 240 and strokeUnit 10
        // give 205, a band from 190 to 220 with the 30-pixel stroke.
        tickRadius = this.radius - this.radius / 8f - strokeUnit / 2f;
        arcBounds.set(centerX - tickRadius, centerY - tickRadius,
                centerX + tickRadius, centerY + tickRadius);

        // Light background arc (10% opacity)
        paint.setColor(Color.parseColor("#1A" + colorHex));
        // Starting at 215° and sweeping -70° covers the same 145°–215° band as the fill, drawn
        // counter-clockwise.
        canvas.drawArc(arcBounds, 145f + 70f, -70f, false, paint);

        // ===== DRAW FILLED SEGMENT (based on value) =====
        paint.setColor(Color.parseColor("#D9" + colorHex));
        // valueSweep is positive and sweeps clockwise from 145°: 30 °C gives 35°, filling up to
        // 180°.
        if (rawValue > 0f){
            if ("C".equalsIgnoreCase(dialType)) {
                // Celsius
                canvas.drawArc(arcBounds, 145f, valueSweep, false, paint);
            } else {
                // Fahrenheit
                canvas.drawArc(arcBounds, 145f, valueSweep, false, paint);
            }
        }

        // ===== DRAW TICK MARKS =====
        paint.setColor(Color.parseColor("#" + colorHex));
        paint.setStrokeWidth(strokeUnit / 4f);
        // A quarter of the 70° span, placing the inner ticks at 162.5°, 180° and 197.5°.
        tickStep = 17.5f;

        // Draw three tick marks
        tickRadius = this.radius - this.radius / 6f;
        // Inner ticks bridge the outlines, from 5/6 to 9/10 of the radius: 200 to 216 for radius
        // 240.
        angle = 162.5f * Math.PI / 180.0;
        lineStartX = (float) GeometryUtils.circleX(angle, tickRadius, (double) centerX);
        lineStartY = (float) GeometryUtils.circleY(angle, tickRadius, (double) centerY);
        lineEndX = (float) GeometryUtils.circleX(angle, this.radius - this.radius / 10f, (double) centerX);
        lineEndY = (float) GeometryUtils.circleY(angle, this.radius - this.radius / 10f, (double) centerY);
        canvas.drawLine(lineStartX, lineStartY, lineEndX, lineEndY, paint);

        angle = (tickStep * 2f + 145f) * Math.PI / 180.0;
        lineStartX = (float) GeometryUtils.circleX(angle, tickRadius, (double) centerX);
        lineStartY = (float) GeometryUtils.circleY(angle, tickRadius, (double) centerY);
        lineEndX = (float) GeometryUtils.circleX(angle, this.radius - this.radius / 10f, (double) centerX);
        lineEndY = (float) GeometryUtils.circleY(angle, this.radius - this.radius / 10f, (double) centerY);
        canvas.drawLine(lineStartX, lineStartY, lineEndX, lineEndY, paint);

        angle = (tickStep * 3f + 145f) * Math.PI / 180.0;
        lineStartX = (float) GeometryUtils.circleX(angle, tickRadius, (double) centerX);
        lineStartY = (float) GeometryUtils.circleY(angle, tickRadius, (double) centerY);
        lineEndX = (float) GeometryUtils.circleX(angle, this.radius - this.radius / 10f, (double) centerX);
        lineEndY = (float) GeometryUtils.circleY(angle, this.radius - this.radius / 10f, (double) centerY);
        canvas.drawLine(lineStartX, lineStartY, lineEndX, lineEndY, paint);


        // ===== DRAW TEXT LABELS =====
        paint.setStrokeWidth(strokeUnit / 4f);
        paint.setStyle(Paint.Style.STROKE);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(textSize / 6f);
        paint.setTypeface(typeface);
        paint.setColor(Color.WHITE);

        // Labels ride 14/15 of the radius, 224 for radius 240, just outside the outer outline.
        lengthUpper = this.radius - this.radius / 15f;
        arcBounds.set(centerX - lengthUpper, centerY - lengthUpper,
                centerX + lengthUpper, centerY + lengthUpper);

        textPath.reset();
        textPath.addArc(arcBounds, 145f, 70f);

        // FILL draws the glyphs solid; the STROKE set above is overridden before any text is
        // drawn.
        paint.setStyle(Paint.Style.FILL);

        if ("C".equalsIgnoreCase(dialType)) {
            // Celsius labels: 0, 15, 30, 45, 60
            textPath.reset();
            // Each label is centred on its own 5° arc: "0" at 142.5°, and "15" at 163°, beside the
            // tick at 162.5°.
            textPath.addArc(arcBounds, 145f - 5f, 5f);
            canvas.drawTextOnPath("0", textPath, 0, 0, paint);

            textPath.reset();
            textPath.addArc(arcBounds, 145f - 2f + tickStep, 5f);
            canvas.drawTextOnPath("15", textPath, 0, 0, paint);

            textPath.reset();
            textPath.addArc(arcBounds, 145f - 2f + tickStep * 2, 5f);
            canvas.drawTextOnPath("30", textPath, 0, 0, paint);

            textPath.reset();
            textPath.addArc(arcBounds, 145f - 2f + tickStep * 3, 5f);
            canvas.drawTextOnPath("45", textPath, 0, 0, paint);

            textPath.reset();
            // This arc starts 1° past the span's end, centring "60" at 218.5°.
            textPath.addArc(arcBounds, 145f + 1f + tickStep * 4, 5f);
            canvas.drawTextOnPath("60", textPath, 0, 0, paint);
        } else {
            // Fahrenheit labels: 0, 30, 60, 90, 120
            textPath.reset();
            textPath.addArc(arcBounds, 145f - 5f, 5f);
            canvas.drawTextOnPath("0", textPath, 0, 0, paint);

            textPath.reset();
            textPath.addArc(arcBounds, 145f - 2f + tickStep, 5f);
            canvas.drawTextOnPath("30", textPath, 0, 0, paint);

            textPath.reset();
            textPath.addArc(arcBounds, 145f - 2f + tickStep * 2, 5f);
            canvas.drawTextOnPath("60", textPath, 0, 0, paint);

            textPath.reset();
            textPath.addArc(arcBounds, 145f - 2f + tickStep * 3, 5f);
            canvas.drawTextOnPath("90", textPath, 0, 0, paint);

            textPath.reset();
            // A wider 8° arc centres "120" at 220°.
            textPath.addArc(arcBounds, 145f + 1f + tickStep * 4, 8f);
            canvas.drawTextOnPath("120", textPath, 0, 0, paint);
        }

    }

}
