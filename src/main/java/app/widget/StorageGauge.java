/*
 * Draws a storage gauge as concentric arcs around a centre on the view's left edge (x = 0, y =
 * centerY), with curved labels, tick marks and two translucent sweeps for free and used space.
 * refreshStorageStats queries StatFs on external storage, stores total, available and used bytes,
 * and turns them into sweep angles and label strings. onDraw only reads those values, so
 * refreshStorageStats has to run before a draw for the gauge to show data. Radius, centerY,
 * strokeUnit, the paints, path, bounds, labels and colour are assigned from outside, and
 * attachment posts a DelayedRefresh with the code 22 to run after 350 ms.
 */
package app.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.os.Environment;
import android.os.Handler;
import android.os.StatFs;
import android.widget.RelativeLayout;

import java.io.File;

import core.ActionLauncher;
import geometry.GeometryUtils;
import drawing.PaintUtils;

public final class StorageGauge extends RelativeLayout implements LiveWidget{
    public double angle; 
    public boolean attached; 
    public float centerY; 
    public float endX; 
    public float onePercent; 
    public float radius; 
    public float touchX; 
    public float startX; 
    public float startY; 
    public RectF bounds; 
    public String colorHex; 
    public Context context; 

    public static final int ZERO = 0; 
    public long totalBytes; 
    public long availBytes;
    public long usedBytes; 
    public Paint strokePaint; 
    public Path arcPath; 
    public float strokeUnit; 
    public String usedText; 
    public String freeText; 
    public float tickRadius; 
    public int tickStep; 
    public Paint textPaint; 
    public String totalLabel; 
    public String usedLabel; 
    public float usedSweep; 
    public float freeSweep; 
    public Typeface typeface; 

    public StorageGauge(Context context) {
        super(context);
    }
 
    public final void refreshStorageStats() {
        boolean isMounted = Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED); 
        long availableBytes = 0L;
        long total;
        if (isMounted) {
            // fallback value when the storage cannot be queried
            total = 3L;
            try {
                File externalStorageDirectory = Environment.getExternalStorageDirectory();
                // If StatFs throws IllegalArgumentException for the path, the catch keeps the
                // fallback value 3; the free-space query below works the same way.
                StatFs fs = new StatFs(externalStorageDirectory.getPath());
                long blockSize = fs.getBlockSize();
                // getBlockCount is an int and blockSize a long, so the product is computed in long
                // and does not wrap for large volumes.
                total = fs.getBlockCount() * blockSize;
            } catch (IllegalArgumentException e) {}
        } else {
            // When storage is not mounted, total and available are both 0, so used and onePercent
            // are 0. Each sweep is then 0/0, which is NaN in float arithmetic.
            total = 0L;
        }
        this.totalBytes = total;
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            availableBytes = 3L;
            try {
                File externalStorageDirectory = Environment.getExternalStorageDirectory();
                StatFs fs = new StatFs(externalStorageDirectory.getPath());
                // getBlockSize is cast to long before the multiply, so the product is evaluated in
                // long.
                availableBytes = (long) fs.getBlockSize() * fs.getAvailableBlocks();
            } catch (IllegalArgumentException e) {}
        }
        this.availBytes = availableBytes;
        this.usedBytes = totalBytes - availBytes; 
        // Bytes are converted to GiB by dividing by 1024^3; 64 GiB gives totalGb 64 and onePercent
        // 0.64.
        float totalGb = (float) (totalBytes / Math.pow((double) 1024, 3));
        onePercent = totalGb / 100; 
 
        // Percent used times 0.85, as for the free sweep below: 48 of 64 GiB is a 63.75-degree sweep.
        usedSweep = ((float) (usedBytes / Math.pow(1024, 3))
                / onePercent) 
                * (0.85f); 
        // When both queries succeed, used plus free sweep comes to 85 degrees, the span of the
        // reference arcs in onDraw.
        freeSweep = ((float) (availBytes / Math.pow(1024, 3))
                / onePercent)
                * (0.85f); 
        // usedText pairs totalLabel with the total size, and freeText pairs usedLabel with the
        // used size. onDraw places freeText on the outer path and usedText on the inner one.
        usedText = totalLabel + " : " 
                + ActionLauncher.formatSize(this.totalBytes); 
        freeText = usedLabel + " : " 
                + ActionLauncher.formatSize(this.usedBytes); 
    }

    @Override 
    public final void onAttachedToWindow() {
        super.onAttachedToWindow();
        attached = true; 
        new Handler().postDelayed(new DelayedRefresh(this, 22), 350L);
    }

    @Override 
    public final void onDetachedFromWindow() {
        attached = false; 
        super.onDetachedFromWindow();
    }

    @Override
    public final void onDraw(Canvas canvas){
        super.onDraw(canvas);
        // Text height is 3*strokeUnit. With radius 200 and strokeUnit 4 this is 12 pixels, and the
        // same two numbers are used in the examples below.
        textPaint.setTextSize(3 * strokeUnit); 
        textPaint.setTypeface(typeface); 
        textPaint.setStyle(Paint.Style.FILL); 
        textPaint.setColor(Color.WHITE); 
        textPaint.setTextAlign(Paint.Align.CENTER); 
        strokePaint.setStyle(Paint.Style.STROKE); 
        strokePaint.setStrokeWidth(strokeUnit / 4); 
        PaintUtils.applyColor(new StringBuilder("#"), colorHex, strokePaint); 
        
        // Outer reference arc radius is 1.75*radius - 2*strokeUnit = 342. The arc starts at 15
        // degrees (below the horizontal, as canvas angles run clockwise) and sweeps 85 degrees
        // counter-clockwise to -70.
        tickRadius = radius * 2
                - (radius / 4)
                - 2 * strokeUnit; 
        bounds.set(ZERO - tickRadius, centerY
                - tickRadius, ZERO + tickRadius, centerY
                + tickRadius); 
        canvas.drawArc(bounds, 15, -85, false, strokePaint); 
 
        arcPath.reset(); 
        // Outer label path radius is 1.75*radius + strokeUnit = 354. The path is added from -70
        // with a positive 85-degree sweep, so the text runs clockwise from top to bottom, just
        // outside the arc above.
        float textRadius = radius * 2
                - (radius / 4)
                + strokeUnit; 
        bounds.set(ZERO - textRadius, centerY
                - textRadius, ZERO + textRadius, centerY
                + textRadius); 
        arcPath.addArc(bounds, -70f, 85f); 
        canvas.drawTextOnPath(freeText, arcPath, 0, 0, textPaint); 
 
        arcPath.reset(); 
        // Inner label radius is 1.5*radius - radius/8 - 7*strokeUnit = 300 - 25 - 28 = 247.
        textRadius = radius
                * 3
                / 2
                - (radius / 8)
                - 7 * strokeUnit; 
        bounds.set(ZERO - textRadius, centerY
                - textRadius, ZERO + textRadius, centerY
                + textRadius); 
        
        arcPath.addArc(bounds, -70f, 85f); 
        canvas.drawTextOnPath(usedText, arcPath, 0, 0, textPaint); 
 
        // Second reference arc sits at 1.5*radius = 300, and tickRadius keeps this value for both
        // tick loops.
        tickRadius = radius * 3 / 2; 
        bounds.set(ZERO - tickRadius, centerY
                - tickRadius, ZERO + tickRadius, centerY
                + tickRadius); 
        canvas.drawArc(bounds, 15, -85, false, strokePaint); 
        // 15 degrees in radians
        angle = 0.2617993877991494; 
        // Two end lines are drawn at 15 and -70 degrees, the ends of the reference arcs. Each runs
        // from radius*9/8 = 225 out to 342, crossing the 300 arc.
        startX = (float) GeometryUtils.circleX(
                0.2617993877991494,
                radius
                        + radius / 8, ZERO); 
        startY = (float) GeometryUtils.circleY(
                angle,
                radius
                        + radius / 8, centerY); 
        endX = (float) GeometryUtils.circleX(
                angle, radius
                        * 2
                        - (radius / 4)
                        - 2 * strokeUnit, ZERO); 
        float lineEndY = (float) GeometryUtils.circleY(
                angle, radius * 2
                        - (radius / 4)
                        - 2 * strokeUnit, centerY); 
        canvas.drawLine(startX, startY, endX, lineEndY, strokePaint); 
        // -70 degrees in radians
        angle = -1.2217304763960306; 
        startX = (float) GeometryUtils.circleX(
                -1.2217304763960306, radius + radius
                        / 8, ZERO); 
        startY = (float) GeometryUtils.circleY(
                angle,
                radius
                        + radius / 8, centerY); 
        endX = (float) GeometryUtils.circleX(
                angle, radius
                        * 2
                        - (radius / 4)
                        - 2 * strokeUnit, ZERO); 
        lineEndY = (float) GeometryUtils.circleY(
                angle, radius * 2
                        - (radius / 4)
                        - 2 * strokeUnit, centerY); 
        canvas.drawLine(startX, startY, endX, lineEndY, strokePaint); 
 
        tickStep = 12; 
        // Major ticks fall every 12 degrees at 302, 314, 326, 338, 350 and 362; the bound 363
        // stops the loop before 374. Each tick is drawn inward from 300 to radius*6/5 = 240, and
        // 362 lands 2 degrees below the horizontal.
        for (int degrees = 302; degrees <= 375 - tickStep; degrees += tickStep) {
            angle = (degrees * Math.PI) / 180; 
            float tickStartX = (float) GeometryUtils.circleX(angle, tickRadius,
                    ZERO); 
            startX = tickStartX; 
            float tickStartY = (float) GeometryUtils.circleY(angle, tickRadius, 
                    centerY); 
            startY = tickStartY; 
            float tickEndX = (float) GeometryUtils.circleX(angle, radius
                    + radius / 5, ZERO); 
            endX = tickEndX; 
            float tickEndY = (float) GeometryUtils.circleY(angle, radius
                    + radius / 5, 
                    centerY); 
            canvas.drawLine(tickStartX,
                    tickStartY, tickEndX,
                    tickEndY, strokePaint); 
        }
        tickStep = 3; 
        // Minor ticks fall every 3 degrees from 290 (-70) to 371 (11 degrees), 28 in all. They run
        // inward from 300 to radius*4/3, about 266.7, so they are shorter than the major ticks.
        for (int i = 290; i <= 375 - tickStep; i += tickStep) {
            angle = (i * Math.PI) / 180; 
            float tickStartX = (float) GeometryUtils.circleX(angle, tickRadius,
                    ZERO); 
            startX = tickStartX; 
            float tickStartY = (float) GeometryUtils.circleY(angle, tickRadius, 
                    centerY); 
            startY = tickStartY; 
            float tickEndX = (float) GeometryUtils.circleX(angle, radius
                    + radius / 3, ZERO); 
            endX = tickEndX; 
            float tickEndY = (float) GeometryUtils.circleY(angle, radius
                    + radius / 3, 
                    centerY); 
            canvas.drawLine(tickStartX,
                    tickStartY, tickEndX,
                    tickEndY, strokePaint); 
        }
        strokePaint.setStrokeWidth(strokeUnit / 4
                + GeometryUtils.scaledSum(strokeUnit, 3.0F, 2.0F, strokeUnit)); 
        // Sweep band radius is 1.5*radius + radius/13, about 315.4 for radius 200.
        tickRadius = radius * 3 / 2 + radius / 13; 
        bounds.set(ZERO - tickRadius, centerY
                - tickRadius, ZERO + tickRadius, centerY
                + tickRadius); 
        // The free sweep is drawn first with prefix "#D9", then the used sweep over it with "#4D".
        // Both start at 15 degrees and run counter-clockwise, so the used arc covers the first
        // part of the free arc. As hex alpha bytes these prefixes read as about 85% and 30%
        // opacity.
        PaintUtils.applyColor(new StringBuilder("#D9"), colorHex, strokePaint); 
        canvas.drawArc(bounds, 15, -freeSweep, false, strokePaint); 
        PaintUtils.applyColor(new StringBuilder("#4D"), colorHex, strokePaint); 
        canvas.drawArc(bounds, 15, -usedSweep, false, strokePaint); 
    }
}
