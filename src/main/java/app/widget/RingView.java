/*
 * Draws a circular widget in the view's color, with geometry computed once in init from the size
 * given to the constructor. Variant 0 draws an outer ring and a half-size ring around a drawable
 * tinted the same color. Any other variant draws a full ring through the "#80" color prefix,
 * overlaid with three arcs through the "#" prefix. shape holds the drawable or the reused arc
 * bounds, depending on variant, and onDraw casts it to match.
 */
package app.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.widget.RelativeLayout;

import drawing.PaintUtils;
import com.lw.innovatorylauncher.R;
import theme.ThemedView;

/** Ring widget drawn in one of two styles, chosen by {@code variant}
 *  (0 = two rings around a tinted icon, any other value = ring with arcs). */
public final class RingView extends RelativeLayout implements ThemedView {

    /** Selects the drawing style; 0 is the icon ring, every other value the arc ring. */
    public final int variant;
    /** Whether the view is attached to a window. */
    public boolean attached;
    /** Hex color (without the leading '#') used for drawing. */
    public String color = "";
    /** Center X. */
    public float centerX;
    /** Outer ring radius. */
    public float radius;
    /** Ring stroke width. */
    public float strokeWidth;
    /** Variant 0: ring-center drawable. Other variants: arc bounds {@link RectF}. */
    public Object shape;
    /** Center Y. */
    public float centerY;
    /** Drawing paint shared by both variants. */
    public Paint paint;

	@Override
	public final void setTypeface(final Typeface typeface) {
	}

	public RingView(final float width, final float height, final int variant, final Context context, final String color)
    {
        super(context);
        this.variant = variant;
        this.attached = false;
        // init switches on variant, so it must run after variant is assigned.
        this.init(width, height, color);
    }

	@Override
	public final void setColor(final String color)
    {
        switch (this.variant) {
            case 0:
                this.color = color;
                if (this.attached) {
                    invalidate();
                }
                break;
            default:
                this.color = color;
                if (this.attached) {
                    invalidate();
                }
                break;
        }

    }

	@Override
	public final void refresh() {}

	public final void init(float width, float height, String color)
    {
        switch (this.variant) {
            case 0:
                // Variant 0 sizes from width alone: width 300 gives stroke 5, center x 150 and
                // radius 145. If both sizes are 0, paint and shape stay null.
                if (width != 0.0F || height != 0.0F) {
                    this.color = color;
                    this.strokeWidth = width / 60.0F;
                    this.centerX = (width / 2.0F);
                    this.centerY = height / 2.0F;
                    this.radius = this.centerX - this.strokeWidth;
                    this.paint = new Paint(Paint.ANTI_ALIAS_FLAG);
                    this.shape = getResources().getDrawable(R.drawable.music_node2);
                }
                break;
            default:
                // Here the radius follows the shorter side. A 300 x 200 view gives stroke 10 and
                // center (150, 100); width is not smaller, so the radius is 100 - 10 = 90.
                if (width != 0.0F || height != 0.0F) {
                    this.color = color;
                    this.strokeWidth = width / 30.0F;
                    this.centerX = (width / 2.0F);
                    this.centerY = height / 2.0F;
                    if (width < height) {
                        this.radius = this.centerX - this.strokeWidth;
                    } else {
                        this.radius = this.centerY - this.strokeWidth;
                    }
                    this.paint = new Paint(Paint.ANTI_ALIAS_FLAG);
                    this.shape = new RectF();
                }
                break;
        }

    }

	@Override
	public final void onAttachedToWindow()
    {
        switch (this.variant) {
            case 0:
                super.onAttachedToWindow();
                this.attached = true;
                break;
            default:
                super.onAttachedToWindow();
                this.attached = true;
                break;
        }

    }

	@Override
	public final void onDetachedFromWindow()
    {
        switch (this.variant) {
            case 0:
                this.attached = false;
                super.onDetachedFromWindow();
                break;
            default:
                this.attached = false;
                super.onDetachedFromWindow();
                break;
        }

    }

	@Override
	public final void onDraw(final Canvas canvas)
    {
        switch (this.variant) {
            case 0: {
                super.onDraw(canvas);
                final Paint paint = this.paint;
                PaintUtils.applyColor(new StringBuilder("#80"), color, paint);
                this.paint.setStyle(Paint.Style.STROKE);
                this.paint.setStrokeWidth(this.strokeWidth);
                canvas.drawCircle(this.centerX, this.centerY, this.radius, this.paint);
                canvas.drawCircle(this.centerX, this.centerY, this.radius / 2.0F, this.paint);
                final float cx = this.centerX;
                final float cy = this.centerY;
                // The drawable's half-size is 40% of centerX, truncated to int: centerX 150 gives
                // 60, so the icon spans x from 90 to 210.
                final int half = (int) (40.0F * cx / 100.0F);
                final Drawable drawable = (Drawable) this.shape;
                // SRC_ATOP keeps the drawable's own alpha and replaces its color, so the icon
                // takes the view color wherever it has pixels.
                drawable.setColorFilter(PaintUtils.parseHex(new StringBuilder("#"), color), PorterDuff.Mode.SRC_ATOP);
                drawable.setBounds((int) cx - half, (int) cy - half, (int) cx + half, (int) cy + half);
                drawable.draw(canvas);
                break;
            }
            default: {
                super.onDraw(canvas);
                this.paint.setColor(Color.parseColor("#000000"));
                this.paint.setStyle(Paint.Style.FILL);
                this.paint.setStrokeWidth(this.strokeWidth);
                final Paint paint2 = this.paint;
                PaintUtils.applyColor(new StringBuilder("#80"), color, paint2);
                this.paint.setStyle(Paint.Style.STROKE);
                canvas.drawCircle(this.centerX, this.centerY, this.radius, this.paint);
                final Paint paint3 = this.paint;
                PaintUtils.applyColor(new StringBuilder("#"), color, paint3);
                ((RectF) this.shape).set(this.centerX - this.radius, this.centerY - this.radius, this.centerX + this.radius, this.centerY + this.radius);
                // Canvas angles start at 3 o'clock and run clockwise, so the arcs cover -45 to 0,
                // 10 to 60 and 120 to 240 degrees, with gaps between them.
                canvas.drawArc((RectF) this.shape, -45.0F, 45.0F, false, this.paint);
                canvas.drawArc((RectF) this.shape, 10.0F, 50.0F, false, this.paint);
                canvas.drawArc((RectF) this.shape, 120.0F, 120.0F, false, this.paint);
                break;
            }
        }

    }
}
