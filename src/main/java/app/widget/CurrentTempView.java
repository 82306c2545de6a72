/*
 * Shows the stored temperature as one line of text centred on a horizontal path. updateTemperature
 * reads the value and unit from Preferences and builds temperatureText. refresh and reloadLabels
 * both call it and redraw only while attached. Attaching posts a DelayedRefresh after 350 ms.
 * Touches go to a TileActions listener built with the same size and height.
 */
package app.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Typeface;
import android.os.Handler;
import android.widget.RelativeLayout;

import core.ActionLauncher;
import core.Preferences;
import style.StyleableWidget;
import widget.TileActions;

/**
 * Draws the temperature text centred along a horizontal line through the view's middle, and
 * redraws only while attached.
 */
public final class CurrentTempView extends RelativeLayout implements StyleableWidget {
    public static final int DEFAULT_VALUE = 0;

    /**
     * Set in onAttachedToWindow and cleared in onDetachedFromWindow. It gates every invalidate in
     * this class.
     */
    public boolean attached = false;
    public int temperature, unitWidth, width;
    public final Preferences preferences;
    public Paint paint;
    public Path path;
    public float touchX;
    public Typeface typeface;
    /**
     * Empty until updateTemperature runs, so any draw before the first refresh shows no text.
     */
    public String temperatureText = "";
    public String unit = "";

    @Override
    public final void setColorHex(String colorCode) {
        // The colour is ignored, because onDraw always paints white; this only triggers a redraw.
        if (attached) {
            invalidate();
        }
    }

    @Override
    public final void setTypeface(Typeface typeface) {
        this.typeface = typeface;
        if (attached) {
            invalidate();
        }
    }

    public CurrentTempView(int size, int height, Context context, Typeface typeface, Preferences preferences) {
        super(context);
        this.preferences = preferences;
        // With size and height both zero, paint and path stay null and only the touch listener is
        // set, so the view must not be drawn in that state.
        if (size != DEFAULT_VALUE || height != DEFAULT_VALUE) {
            this.width = size;
            // Integer division: size 300 gives 5, and any size below 60 gives 0.
            this.unitWidth = size / 60;
            // The path spans the full width at half the height. With centred alignment, the text
            // centres on x = size / 2.
            this.typeface = typeface;
            this.paint = new Paint(Paint.ANTI_ALIAS_FLAG);
            this.path = new Path();
            this.path.moveTo(0.0f, height / 2.0f);
            this.path.lineTo(size, height / 2.0f);
        }

        // Set in every case, including the zero-size one, with TileActions given the same size and
        // height.
        setOnTouchListener(new TileActions(this, context, size, height, 8));
    }

    @Override
    public final void reloadLabels() {
        updateTemperature();
        if (attached) {
            invalidate();
        }
    }

    @Override
    public final void refresh() {
        updateTemperature();
        if (attached) {
            invalidate();
        }
    }

    public final void updateTemperature() {
        // Read fresh on each call, so a refresh picks up values changed in the settings.
        this.temperature = preferences.getTemperature();
        this.unit = this.preferences.getTemperatureUnit();
        // Celsius is shown as stored, any other unit is converted first
        if ("C".equalsIgnoreCase(this.unit)) {
            // Only "C" in either case takes this branch, so 21 with unit "c" shows as "21°c".
            this.temperatureText = this.temperature + "°" + this.unit;
        } else {
            this.temperatureText = ActionLauncher.convertTemperature(this.temperature) + "°" + this.unit;
        }
    }

    @Override
    public final void onAttachedToWindow() {
        super.onAttachedToWindow();
        this.attached = true;
        // Each attach posts another DelayedRefresh carrying this view and 1, run after 350 ms on
        // the current thread's looper.
        new Handler().postDelayed(new DelayedRefresh(this, 1), 350L);
    }

    @Override
    public final void onDetachedFromWindow() {
        this.attached = false;
        super.onDetachedFromWindow();
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Paint state is set on every draw, so a typeface from setTypeface applies on the next
        // frame.
        this.paint.setColor(Color.WHITE);
        this.paint.setStyle(Paint.Style.FILL);
        // Size 300 gives text size 100 + 5 * 3 = 115 and a baseline 300 / 6 = 50 below the line.
        this.paint.setTextSize(this.width / 3.0f + this.unitWidth * 3);
        this.paint.setTypeface(this.typeface);
        this.paint.setTextAlign(Paint.Align.CENTER);
        // A horizontal offset of 0 keeps the text centred on the path, and the vertical offset
        // pushes the baseline below the middle line.
        canvas.drawTextOnPath(this.temperatureText, this.path, 0.0f, this.width / 6.0f, this.paint);
    }

}
