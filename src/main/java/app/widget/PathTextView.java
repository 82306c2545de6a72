/*
 * Draws the label text from Preferences in white, centered on a horizontal line three quarters of
 * the way down the view. The text starts empty and is loaded by refresh or reloadLabels.
 * onAttachedToWindow schedules the first load through a kind-28 DelayedRefresh after 350 ms.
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
import style.StyleableWidget;
import widget.TileActions;

public final class PathTextView extends RelativeLayout implements StyleableWidget {

	public static final int DEFAULT_VALUE = 0;
    public Paint paint;
    public Path path;
    public Typeface typeface;
    public String text = "";
    public final Preferences settings;
    public float touchX;
    public boolean attached = false;

    public PathTextView(Context context, int width, int height, Typeface typeface, Preferences settings) {
        super(context);
		this.settings = settings;
        // If width and height are both zero, paint and path are not created. Text size works out
        // to width / 15: a 600-wide view gives unit 10 and size 40.
        if(width != 0 || height != 0) {
            float unit = (float) width / 60.0F;
            this.typeface = typeface;
            this.paint = new Paint(Paint.ANTI_ALIAS_FLAG);
            this.paint.setTextSize(unit * 4.0F);
            this.path = new Path();
            // height * 3 is an int product taken before the float division, so height 200 puts the
            // line at y = 150.
            this.path.moveTo(0.0F, (float)(height * 3) / 4.0F);
            this.path.lineTo((float)width, (float)(height * 3) / 4.0F);
        }
        this.setOnTouchListener(new TileActions(this, context, width, height, 5));
    }

    @Override
    public final void setColorHex(String hex) {
    }

	@Override
	public final void setTypeface(Typeface typeface) {
        this.typeface = typeface;
        if(this.attached) {
            this.invalidate();
        }

    }

    @Override
    public final void reloadLabels() {
        this.text = this.settings.getLabelText();
        if(this.attached) {
            this.invalidate();
        }

    }

    @Override
    public final void refresh() {
        this.text = this.settings.getLabelText();
        if(this.attached) {
            invalidate();
        }

    }

    @Override
    public final void onAttachedToWindow() {
        super.onAttachedToWindow();
        this.attached = true;
        (new Handler()).postDelayed(new DelayedRefresh(this, 28), 350L);
    }

    @Override
    public final void onDetachedFromWindow() {
        this.attached = false;
        super.onDetachedFromWindow();
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        this.paint.setColor(Color.WHITE);
        this.paint.setStyle(Paint.Style.FILL);
        this.paint.setTypeface(this.typeface);
        // Center alignment with zero offsets places the text's middle at the path's midpoint.
        this.paint.setTextAlign(Paint.Align.CENTER);
        canvas.drawTextOnPath(this.text, this.path, 0.0F, 0.0F, this.paint);
    }
}
