/*
 * Draws one centred white label along a horizontal line through the middle of the view, with the
 * string and text scale chosen by mode. setup builds the paint, path and first label. refresh
 * reloads the label from resources, and setTypeface swaps the font; each redraws only while
 * attached. In the typeface and attach methods both mode branches act the same, so only mode 0
 * versus any other value changes what is drawn.
 */
package app.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Typeface;
import android.widget.RelativeLayout;

import com.lw.innovatorylauncher.R;
import theme.ThemedView;

public final class LabelPathView extends RelativeLayout implements ThemedView {
    public Paint paint;
    public Path path;
    public Typeface typeface;
    public float textSize;
    public String label;
    /**
     * 0 selects the apps string at larger text; any other value selects the quotes string at
     * smaller text.
     */
    public final int mode;
    public boolean attached = false;
    public final Context context;

    @Override
    public final void setColor(String colorCode) {}

    @Override
    public final void setTypeface(Typeface typeface) {
        switch (mode) {
            case 0:
                this.typeface = typeface;
                // While detached no invalidate is issued; the new typeface is used on the next
                // draw.
                if (this.attached) {
                    invalidate();
                }
                break;
            default:
                this.typeface = typeface;
                if (this.attached) {
                    invalidate();
                }
                break;
        }
    }

    @Override
    public final void refresh() {
        switch (mode) {
            case 0:
                // Re-reads the string so the label follows the current resources.
                this.label = this.context.getResources().getString(R.string.apps);
                if (this.attached) {
                    invalidate();
                }
                break;
            default:
                this.label = this.context.getResources().getString(R.string.today_quotes);
                if (this.attached) {
                    invalidate();
                }
                break;
        }
    }

    public LabelPathView(Context context, float width, float height, Typeface typeface, int mode) {
        super(context);
        this.mode = mode;
        this.context = context;
        // setup must run here, because onDraw uses paint and path without checks.
        setup(width, height, typeface);
    }

    public final void setup(float width, float height, Typeface typeface) {
        switch (mode) {
            case 0:
                // With width and height both zero nothing is created, and paint, path and label
                // stay null.
                if (width != 0.0f || height != 0.0f) {
                    this.typeface = typeface;
                    this.textSize = height;
                    this.paint = new Paint(Paint.ANTI_ALIAS_FLAG);
                    this.label = this.context.getResources().getString(R.string.apps);
                    this.path = new Path();
                    // The path spans the full width at half height, so with centre alignment the
                    // label's middle falls at width/2.
                    this.path.moveTo(0.0f, height / 2.0f);
                    this.path.lineTo(width, height / 2.0f);
                    return;
                }
                return;
            default:
                if (width != 0.0f || height != 0.0f) {
                    this.typeface = typeface;
                    this.textSize = height;
                    this.paint = new Paint(Paint.ANTI_ALIAS_FLAG);
                    this.label = this.context.getResources().getString(R.string.today_quotes);
                    this.path = new Path();
                    this.path.moveTo(0.0f, height / 2.0f);
                    this.path.lineTo(width, height / 2.0f);
                    return;
                }
                return;
        }
    }

    @Override
    public final void onAttachedToWindow() {
        switch (mode) {
            case 0:
                super.onAttachedToWindow();
                this.attached = true;
                return;
            default:
                super.onAttachedToWindow();
                this.attached = true;
                return;
        }
    }

    @Override
    public final void onDetachedFromWindow() {
        switch (mode) {
            case 0:
                this.attached = false;
                super.onDetachedFromWindow();
                return;
            default:
                this.attached = false;
                super.onDetachedFromWindow();
                return;
        }
    }

    @Override
    public final void onDraw(Canvas canvas) {
        switch (mode) {
            case 0:
                super.onDraw(canvas);
                this.paint.setColor(Color.WHITE);
                this.paint.setStyle(Paint.Style.FILL);
                // Mode 0 text is half the height and is shifted down a quarter of it; height 80
                // gives size 40 and offset 20.
                this.paint.setTextSize(this.textSize / 2.0f);
                this.paint.setTypeface(this.typeface);
                this.paint.setTextAlign(Paint.Align.CENTER);
                canvas.drawTextOnPath(this.label, this.path, 0.0f, this.textSize / 4.0f, this.paint);
                return;
            default:
                super.onDraw(canvas);
                this.paint.setColor(Color.WHITE);
                this.paint.setStyle(Paint.Style.FILL);
                // Other modes use a quarter of the height as text size and an eighth as offset,
                // which gives 20 and 10 for height 80.
                this.paint.setTextSize(this.textSize / 4.0f);
                this.paint.setTypeface(this.typeface);
                this.paint.setTextAlign(Paint.Align.CENTER);
                canvas.drawTextOnPath(this.label, this.path, 0.0f, this.textSize / 8.0f, this.paint);
        }
    }
}
