/*
 * Weather tile that draws one condition string in white, centred along a horizontal line three
 * quarters down the view. The string comes from preferences under the condition key, with "Clear"
 * as the default. refresh and reloadLabels both reread it and invalidate only while the attached
 * flag is set. Attaching sets the flag and posts a DelayedRefresh with code 27 to a new Handler,
 * 350 ms later. Touches go to TileActions with code 4.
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

import core.Preferences;
import com.lw.innovatorylauncher.R;
import style.StyleableWidget;
import widget.TileActions;

public final class ConditionView extends RelativeLayout implements StyleableWidget {
    public static final int DEFAULT_STATE = 0;

    public String condition;
    public Path path;
    public boolean attached;
    public int textSize;
    public Typeface typeface;
    public Paint paint;
    public float touchX;
    public final Preferences weather;

    public ConditionView(Context context, int width, int height, Typeface typeface, Preferences weather) {
        super(context);
        this.condition = "";
        this.attached = false;
        this.weather = weather;
        // Paint and path are built only when some dimension is nonzero. Example: width 600 gives
        // textSize 10, drawn at 40 px.
        if (width != 0 || height != 0) {
            textSize = width / 60;
            this.typeface = typeface;
            paint = new Paint(Paint.ANTI_ALIAS_FLAG);
            path = new Path();
            // Height 200 puts the text baseline at y = 150.
            float yPos = (height * 3) / 4f;
            path.moveTo(0, yPos);
            path.lineTo(width, yPos);
        }
        setOnTouchListener(new TileActions(this, context, width, height, 4));
    }

    @Override
    public final void setColorHex(String name) {
        // Not used - condition widget doesn't display city name
    }

    @Override
    public final void setTypeface(Typeface typeface) {
        this.typeface = typeface;
        if (attached) {
            invalidate();
        }
    }

    @Override
    public final void reloadLabels() {
        this.condition = weather.getString(R.string.pref_key__temp_condition, "Clear");
        if (attached) {
            invalidate();
        }
    }

    @Override
    public final void refresh() {
        this.condition = weather.getString(R.string.pref_key__temp_condition, "Clear");

        if (attached) {
            invalidate();
        }
    }

    @Override
    public final void onAttachedToWindow() {
        super.onAttachedToWindow();
        attached = true;
        new Handler().postDelayed(new DelayedRefresh(this, 27), 350);
    }

    @Override
    public final void onDetachedFromWindow() {
        attached = false;
        super.onDetachedFromWindow();
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        paint.setColor(Color.WHITE);
        paint.setStyle(Paint.Style.FILL);
        // textSize is an int, so width 610 also gives 10 and text of 40 px.
        paint.setTextSize(textSize * 4);
        paint.setTypeface(typeface);
        paint.setTextAlign(Paint.Align.CENTER);
        canvas.drawTextOnPath(condition, path, 0, 0, paint);
    }


}
