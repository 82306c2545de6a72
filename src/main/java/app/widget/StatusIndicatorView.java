/*
 * Draws a fan of ring segments centred below the view's bottom edge, with connector lines closing
 * each inner and outer segment pair into a cell and one status icon centred in each of the four
 * cells. onDraw recomputes all geometry from width and height on every pass and leaves the results
 * in public fields. applyIconTints reads the Wi-Fi, Bluetooth, airplane-mode and mobile-data
 * states and tints or clears the matching icon, so it has to run before a redraw for the icons to
 * show the current state. The paint, bounds rectangle, drawables, size fields and colorCode are
 * all assigned from outside, since the constructor sets none of them.
 */
package app.widget;

import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.widget.RelativeLayout;

import core.ActionLauncher;
import geometry.GeometryUtils;
import drawing.PaintUtils;

public final class StatusIndicatorView extends RelativeLayout implements LiveWidget{

    /**
     * Scratch angle in radians for the geometry helpers; onDraw reassigns it before each read.
     */
    public double angle; 
    public boolean attached; 

    public float centerY; 
    public float startX; 
    public float startY; 
    public float endX; 
    public float touchX; 
    public float touchY; 

    public float height; 
    public Paint paint; 
    public Drawable bluetoothIcon; 
    public Drawable dataIcon; 
    public Drawable airplaneIcon; 
    public Drawable wifiIcon; 
    public float arcRadius; 
    public float ringRadius; 
    public float iconSize; 
    public float wifiX; 
    public float wifiY; 
    public float bluetoothX; 
    public float bluetoothY; 
    public float dataX; 
    public float dataY; 
    public float airplaneX; 
    public float airplaneY; 
    public RectF arcBounds; 

    public float centerX; 
    public String colorCode; 
    public static final int ZERO = 0; 
    public float strokeUnit; 
    public float width;

    public StatusIndicatorView(Context context) {
        super(context);
    }

    /**
     * Tints an icon while its state is on and clears the tint while it is off.
     */
    public final void applyIconTints() {
        // Each status gets the same treatment: a colour filter built from "#" plus colorCode in
        // SRC_ATOP mode keeps the icon's own alpha outline and repaints its visible pixels in that
        // colour, while clearing the filter restores the drawable's own colours.
        if (ActionLauncher.isWifiOn()) {
            wifiIcon.setColorFilter(PaintUtils.parseHex(new StringBuilder("#"), 
                    colorCode), PorterDuff.Mode.SRC_ATOP); 
        }
        else wifiIcon.clearColorFilter();
        // getDefaultAdapter returns null on a device without Bluetooth, and the null check then
        // treats Bluetooth as off instead of throwing.
        BluetoothAdapter defaultAdapter = BluetoothAdapter
                .getDefaultAdapter(); 
        if (defaultAdapter != null && defaultAdapter.isEnabled()) {
            bluetoothIcon.setColorFilter(
                    PaintUtils.parseHex(new StringBuilder("#"),
                            colorCode),
                    PorterDuff.Mode.SRC_ATOP); 
        }
        else bluetoothIcon.clearColorFilter();
        if (ActionLauncher.isAirplaneModeOn()) {
            airplaneIcon.setColorFilter(PaintUtils.parseHex(new StringBuilder("#"),
                    colorCode),
                    PorterDuff.Mode.SRC_ATOP); 
        }
        else airplaneIcon.clearColorFilter();
        if (ActionLauncher.isDataOn()) 
        {
            dataIcon.setColorFilter(PaintUtils.parseHex(new StringBuilder("#"),
                    colorCode),
                    PorterDuff.Mode.SRC_ATOP); 
        }
        else dataIcon.clearColorFilter();
    }

    /**
     * heightWidth is half the icon's side. The bounds form a square of side 2*heightWidth centred
     * on (x, y) after x and y are truncated to int, so x = 100.7, y = 50 and heightWidth = 10 give
     * (90, 40, 110, 60). A null drawable draws nothing.
     */
    public final void drawIcon(Canvas canvas, float x, float y, int heightWidth,
            Drawable drawable) {
        paint.setStyle(Paint.Style.STROKE); 
        paint.setStrokeWidth(strokeUnit / 8); 
        if (drawable != null) {
            drawable.setBounds((int) x - heightWidth,
                    (int) y - heightWidth, (int) x + heightWidth,
                    (int) y + heightWidth); 
            drawable.draw(canvas);
        }
    }

    @Override
    public final void onAttachedToWindow() {
        super.onAttachedToWindow();
        attached = true; 
        // A DelayedRefresh carrying this view and the code 23 is posted on a Handler bound to the
        // calling thread's looper, to run 350 ms after attachment.
        new Handler().postDelayed(new DelayedRefresh(this, 23), 350L);
    }

    @Override
    public final void onDetachedFromWindow() {
        attached = false; 
        super.onDetachedFromWindow();
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float width = this.width; 
        float height = this.height; 
        String colorCode = this.colorCode; 
         
        // Worked through with width 600: strokeUnit = 600/120 = 5 and centerX = 300. centerY =
        // height*4/3 puts the shared centre a third of the height below the bottom edge, so only
        // the upper part of each circle falls inside the view.
        strokeUnit = (width / 60) / 2; 
        centerX = width / 2; 
        centerY = height + (height / 3); 
        // 2*width/3/2 is width/3 in float arithmetic, so ringRadius is 200 for width 600.
        ringRadius = 2 * width / 3 / 2; 
        paint.setStrokeWidth(strokeUnit / 3); 
        PaintUtils.setHexColor("#", colorCode, paint); 
        paint.setStyle(Paint.Style.STROKE); 
        // Inner ring radius is ringRadius*7/6, about 233.3 at width 600.
        arcRadius = ringRadius
                + (ringRadius / 6); 
        arcBounds.set(centerX - arcRadius, centerY - arcRadius,
                centerX + arcRadius, centerY + arcRadius); 
        // Canvas angles are degrees measured clockwise from the positive x axis. These four
        // 26-degree segments therefore cover 242-268, 212-238, 272-298 and 302-328, which is
        // symmetric about 270 (straight up) with 4-degree gaps between them.
        canvas.drawArc(arcBounds, 268, -26, false, paint); 
        canvas.drawArc(arcBounds, 238, -26, false, paint); 
        canvas.drawArc(arcBounds, 272, 26, false, paint); 
        canvas.drawArc(arcBounds, 302, 26, false, paint); 
 
        // Outer ring radius is 1.75*ringRadius, 350 at width 600, and the same four segments are
        // repeated at this radius.
        arcRadius = 2 * ringRadius
                - (ringRadius / 4); 
        arcBounds.set(centerX - arcRadius, centerY - arcRadius,
                centerX + arcRadius, centerY + arcRadius); 
        canvas.drawArc(arcBounds, 268, -26, false, paint); 
        canvas.drawArc(arcBounds, 238, -26, false, paint); 
        canvas.drawArc(arcBounds, 272, 26, false, paint); 
        canvas.drawArc(arcBounds, 302, 26, false, paint); 
 
        // connectors at the ends of the arc segments, angles in radians
        angle = 4.677482395344803; 
        // The eight angles below are the eight segment ends in radians: 268, 242, 238, 212, 272,
        // 298, 302 and 328 degrees. Each line runs from the outer ring (arcRadius still holds
        // 1.75*ringRadius) to ringRadius*7/6 on the inner ring, so every segment pair is closed
        // into a cell.
        startX = (float) GeometryUtils.circleX(
                4.677482395344803, arcRadius, centerX); 
        startY = (float) GeometryUtils.circleY(
                angle, arcRadius, centerY); 
        endX = (float) GeometryUtils.circleX(
                angle, ringRadius
                        + (ringRadius / 6), centerX); 
        float lineEndY = (float) GeometryUtils.circleY(
                angle, ringRadius
                        + (ringRadius / 6), centerY); 
        // Endpoints are truncated to int, so each connector snaps to whole-pixel coordinates.
        canvas.drawLine((int) startX,
                (int) startY, (int) endX,
                (int) lineEndY, paint); 
 
        angle = 4.223696789826278; 
        startX = (float) GeometryUtils.circleX(
                4.223696789826278, arcRadius, centerX); 
        startY = (float) GeometryUtils.circleY(
                angle, arcRadius, centerY); 
        endX = (float) GeometryUtils.circleX(
                angle, ringRadius
                        + (ringRadius / 6), centerX); 
        lineEndY = (float) GeometryUtils.circleY(
                angle, ringRadius
                        + (ringRadius / 6), centerY); 
        canvas.drawLine((int) startX,
                (int) startY, (int) endX,
                (int) lineEndY, paint); 
 
        angle = 4.153883619746504;
        startX = (float) GeometryUtils.circleX(
                4.153883619746504, arcRadius, 
                centerX); 
        startY = (float) GeometryUtils.circleY(
                angle, arcRadius, 
                centerY); 
        endX = (float) GeometryUtils.circleX(
                angle, ringRadius
                        + (ringRadius / 6), centerX); 
        lineEndY = (float) GeometryUtils.circleY(
                angle, ringRadius
                        + (ringRadius / 6), centerY); 
        canvas.drawLine((int) startX, (int) startY, (int) endX, (int) lineEndY, paint); 
 
        angle = 3.7000980142279785;
        startX = (float) GeometryUtils.circleX(
                3.7000980142279785, arcRadius, centerX); 
        startY = (float) GeometryUtils.circleY(
                angle, arcRadius, centerY); 
        endX = (float) GeometryUtils.circleX(
                angle, ringRadius
                        + (ringRadius / 6), centerX); 
        lineEndY = (float) GeometryUtils.circleY(
                angle, ringRadius
                        + (ringRadius / 6), centerY); 
        canvas.drawLine((int) startX, (int) startY, (int) endX, (int) lineEndY, paint); 
 
        angle = 4.747295565424577;
        startX = (float) GeometryUtils.circleX(
                4.747295565424577, arcRadius, 
                centerX); 
        startY = (float) GeometryUtils.circleY(
                angle, arcRadius, centerY); 
        endX = (float) GeometryUtils.circleX(
                angle, ringRadius
                        + (ringRadius / 6), centerX); 
        lineEndY = (float) GeometryUtils.circleY(
                angle, ringRadius
                        + (ringRadius / 6), centerY); 
        canvas.drawLine((int) startX, (int) startY, (int) endX, (int) lineEndY, paint); 
 
        angle = 5.201081170943102;
        startX = (float) GeometryUtils.circleX(
                5.201081170943102, arcRadius, 
                centerX); 
        startY = (float) GeometryUtils.circleY(
                angle, arcRadius, centerY); 
        endX = (float) GeometryUtils.circleX(
                angle, ringRadius
                        + (ringRadius / 6), centerX); 
        lineEndY = (float) GeometryUtils.circleY(
                angle, ringRadius
                        + (ringRadius / 6), centerY); 
        canvas.drawLine((int) startX, (int) startY, (int) endX, (int) lineEndY, paint); 
 
        angle = 5.270894341022875;
        startX = (float) GeometryUtils.circleX(
                5.270894341022875, arcRadius, 
                centerX); 
        startY = (float) GeometryUtils.circleY(
                angle, arcRadius, centerY); 
        endX = (float) GeometryUtils.circleX(
                angle, ringRadius
                        + (ringRadius / 6), centerX); 
        lineEndY = (float) GeometryUtils.circleY(
                angle, ringRadius
                        + (ringRadius / 6), centerY); 
        canvas.drawLine((int) startX, (int) startY, (int) endX, (int) lineEndY, paint); 
 
        angle = 5.7246799465414;
        startX = (float) GeometryUtils.circleX(
                5.7246799465414, arcRadius, 
                centerX); 
        startY = (float) GeometryUtils.circleY(
                angle, arcRadius, centerY); 
        endX = (float) GeometryUtils.circleX(
                angle, ringRadius
                        + (ringRadius / 6), centerX); 
        lineEndY = (float) GeometryUtils.circleY(
                angle, ringRadius
                        + (ringRadius / 6), centerY); 
        canvas.drawLine((int) startX, (int) startY, (int) endX, (int) lineEndY, paint); 
 
        // The band uses "#80" in place of "#" before colorCode, which reads as an alpha byte of
        // 0x80 (roughly half opacity) when colorCode holds six hex digits.
        PaintUtils.setHexColor("#80", colorCode, paint); 
        paint.setStyle(Paint.Style.STROKE); 
        // Stroke width is width/6 + 4*strokeUnit, which is 100 + 20 = 120 at width 600.
        paint.setStrokeWidth(width / 3 / 2
                + 4 * strokeUnit); 
        // Band radius is 1.45*ringRadius = 290, so the 120-pixel stroke spans 230 to 350 and fills
        // the space between the inner and outer rings.
        arcRadius = 3
                * ringRadius
                / 2
                - (ringRadius / 20); 
        arcBounds.set(centerX - arcRadius, centerY - arcRadius,
                centerX + arcRadius, centerY + arcRadius); 
        canvas.drawArc(arcBounds, 268, -26, false, paint); 
        canvas.drawArc(arcBounds, 238, -26, false, paint); 
        canvas.drawArc(arcBounds, 272, 26, false, paint); 
        canvas.drawArc(arcBounds, 302, 26, false, paint); 
 
        // Icons sit on the band's radius at 225, 255, 285 and 315 degrees (here in radians), the
        // midpoints of the four segments.
        angle = 3.9269908169872414; 
        wifiX = (float) GeometryUtils.circleX(3.9269908169872414,
                arcRadius, centerX); 
        wifiY = (float) GeometryUtils.circleY(
                angle, arcRadius, 
                centerY); 
        // iconSize is the half-side passed to drawIcon, so each icon box is width/5 across. That
        // is 120 at width 600, matching the band's stroke width.
        iconSize = width / 10; 
        drawIcon(canvas, wifiX, wifiY,
                (int) iconSize, wifiIcon); 
        angle = 4.4505895925855405; 
        bluetoothX = (float) GeometryUtils.circleX(
                4.4505895925855405, arcRadius, 
                centerX); 
        bluetoothY = (float) GeometryUtils.circleY(
                angle, arcRadius, 
                centerY); 
        drawIcon(canvas, bluetoothX, bluetoothY,
                (int) iconSize, bluetoothIcon); 
        angle = 4.97418836818384; 
        dataX = (float) GeometryUtils.circleX(
                4.97418836818384, arcRadius,
                centerX); 
        dataY = (float) GeometryUtils.circleY(
                angle, arcRadius, 
                centerY); 
        drawIcon(canvas, dataX, dataY,
                (int) iconSize, dataIcon); 
        angle = 5.497787143782138; 
        airplaneX = (float) GeometryUtils.circleX(
                5.497787143782138, arcRadius, 
                centerX); 
        airplaneY = (float) GeometryUtils.circleY(
                angle, arcRadius, 
                centerY); 
        drawIcon(canvas, airplaneX, airplaneY,
                (int) iconSize, airplaneIcon); 
    }

}
