/*
 * Draws the current time as text along textPath: hour, colon, minutes and an am/pm marker when the
 * device uses 12-hour time. updateTime refreshes the three strings and onDraw only joins them. So
 * context, paint, textPath and typeface must be set, and updateTime must run, before drawing. On
 * attach a DelayedRefresh is posted after 350 ms.
 */
package app.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Typeface;
import android.os.Handler;
import android.widget.RelativeLayout;

import java.util.Calendar;

public final class ClockPathView extends RelativeLayout implements LiveWidget {

    public static final int DEFAULT_OFFSET = 0;

    public Context context;

    public float touchX;

    public String hourText;
    public String minuteText;
    public String amPmText;

    public Path textPath;
    public Paint paint;
    public Typeface typeface;
    public Calendar calendar;

    public final void updateTime() {
        // One Calendar is created on the first call and reused afterwards, reset to the current
        // time on each call.
        if (this.calendar == null) {
            this.calendar = Calendar.getInstance();
        }
        this.calendar.setTimeInMillis(System.currentTimeMillis());

        final String hourFormat;
        // At 14:05 in 24-hour mode this gives "14" and "05" with an empty marker, so the drawn
        // text is "14:05 " with a trailing space. In 12-hour mode it is "02:05 PM".
        if (android.text.format.DateFormat.is24HourFormat(this.context)) {
            this.amPmText = "";
            hourFormat = "HH";
        } else {
            this.amPmText = (String) android.text.format.DateFormat.format("aa", this.calendar);
            hourFormat = "hh";
        }

        this.hourText = (String) android.text.format.DateFormat.format(hourFormat, this.calendar);
        this.minuteText = (String) android.text.format.DateFormat.format("mm", this.calendar);
    }

    public boolean attached;

    @Override
    public final void onAttachedToWindow() {
        super.onAttachedToWindow();
        this.attached = true;

        new Handler().postDelayed(
                new DelayedRefresh(this, 20),
                350L
        );
    }

    @Override
    public final void onDetachedFromWindow() {
        this.attached = false;
        super.onDetachedFromWindow();
    }

    @Override
    public final void onDraw(final Canvas canvas) {
        super.onDraw(canvas);

        this.paint.setTypeface(this.typeface);

        canvas.drawTextOnPath(this.hourText + ":" + this.minuteText + " " + this.amPmText, this.textPath, 0f, 0f, this.paint);
    }

    public ClockPathView(final Context context) {
        super(context);
    }
}
