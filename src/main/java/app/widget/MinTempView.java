/*
 * Draws a two-line temperature tile: a label string from the app resources with its baseline at
 * half height, and a temperature string with its baseline on the bottom edge, both in the stored
 * colour and typeface. updateTempText builds the temperature string from the settings, and refresh
 * and reloadLabels call it again. They redraw only while the view is attached. Attaching also
 * posts a DelayedRefresh that runs 350 ms later.
 */
package app.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Typeface;
import android.os.Handler;
import android.widget.RelativeLayout;

import com.lw.innovatorylauncher.R;
import core.ActionLauncher;
import core.Preferences;
import style.StyleableWidget;
import drawing.PaintUtils;
import widget.TileActions;

public final class MinTempView
extends RelativeLayout
implements StyleableWidget
{
    public final Context context;
    public final Preferences settings;

    /**
     * Set in onAttachedToWindow and cleared in onDetachedFromWindow. While it is false, the
     * setters only store the new value, and the next draw picks it up.
     */
    public boolean attached = false;

    public Paint paint;
    public int strokeWidth;
    public String colorHex,
    minText = "",
    tempText = ""
    ;
    public int width,
    height;

    public final static int UNSET = 0;
    public Typeface typeface;
    public float touchX;
    public Path path;

    public MinTempView(final int width, final int height, final Context context, final Typeface type_face, final Preferences a,
    final String color_hex)
    {
        super(context);

        this.context = context;
        this.settings = a;

        // A zero size leaves the drawing state uninitialised.
        if (!(width == UNSET && height == UNSET))
        {
            this.colorHex = color_hex;
            this.typeface = type_face;
            this.width = width;
            this.height = height;
            // Uses integer division, so a width of 400 gives 400 / 40 / 2 = 5, and any width under
            // 80 gives 0.
            this.strokeWidth = (width / 40) / 2;

            this.paint = new Paint(Paint.ANTI_ALIAS_FLAG);
            path = new Path();

            this.minText = context.getResources().getString(R.string.min);
        }

        // Installed in both cases, including when both sizes are UNSET.
        this.setOnTouchListener(new TileActions(this, context, width, height, 7));
    }

    @Override
    public final void setColorHex(String color_hex)
    {
        this.colorHex = color_hex;
        if (attached)
        {
            this.invalidate();
        }
    }

    @Override
    public final void setTypeface(Typeface type_face)
    {
        this.typeface = type_face;
        if (attached)
        {
            this.invalidate();
        }
    }

    @Override
    public final void reloadLabels()
    {
        this.minText = context.getResources().getString(R.string.min);
        this.updateTempText();
        if (attached)
        {
            this.invalidate();
        }
    }

    @Override
    public final void refresh()
    {
        this.updateTempText();
        if (attached)
        {
            this.invalidate();
        }
    }

    public final void updateTempText()
    {
        String temp_unit = settings.getTemperatureUnit();
        // An unset value falls back to 5. The value is shown as is only for unit "C" in any case;
        // every other unit goes through convertTemperature.
        int t = settings.getInt(R.string.pref_key__temp_min, 5);
        if ("C".equalsIgnoreCase(temp_unit))
        {
            // equalsIgnoreCase also accepts "c", and the unit is appended exactly as stored: t = 5
            // with unit "c" gives "5°c".
            this.tempText = t + "°" + temp_unit;
        }
        else
        {
            this.tempText = ActionLauncher.convertTemperature(t)
            + "°"
            + temp_unit
            ;
        }
    }

    @Override public final void onAttachedToWindow()
    {
        super.onAttachedToWindow();
        attached = true;

        // A Handler made with no arguments binds to the calling thread's Looper. Attachment
        // happens on the UI thread, so the delayed runnable runs there too.
        new Handler().postDelayed(new DelayedRefresh(this, UNSET), 350);
    }

    @Override public final void onDetachedFromWindow()
    {
        // The flag is cleared before the superclass detaches, so setters that run afterwards no
        // longer invalidate.
        attached = false;
        super.onDetachedFromWindow();
    }

    @Override public final void onDraw(Canvas c)
    {
        super.onDraw(c);

        paint.setStrokeWidth(strokeWidth);
        paint.setStyle(Paint.Style.FILL);
        // The builder passed in starts with '#' only, so the colour is applied without the "#80"
        // prefix that WeatherIconView uses for its half-transparent fills.
        PaintUtils.applyColor(new StringBuilder().append('#'), colorHex, paint);
        paint.setTypeface(this.typeface);
        paint.setTextAlign(Paint.Align.LEFT);
        // The text size scales with the tile: a width of 200 gives 40 px. The text is left-aligned
        // from x = 0.
        paint.setTextSize(this.width / 5f);

        // The one Path is reused for both lines of text. Each reset clears the previous segment,
        // so the text follows a single horizontal line.
        path.reset();
        path.moveTo(UNSET, this.height / 2f);
        path.lineTo(this.width, this.height / 2f);
        c.drawTextOnPath(minText, path, UNSET, UNSET, paint);

        path.reset();
        path.moveTo(UNSET, this.height);
        path.lineTo(this.width, this.height);
        c.drawTextOnPath(tempText, path, UNSET, UNSET, paint);
    }
}
