/*
 * Draws a 60-degree wedge starting at the top that fades in through a colour gradient, plus a thin
 * line just past its edge, and can rotate the whole view without end. The constructor fixes the
 * geometry from width and height and builds the rotation. onAttachedToWindow starts or clears the
 * rotation according to the spinning flag. setColor redraws only while attached, and touches go to
 * an ActionTask.
 */
package app.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.SweepGradient;
import android.graphics.Typeface;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.RelativeLayout;

import app.launcher.pager.ActionTask;
import spin.Spinnable;
import theme.ThemedView;

public final class SpinnerView extends RelativeLayout implements ThemedView, Spinnable {
    public static final int DEFAULT_OFFSET = 0;

    public final RectF arcBounds;
    public final float centerX;
    public final float centerY;
    public final Paint paint;
    public SweepGradient gradient;
    public String colorHex;

    public final RotateAnimation rotation;
    public boolean spinning;

    public SpinnerView(
            final Context context, final String colorCode, final float width, final float height, final float pivotX, final float pivotY, final boolean spinning
    ) {
        super(context);

        this.spinning = spinning;

        // The rotation makes one full turn every 20 s at constant speed, repeats without end, and
        // turns around the given pivot in view coordinates.
        this.rotation = new RotateAnimation(0, 360f, pivotX, pivotY);
        this.rotation.setInterpolator(new LinearInterpolator());
        this.rotation.setRepeatCount(RotateAnimation.INFINITE);
        this.rotation.setDuration(20000L);

        this.colorHex = colorCode;

        this.arcBounds = new RectF();

        this.paint = new Paint(Paint.ANTI_ALIAS_FLAG);

        // With width 240 the stroke is 1 and the centre is at 120, so the radius is 119 and the
        // bounds run from 1 to 239 horizontally. The radius comes from the width alone, so the arc
        // is a circle fitted to the width.
        final float b = width / 60 / 4;
        this.paint.setStrokeWidth(b);

        this.centerX = width / 2;
        this.centerY = height / 2;

        this.paint.setStyle(Paint.Style.FILL);

        final float radius = this.centerX - b;
        this.arcBounds.set(
                this.centerX - radius, this.centerY - radius,
                this.centerX + radius, this.centerY + radius
        );

        this.setOnTouchListener(
                new ActionTask(this, context, 9)
        );
    }

    @Override
    public final void setColor(final String colorCode) {
        this.colorHex = colorCode;
        if (this.attached) {
            invalidate();
        }
    }

    @Override
    public final void setTypeface(final Typeface colorCode) {

    }

    @Override
    public final void refresh() {

    }

    public boolean attached = false;

    @Override
    public final void onAttachedToWindow() {
        super.onAttachedToWindow();

        // This is checked again on each attach, so a view reattached with spinning false drops any
        // animation still set on it.
        if (this.spinning) {
            if (this.rotation != null) {
                this.startAnimation(this.rotation);
            }
        } else {
            this.clearAnimation();
        }
        this.attached = true;
    }

    @Override
    public final void onDetachedFromWindow() {
        this.attached = false;
        super.onDetachedFromWindow();
    }

    @Override
    public final void onDraw(final Canvas canvas) {
        super.onDraw(canvas);

        // The gradient is rebuilt on every draw so a new colorHex takes effect. Sweep positions
        // run clockwise from 3 o'clock, so 0.75 is the top, where drawArc's -90 degrees starts the
        // wedge. The wedge ends at -30 degrees, which is 330 degrees or position 0.9167, so across
        // its width the alpha rises from 0x1A to 0xD9.
        this.gradient = new SweepGradient(
                this.centerX,
                this.centerY,
                new int[] {
                        Color.parseColor("#" + this.colorHex),

                        Color.parseColor("#1A" + this.colorHex),
                        Color.parseColor("#59" + this.colorHex),
                        Color.parseColor("#8C" + this.colorHex),

                        Color.parseColor("#D9" + this.colorHex),
                        Color.parseColor("#D9" + this.colorHex)
                },
                new float[] {
                        0, 0.75f, 0.8055556f, 0.8611111f, 0.9166667f, 1
                }
        );

        this.paint.setStyle(Paint.Style.FILL);
        this.paint.setShader(this.gradient);

        canvas.drawArc(this.arcBounds, -90f, 60f, true, this.paint);

        // reset also clears the shader, so the following line is one solid colour. The 1-degree
        // arc starting at -29 degrees sits just past the wedge's edge at -30.
        this.paint.reset();
        this.paint.setAntiAlias(true);
        this.paint.setColor(Color.parseColor("#" + this.colorHex));
        this.paint.setStyle(Paint.Style.STROKE);

        canvas.drawArc(this.arcBounds, -29f, 1f, false, this.paint);
    }
}
