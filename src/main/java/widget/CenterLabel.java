/*
 * Draws one centred word on a RelativeLayout and hands its touches to a TileActions listener built
 * from this view, its size and 0. The word is set by refresh, which the constructor also calls, so
 * the first draw already has text. setColor and setTypeface only change what the paint uses, then
 * invalidate.
 */
package widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.widget.RelativeLayout;

import com.lw.innovatorylauncher.R;

import theme.ThemedView;

/** The map tile in the middle of the weather dial: the word "Map" in the colour; a tap opens the maps app. */
public final class CenterLabel extends RelativeLayout implements ThemedView {
    public float touchX;
    public String colorHex;
    public String label;
    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public CenterLabel(Context context, int width, int height, String colorHex) {
        super(context);
        this.colorHex = colorHex;
        // A ViewGroup skips onDraw by default; without this the word would not be drawn.
        setWillNotDraw(false);
        paint.setTextAlign(Paint.Align.CENTER);
        // The text is a third of the height given: a height of 90 gives 30 px text.
        paint.setTextSize(height / 3f);
        refresh();
        setOnTouchListener(new TileActions(this, context, width, height, 0));
    }

    @Override
    public void setColor(String hex) {
        colorHex = hex;
        invalidate();
    }

    @Override
    public void setTypeface(Typeface typeface) {
        paint.setTypeface(typeface);
        invalidate();
    }

    @Override
    public void refresh() {
        label = getContext().getString(R.string.map);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        paint.setColor(Color.parseColor("#" + colorHex));
        // A baseline of (height − ascent − descent) / 2 centres the glyphs, since ascent is
        // negative: height 90, ascent −28 and descent 7 give (90 + 28 − 7) / 2 = 55.5.
        canvas.drawText(label, getWidth() / 2f, (getHeight() - paint.ascent() - paint.descent()) / 2f, paint);
    }
}
