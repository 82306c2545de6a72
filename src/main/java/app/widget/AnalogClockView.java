/*
 * Draws an analog clock whose hour, minute and second hands are recomputed from the current time
 * on every draw, plus a dashed arc that sweeps with the seconds. When attached, the view creates a
 * Handler and runs a kind-18 DelayedRefresh, which invalidates the view and reposts itself near
 * each whole second until onDetachedFromWindow sets detached. Each onDraw gets three angles from
 * getSecondsInDegree, which writes them into angleBuffer. It then draws every hand as a long
 * segment from the center plus a short tail on the opposite side. setColor stores the hex string
 * that onDraw passes to PaintUtils for the center dot, rings and arc.
 */
package app.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.os.Handler;
import android.widget.RelativeLayout;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import drawing.PaintUtils;
import theme.ThemedView;
import geometry.GeometryUtils;
import geometry.MathUtils;

/** Tile-sized analog-clock widget. */
public final class AnalogClockView extends RelativeLayout implements ThemedView {
	public int viewWidth;
	public int viewHeight;
	public int centerX;
	public int centerY;
	public int radius;
    public String color;
	public float[] angles;
	public float[] angleBuffer;
	public Paint tickPaint;
	public Paint minutePaint;
	public Paint hourPaint;
	public Paint secondPaint;
	public Paint facePaint;
	public Handler handler;
	public DelayedRefresh tickRunnable;
	public int tickSize;
	public int padding;
    public boolean detached;
    public boolean attached;
	public SimpleDateFormat secondFormat;
	public SimpleDateFormat minuteFormat;
	public SimpleDateFormat hourFormat;
	public Date now;
	public int seconds;
	public int minutes;
	public float startX;
	public float startY;
	public double angleRad;
	public float endX;
    public RectF arcBounds;
    public DashPathEffect dashEffect;
    public float touchX;

	public AnalogClockView(Context context) {
		super(context);
    }

	/* ---- time angle calculation --------------------------------------- */

	/** Returns the second, minute and hour hand angles in degrees. */
	private float[] getSecondsInDegree() {
		// Reads the clock afresh on every call, so the hands show the time at the moment of
		// drawing, not at the last tick.
		this.now = Calendar.getInstance().getTime();
		float[] out = this.angleBuffer;
		// Clearing first means that if any formatter is null, all three angles are 0 and every
		// hand points to 12 o'clock.
		out[0] = 0.0F;
		out[1] = 0.0F;
		out[2] = 0.0F;
		if (this.secondFormat == null || this.minuteFormat == null || this.hourFormat == null) {
			return out;
		}
		this.seconds = Integer.parseInt(this.secondFormat.format(this.now));
		this.minutes = Integer.parseInt(this.minuteFormat.format(this.now));
		int hours = Integer.parseInt(this.hourFormat.format(this.now));
		int s = this.seconds;
		int m = this.minutes;
		// Each second or minute is 6 degrees and each hour 30, and each slower hand also advances
		// by its finer unit. At 3:15:30 the second hand is 180, the minute hand 30 * 0.1 + 15 * 6
		// = 93 and the hour hand 15 * 0.5 + 3 * 30 = 97.5. An hour value of 15 gives 457.5, only a
		// whole turn more.
		out[0] = (float) (s * 6);
		out[1] = (float) s * 0.1F + (float) (m * 6);
		out[2] = (float) m * 0.5F + (float) (hours * 30);
		return out;
	}

	/* ---- public setters ------------------------------------------------ */

	@Override
	public final void setColor(String hex) {
        this.color = hex;
        if (this.attached) {
			this.invalidate();
		}
	}

    @Override
    public final void setTypeface(Typeface typeface) {}

    @Override
    public final void refresh() {}

	/* ---- lifecycle ---------------------------------------------------- */

    @Override
    public final void onAttachedToWindow() {
        // Cleared before the tick starts, so the kind-18 run below keeps rescheduling after a
        // detach and reattach.
        this.detached = false;
        super.onAttachedToWindow();
        this.handler = new Handler();
        this.attached = true;
		this.tickRunnable = new DelayedRefresh(this, 18);
		// The first tick runs synchronously: it invalidates now and posts the next tick on the new
		// handler to land near the following whole second.
		this.tickRunnable.run();
	}

    @Override
    public final void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        this.attached = false;
        this.detached = true;
    }

	@Override
	public final void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		this.tickPaint.setColor(Color.TRANSPARENT);
		RectF arcRect;
		Paint colorPaint;
		float drawX;
		float endY;
		// The radius comes from the shorter side, in integer arithmetic: a 200 x 300 view with
		// tickSize 8 gives 200 / 2 - 8 / 2 = 96. It is recomputed here every frame, so the
		// insetRadius call further down never compounds across frames.
		if (this.viewWidth < this.viewHeight) {
			this.radius = this.viewWidth / 2 - this.tickSize / 2;
		} else {
			this.radius = this.viewHeight / 2 - this.tickSize / 2;
		}
		this.angles = this.getSecondsInDegree();
		canvas.drawCircle(this.centerX, this.centerY, this.radius - this.tickSize - this.tickSize / 2.0F, this.tickPaint);
		canvas.drawCircle((float) this.centerX, (float) this.centerY, (float) this.tickSize, this.facePaint);
		// The hands turn from 12 o'clock, so their x takes the sine (circleY) and their y the
		// cosine (circleX) of the angle.
		// hour hand
		this.angleRad = (180.0F - this.angles[2]) * 3.141592653589793 / 180.0;
		this.startX = (float) this.centerX;
		this.startY = (float) this.centerY;
		// The hour hand is shortest, ending tickSize * 7 inside the radius; the minute and second
		// hands use 5 and 4, so they reach further out.
		this.endX = (float) GeometryUtils.circleY(this.angleRad, this.radius - this.tickSize * 7, this.centerX);
		endY = (float) GeometryUtils.circleX(this.angleRad, (double) (this.radius - this.tickSize * 7), (double) this.centerY);
		canvas.drawLine(this.startX, this.startY, this.endX, endY, this.hourPaint);
		// The tail subtracts sin and cos of the same angle, so it points opposite the hand. For an
		// angle of 0, angleRad is pi, endX stays at centerX and endY = centerY + radius / 5, below
		// the center. The division is integer, e.g. 96 / 5 = 19.
		this.angleRad = (180.0F - this.angles[2]) * 3.141592653589793 / 180.0;
		this.endX = (float) ((double) this.centerX - Math.sin(this.angleRad) * (double) (this.radius / 5));
		endY = (float) ((double) this.centerY - Math.cos(this.angleRad) * (double) (this.radius / 5));
		canvas.drawLine(this.startX, this.startY, this.endX, endY, this.hourPaint);
		// minute hand
		this.angleRad = (180.0F - this.angles[1]) * 3.141592653589793 / 180.0;
		this.endX = (float) GeometryUtils.circleY(this.angleRad, this.radius - this.tickSize * 5, (double) this.centerX);
		endY = (float) GeometryUtils.circleX(this.angleRad, (double) (this.radius - this.tickSize * 5), (double) this.centerY);
		canvas.drawLine(this.startX, this.startY, this.endX, endY, this.minutePaint);
		this.angleRad = (180.0F - this.angles[1]) * 3.141592653589793 / 180.0;
		this.endX = (float) ((double) this.centerX - Math.sin(this.angleRad) * (double) (this.radius / 7));
		endY = (float) ((double) this.centerY - Math.cos(this.angleRad) * (double) (this.radius / 7));
		canvas.drawLine(this.startX, this.startY, this.endX, endY, this.minutePaint);
		// second hand
		this.angleRad = (180.0F - this.angles[0]) * 3.141592653589793 / 180.0;
		this.endX = (float) GeometryUtils.circleY(this.angleRad, this.radius - this.tickSize * 4, (double) this.centerX);
		endY = (float) GeometryUtils.circleX(this.angleRad, (double) (this.radius - this.tickSize * 4), (double) this.centerY);
		canvas.drawLine(this.startX, this.startY, this.endX, endY, this.secondPaint);
		this.angleRad = (180.0F - this.angles[0]) * 3.141592653589793 / 180.0;
		this.endX = (float) ((double) this.centerX - Math.sin(this.angleRad) * (double) (this.radius / 6));
		endY = (float) ((double) this.centerY - Math.cos(this.angleRad) * (double) (this.radius / 6));
		canvas.drawLine(this.startX, this.startY, this.endX, endY, this.secondPaint);
        PaintUtils.applyColor(new StringBuilder("#"), this.color, this.tickPaint);
		canvas.drawCircle((float) this.centerX, (float) this.centerY, this.tickSize / 2.0F, this.tickPaint);
		Paint.Style style = Paint.Style.STROKE;
		this.tickPaint.setStyle(style);
		this.tickPaint.setStrokeWidth((float) this.tickSize / 4.0F);
		drawX = (float) this.centerX;
		canvas.drawCircle(drawX, (float) this.centerY, this.radius - this.tickSize * 3 / 2.0F, this.tickPaint);
		drawX = (float) this.centerX;
		canvas.drawCircle(drawX, (float) this.centerY, (float) (this.radius - this.tickSize * 3), this.tickPaint);
		this.tickPaint.setStrokeWidth(this.tickSize * 3 / 2.0F);
		this.radius = MathUtils.insetRadius(this.tickSize, 5, 2, this.radius);
		colorPaint = this.tickPaint;
        PaintUtils.applyColor(new StringBuilder("#80"), this.color, colorPaint);
		arcRect = this.arcBounds;
		// dashed arc showing the elapsed seconds
		arcRect.set(this.centerX - this.radius, this.centerY - this.radius, this.centerX + this.radius, this.centerY + this.radius);
		this.tickPaint.setPathEffect(this.dashEffect);
		// Canvas angles run clockwise from 3 o'clock, so a start of -90.5 begins just before 12.
		// The sweep equals the second hand's angle: 30 seconds sweeps 180 degrees, down to 6
		// o'clock.
		canvas.drawArc(this.arcBounds, -90.5F, this.angles[0], false, this.tickPaint);
		// reset also clears the dash path effect, so the next frame's circles are drawn solid; the
		// lines after it restore anti-aliasing, color, stroke width and stroke style.
		this.tickPaint.reset();
		this.tickPaint.setAntiAlias(true);
		colorPaint = this.tickPaint;
        PaintUtils.applyColor(new StringBuilder("#80"), this.color, colorPaint);
		this.tickPaint.setStrokeWidth(this.tickSize * 3 / 2.0F);
		this.tickPaint.setStyle(style);
	}
}
