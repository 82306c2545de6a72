/*
 * Draws a calendar page on a canvas. The page has an outline, a framed title band, small dots and
 * a boxed day number, all in the colorCode hue, with white text for a header label, the month and
 * the day. updateDate fills dayText, monthText and headerText from the current time and the stored
 * language preference. onDraw only reads those strings, so updateDate must run before the first
 * draw. Every coordinate is built from unit, viewWidth and viewHeight, and these, along with
 * colorCode, typeface and both paints, must be set before drawing. On attach a DelayedRefresh is
 * posted once after 350 ms, and the attached flag tracks whether the view is in a window.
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

import com.lw.innovatorylauncher.R;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import drawing.PaintUtils;
import geometry.PathMoves;
import core.ActionLauncher;
import core.AppState;
import paths.PathUtils;

public final class CalendarIconView extends RelativeLayout implements LiveWidget {

    public static final int DEFAULT_OFFSET = 0;

    public String colorCode;

    public float touchX;

    public Paint strokePaint;
    public Paint fillPaint;
    public Path iconPath;
    public String dayText;
    public String monthText;
    public String headerText;
    public Typeface typeface;
    public float unit;
    public float viewHeight;
    public float viewWidth;

    public final void updateDate() {
        final Date dateTime = Calendar.getInstance().getTime(); //当前日期时间
        // With the language preference set to "en", the English month name is cut to its first
        // three characters when it has at least three; a nine-character result keeps only three.
        // Any other value keeps the whole English name.
        final String prefLang = AppState.preferences.getString(R.string.pref_key__language_code, ""); //偏好语言

        if (prefLang.equals("en")) {
            if (ActionLauncher.formatName(new SimpleDateFormat("MMMM", Locale.ENGLISH).format(dateTime.getTime())).length() >= 3)
                this.monthText = ActionLauncher.formatName(new SimpleDateFormat("MMMM", Locale.ENGLISH).format(dateTime.getTime())).substring(0, 3);
            else
                this.monthText = ActionLauncher.formatName(new SimpleDateFormat("MMMM", Locale.ENGLISH).format(dateTime.getTime()));
        }
        else {
            this.monthText = ActionLauncher.formatName(new SimpleDateFormat("MMMM", Locale.ENGLISH).format(dateTime.getTime()));
        }
        // The day is always two digits in the default locale, so the 5th becomes "05".
        this.dayText = new SimpleDateFormat("dd", Locale.getDefault()).format(Calendar.getInstance().getTime().getTime());
        this.headerText = ActionLauncher.getDayLabel(0);
    }

    /**
     * True from onAttachedToWindow until onDetachedFromWindow.
     */
    public boolean attached;

    @Override
    public final void onAttachedToWindow() {
        super.onAttachedToWindow();
        this.attached = true;

        // The Handler is bound to the looper of the thread running attach, which is the UI thread.
        // DelayedRefresh receives this view and 21, and runs 350 ms later.
        new Handler().postDelayed(
                new DelayedRefresh(this, 21),
                350L
        );
    }

    @Override
    public final void onDetachedFromWindow() {
        // Cleared before calling super, so the flag already reads false for the rest of detach.
        this.attached = false;

        super.onDetachedFromWindow();
    }

    @Override
    public final void onDraw(final Canvas canvas) {
        super.onDraw(canvas);

        this.strokePaint.setTypeface(this.typeface);
        this.strokePaint.setStrokeWidth(this.unit / 3);
        this.strokePaint.setStyle(Paint.Style.STROKE);
        // colorCode must be six hex digits without '#'. The translucent fills below put an alpha
        // byte in front of the same string, and Color.parseColor accepts only 6 or 8 digits. With
        // unit 3 the outline stroke is 1 px wide.
        this.strokePaint.setColor(Color.parseColor("#" + this.colorCode));

        this.fillPaint.setTypeface(this.typeface);
        this.fillPaint.setColor(Color.WHITE);
        this.fillPaint.setStyle(Paint.Style.FILL);
        // CENTER alignment makes drawTextOnPath centre each string on the midpoint of its path.
        this.fillPaint.setTextAlign(Paint.Align.CENTER);

        // main

        this.iconPath.reset();
        // The outline is an open polyline: from near the top-right, along the top to a quarter of
        // the width, slanting to the left edge, down to near the bottom, then to a third of the
        // width. For width and height 90 with unit 3 it runs (84,6), (22.5,6), (3,22.5), (3,87),
        // (30,72).
        this.iconPath.moveTo(this.viewWidth - unit * 2, unit * 2);
        this.iconPath.lineTo(viewWidth / 4, unit * 2);
        this.iconPath.lineTo(unit, viewHeight / 4);
        this.iconPath.lineTo(unit, viewHeight - unit);
        this.iconPath.lineTo(viewWidth / 3, viewHeight - viewHeight / 5);

        canvas.drawPath(this.iconPath, this.strokePaint);

        // title

        this.iconPath.reset();
        // The title band is a closed shape inset 4 units inside the outline, with its lower edge
        // at two thirds of the height.
        this.iconPath.moveTo(viewWidth - unit * 5, unit * 4);
        this.iconPath.lineTo(viewWidth / 4 + unit * 2, unit * 4);
        PathUtils.lineToOppositeOffset(viewHeight, 4.0F, unit, this.iconPath, unit * 4);
        this.iconPath.lineTo(unit * 4, viewHeight - viewHeight / 3);
        this.iconPath.lineTo(
                viewWidth - unit * 5,
                viewHeight - viewHeight / 3
        );
        this.iconPath.close();

        canvas.drawPath(this.iconPath, this.strokePaint);

        // dots

        this.strokePaint.setStrokeWidth(unit);
        // Two filled dots of radius unit are centred on the outline's start and end points and cap
        // both ends. Five smaller dots of two-thirds unit sit inside the band.
        this.strokePaint.setStyle(Paint.Style.FILL);

        canvas.drawCircle(this.viewWidth - this.unit * 2, this.unit * 2, this.unit, this.strokePaint);
        canvas.drawCircle(this.viewWidth / 3, this.viewHeight - this.viewHeight/5, this.unit, this.strokePaint);

        canvas.drawCircle(this.viewWidth - this.unit * 7, this.unit * 6, this.unit * 2 / 3, this.strokePaint);
        canvas.drawCircle(this.viewWidth / 4 + this.unit * 3, this.unit * 6, this.unit * 2 / 3, this.strokePaint);
        canvas.drawCircle(this.unit * 6, this.viewHeight/4 + this.unit, this.unit * 2 / 3, this.strokePaint);
        canvas.drawCircle(this.unit * 6, this.viewHeight - this.viewHeight / 3 - this.unit * 2, this.unit * 2 / 3, this.strokePaint);
        canvas.drawCircle(
                this.viewWidth - this.unit * 7, this.viewHeight - this.viewHeight / 3 - this.unit * 2,
                this.unit * 2 / 3, this.strokePaint
        );

        // lines

        this.strokePaint.setStyle(Paint.Style.STROKE);
        // The stroke is thicker here (one full unit), tracing short segments over the outline's
        // top-left and lower-left corners.
        this.strokePaint.setStrokeWidth(this.unit);

        this.iconPath.reset();
        this.iconPath.moveTo(viewWidth / 4 + unit * 4, unit * 2);
        this.iconPath.lineTo(viewWidth / 4, unit * 2);
        PathUtils.lineToScaled(unit, 9.0F, 2.0F, this.iconPath, viewWidth / 4 - unit * 2);
        PathMoves.jumpTo(unit, 2.0F, viewHeight / 4, this.iconPath, unit);

        this.iconPath.lineTo(
                unit, viewHeight / 4
        );
        this.iconPath.lineTo(unit * 3, PaintUtils.offset(unit, 5.0F, 2.0F, viewHeight / 4));
        PathMoves.startAt(unit, 3.0F, viewHeight, this.iconPath, unit);
        this.iconPath.lineTo(unit, viewHeight - unit);

        this.iconPath.lineTo(
                unit * 5, PaintUtils.offset(unit, 7.0F, 2.0F, viewHeight)
        );

        canvas.drawPath(this.iconPath, this.strokePaint);

        this.strokePaint.setStrokeWidth(unit / 3);

        this.iconPath.reset();
        // This shape is traced with PathMoves from the two-thirds height line. It is filled
        // translucent first and then stroked at full opacity, so the edge stays crisp on top of
        // the fill.
        PathMoves.startAt(unit, 2.0F, viewHeight - viewHeight / 3, this.iconPath, unit * 9);
        PathMoves.lineAbove(unit, 2.0F, viewHeight - viewHeight / 3, this.iconPath, viewWidth - unit * 9);
        PathMoves.lineAbove(unit, 12.0F, viewHeight - viewHeight / 3, this.iconPath, viewWidth - unit * 9);
        PathMoves.lineAbove(unit, 12.0F, viewHeight - viewHeight / 3, this.iconPath, unit * 9);
        PathMoves.lineAbove(unit, 2.0F, viewHeight - viewHeight / 3, this.iconPath, unit * 9);

        this.strokePaint.setStyle(Paint.Style.FILL);
        // The "#4D" prefix makes an eight-digit ARGB string with alpha 0x4D out of 0xFF, roughly
        // 30 percent opacity.
        this.strokePaint.setColor(Color.parseColor("#4D" + this.colorCode));

        canvas.drawPath(this.iconPath, this.strokePaint);

        this.strokePaint.setStyle(Paint.Style.STROKE);
        this.strokePaint.setColor(Color.parseColor("#" + this.colorCode));

        canvas.drawPath(this.iconPath, this.strokePaint);

        // title text

        this.fillPaint.setTextSize(unit * 6);

        this.iconPath.reset();
        PathMoves.startAt(unit, 4.0F, viewHeight - viewHeight / 3, this.iconPath, unit * 9);
        PathMoves.lineAbove(unit, 4.0F, viewHeight - viewHeight / 3, this.iconPath, viewWidth - unit * 9);

        // The negative vertical offset lifts the header one unit above its path, while the month
        // below is pushed one unit down.
        canvas.drawTextOnPath(this.headerText, this.iconPath, 0, -unit, this.fillPaint);

        this.iconPath.reset();
        PathMoves.startAt(unit, 15.0F, viewHeight - viewHeight / 3, this.iconPath, unit * 9);
        PathMoves.lineAbove(unit, 15.0F, viewHeight - viewHeight / 3, this.iconPath, viewWidth - unit * 9);

        canvas.drawTextOnPath(this.monthText, this.iconPath, 0, unit, this.fillPaint);

        this.iconPath.reset();
        // The box for the day number spans from half the width to 9 units short of the right edge,
        // and from 7 to 22 units down. The last lineTo returns to the start instead of calling
        // close().
        this.iconPath.moveTo(viewWidth / 2, unit * 7);
        this.iconPath.lineTo(viewWidth - unit * 9, unit * 7);
        this.iconPath.lineTo(viewWidth - unit * 9, unit * 22);
        this.iconPath.lineTo(viewWidth / 2, unit * 22);

        this.iconPath.lineTo(viewWidth / 2, unit * 7);

        this.strokePaint.setStyle(Paint.Style.FILL);
        this.strokePaint.setColor(Color.parseColor("#4D" + this.colorCode));

        canvas.drawPath(this.iconPath, this.strokePaint);

        this.strokePaint.setStyle(Paint.Style.STROKE);
        this.strokePaint.setColor(Color.parseColor("#" + this.colorCode));

        canvas.drawPath(this.iconPath, this.strokePaint);

        this.fillPaint.setTextSize(unit * 7);

        this.iconPath.reset();
        this.iconPath.moveTo(
                viewWidth / 2,
                unit * 15
        );
        this.iconPath.lineTo(
                viewWidth - unit * 9,
                unit * 15
        );

        // The path lies 15 units down and the offset adds 2.5 units, so with unit 3 the baseline
        // is at 52.5. The day is centred between half the width and 9 units from the right.
        canvas.drawTextOnPath(this.dayText, this.iconPath, 0, unit * 5 / 2, this.fillPaint);
    }

    public CalendarIconView(final Context context) {
        super(context);
    }
}
