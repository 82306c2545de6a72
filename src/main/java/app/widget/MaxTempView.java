/*
 * Draws two right-aligned lines of text: a max label at half height and the stored maximum
 * temperature at full height, in the colour from setColorHex. The only constructor takes just a
 * context. context, settings, paint, path, width, height and strokeBase are public fields the
 * creator fills in. reloadLabels reads the label from resources and rebuilds the temperature,
 * while refresh rebuilds only the temperature. Attaching posts a DelayedRefresh after 350 ms, and
 * attached gates every invalidate.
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
import drawing.PaintUtils;
import style.StyleableWidget;

public final class MaxTempView extends RelativeLayout implements StyleableWidget {

	public static final int DEFAULT_VALUE = 0;
	/**
	 * Null until reloadLabels runs; refresh alone never sets it.
	 */
	public String maxLabel;
	public String maxTemperature;
    public Typeface typeface;
	public String colorHex;
	public Preferences settings;
	public Path path;
	public Paint paint;
	/**
	 * The drawing box: the label's baseline sits at height / 2 and the temperature's at height.
	 */
	public float width;
	public float height;
	public float strokeBase;
	public float touchX;
	public boolean attached;
	public Context context;

	public MaxTempView(Context context) {
		super(context);
	}

	/* ---- public setters ----------------------------------------------- */

	@Override
	public final void setColorHex(String hex) {
		// Stored for the next draw, where it goes to PaintUtils together with a builder holding
		// "#".
		this.colorHex = hex;
		if (this.attached) {
			this.invalidate();
		}
	}

	@Override
	public final void setTypeface(Typeface typeface) {
		this.typeface = typeface;
		if (this.attached) {
			this.invalidate();
		}
	}

	@Override
	public final void reloadLabels() {
		// The context and settings fields are not set by the constructor and must be assigned
		// before reloadLabels or refresh is called.
		this.maxLabel = this.context.getResources().getString(R.string.max);
		this.updateText();
		if (this.attached) {
			this.invalidate();
		}
	}

	@Override
	public final void refresh() {
		this.updateText();
		if (this.attached) {
			this.invalidate();
		}
	}

	/* ---- internal helper ---------------------------------------------- */

	public final void updateText() {
		Preferences pref = this.settings;
		String unit    = pref.getTemperatureUnit();
		// A missing preference defaults to 10; the value is shown unchanged for "C" in any case
		// and passed through convertTemperature for every other unit.
		int    maxVal  = pref.getInt(R.string.pref_key__temp_max, 10);
		if ("C".equalsIgnoreCase(unit)) {
			this.maxTemperature = maxVal + "°" + unit;
		} else {
			this.maxTemperature = ActionLauncher.convertTemperature(maxVal) + "°" + unit;
		}
	}

	/* ---- lifecycle ---------------------------------------------------- */

	@Override
	public final void onAttachedToWindow() {
		super.onAttachedToWindow();
		// Each attach posts another DelayedRefresh carrying this view and 29, run after 350 ms on
		// the current thread's looper.
		this.attached = true;
		(new Handler()).postDelayed(new DelayedRefresh(this, 29), 350L);
	}

	@Override
	public final void onDetachedFromWindow() {
		this.attached = false;
		super.onDetachedFromWindow();
	}

	@Override
	public final void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		// The paint and path fields must already be created before the first draw, since this
		// class never allocates them.
		this.paint.setStrokeWidth(this.strokeBase / 2.0F);
		this.paint.setStyle(Paint.Style.FILL);
		this.paint.setTextAlign(Paint.Align.RIGHT);
		PaintUtils.applyColor(new StringBuilder("#"), colorHex, this.paint);
		this.paint.setTypeface(this.typeface);
		// The text size scales with width; width 200 gives text size 40.
		this.paint.setTextSize(this.width / 5.0F);

		/* max label — right-aligned, baseline at half-height */
		this.path.reset();
		this.path.moveTo(0.0F, this.height / 2.0F);
		this.path.lineTo(this.width, this.height / 2.0F);
		// Right alignment with zero offsets ends the label at the path's end, x = width.
		canvas.drawTextOnPath(this.maxLabel, this.path, 0.0F, 0.0F, this.paint);

		/* max temperature — right-aligned, baseline at full-height */
		this.path.reset();
		this.path.moveTo(0.0F, this.height);
		this.path.lineTo(this.width, this.height);
		// The temperature's baseline is the bottom edge. For example, a box 100 high puts it at
		// 100, under the label at 50.
		canvas.drawTextOnPath(this.maxTemperature, this.path, 0.0F, 0.0F, this.paint);
	}
}
