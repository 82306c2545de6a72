/*
 * Draws a themed frame: a thin outline with two cut corners, heavier brackets over each corner and
 * four small filled tabs along the edges, all scaled from the size given at construction. The
 * frame colour comes from a hex string without the leading '#', which setColor replaces and
 * redraws only while the view is attached to a window. Touches on the view are handed to an
 * ActionTask built in the constructor.
 */
package app.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Typeface;
import android.widget.RelativeLayout;

import app.launcher.pager.ActionTask;
import theme.ThemedView;

public final class CornerFrameView extends RelativeLayout implements ThemedView {
    public static final int DEFAULT_MODE = 0;

    public String text;
    /**
     * Width and height are fixed at construction and drive every coordinate in onDraw; later
     * layout changes do not update them.
     */
    public final float width;
    public final float height;
    public final float halfWidth;
    public final float halfHeight;
    /**
     * Base unit for all geometry, one sixtieth of the width; a width of 600 gives 10, so outlines
     * sit 5 pixels in from the edge and corner cuts span 40.
     */
    public final float strokeUnit;

    /**
     * Set and cleared by the attach callbacks so setColor only invalidates while the view is on
     * screen.
     */
    public boolean attached = false;
    public final Paint paint;
    public final Path path;

    public CornerFrameView(Context context, final float w, final float h, final String word) {
        super(context);

        width = w;
        height = h;
        text = word;

        halfWidth = width / 2f;
        halfHeight = height / 2f;

        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        path = new Path();
        strokeUnit = width / 60f;

        setOnTouchListener(new ActionTask(this, context, 11));
    }

    @Override
    public void setColor(String text){
        // Holds hex digits only; onDraw prepends '#', and Color.parseColor throws
        // IllegalArgumentException if the result is not a valid colour.
        this.text = text;

        if(attached){
            invalidate();
        }
    }

    @Override
    public void setTypeface(Typeface typeface) {

    }

    @Override
    public void refresh() {

    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        attached = true;
    }

    @Override
    public void onDetachedFromWindow() {
        attached = false;
        super.onDetachedFromWindow();
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // One paint and one path are reused for every shape, so style and width are restated here
        // because the previous draw ended with FILL and a different width. With width 600 and
        // height 300 (unit 10) the outline runs (40,5), (595,5), (595,260), (560,295), (5,295),
        // (5,40) and back, cutting the top-left and bottom-right corners.
        paint.setStrokeWidth(strokeUnit / 6);
        path.reset();
        path.moveTo(strokeUnit * 4, strokeUnit / 2);
        path.lineTo(width - strokeUnit / 2, strokeUnit / 2);
        path.lineTo(width - strokeUnit / 2, height - strokeUnit * 4);
        path.lineTo(width - strokeUnit * 4, height - strokeUnit / 2);
        path.lineTo(strokeUnit / 2, height - strokeUnit / 2);
        path.lineTo(strokeUnit / 2, strokeUnit * 4);
        path.lineTo(strokeUnit * 4, strokeUnit / 2);
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(Color.parseColor("#" + text));
        canvas.drawPath(path, paint);

        /* 1 : TOP RIGHT */
        paint.setStrokeWidth(strokeUnit / 3);
        // Brackets use twice the outline's stroke over the same edges; the square corners get an L
        // of 3.5 units per side, while the cut-corner brackets further down reach 8 units along
        // each edge and follow the diagonal.
        path.reset();
        path.moveTo(width - strokeUnit * 4, strokeUnit / 2);
        path.lineTo(width - strokeUnit / 2, strokeUnit / 2);
        path.lineTo(width - strokeUnit / 2, strokeUnit * 4);
        canvas.drawPath(path, paint);

        /* 2 : LEFT BOTTOM */
        path.reset();
        path.moveTo(strokeUnit * 4, height - strokeUnit / 2);
        path.lineTo(strokeUnit / 2, height - strokeUnit / 2);
        path.lineTo(strokeUnit / 2, height - strokeUnit * 4);
        canvas.drawPath(path, paint);

        /* 3 : LEFT TOP */
        path.reset();
        path.moveTo(strokeUnit / 2, strokeUnit * 8);
        path.lineTo(strokeUnit / 2, strokeUnit * 4);
        path.lineTo(strokeUnit * 4, strokeUnit / 2);
        path.lineTo(strokeUnit * 8, strokeUnit / 2);
        canvas.drawPath(path, paint);

        /* 4 : RIGHT BOTTOM */
        path.reset();
        path.moveTo(width - strokeUnit / 2, height - strokeUnit * 8);
        path.lineTo(width - strokeUnit / 2, height - strokeUnit * 4);
        path.lineTo(width - strokeUnit * 4, height - strokeUnit / 2);
        path.lineTo(width - strokeUnit * 8, height - strokeUnit / 2);
        canvas.drawPath(path, paint);

        /* 1 : TOP RIGHT */
        paint.setStyle(Paint.Style.FILL);
        // Tabs are filled, so only their closed shape matters. The top tab starts a quarter of the
        // half width past the middle: with width 600 it spans x 375 to 530, dipping from y 5 to
        // 10.
        paint.setStrokeWidth(strokeUnit / 6);
        path.reset();
        path.moveTo(halfWidth + (halfWidth / 4), strokeUnit / 2);
        path.lineTo(halfWidth + (halfWidth / 4) + strokeUnit / 2, strokeUnit);
        path.lineTo(halfWidth + (halfWidth / 4) + halfWidth / 2, strokeUnit);
        path.lineTo(halfWidth + (halfWidth / 4) + (halfWidth / 2) + strokeUnit / 2, strokeUnit / 2);
        path.lineTo(halfWidth + halfWidth / 4, strokeUnit / 2);
        canvas.drawPath(path, paint);

        /* 2 : RIGHT TOP */
        path.reset();
        // The side tab runs from a quarter to three quarters of the half height, so with height
        // 300 it covers y 37.5 to 112.5, between x 590 and 595.
        path.moveTo(width - strokeUnit / 2, halfHeight / 4);
        path.lineTo(width - strokeUnit, halfHeight / 4 + strokeUnit / 2);
        path.lineTo(width - strokeUnit, halfHeight * 3 / 4);
        path.lineTo(width - strokeUnit / 2, halfHeight * 3 / 4 + strokeUnit / 2);
        path.lineTo(width - strokeUnit / 2, halfHeight / 4);
        canvas.drawPath(path, paint);

        /* 3 : LEFT BOTTOM */
        path.reset();
        // Mirrors the right tab down the left edge, measured up from the bottom.
        path.moveTo(strokeUnit / 2, height - halfHeight / 4);
        path.lineTo(strokeUnit, height - halfHeight / 4 - strokeUnit / 2);
        path.lineTo(strokeUnit, height - halfHeight * 3 / 4);
        path.lineTo(strokeUnit / 2, height - halfHeight * 3 / 4 - strokeUnit / 2);
        path.lineTo(strokeUnit / 2, height - halfHeight / 4);
        canvas.drawPath(path, paint);

        /* 4 : BOTTOM LEFT */
        path.reset();
        // Mirrors the top tab: it ends a quarter of the half width before the middle, running from
        // x 225 down to 70 at width 600.
        path.moveTo(halfWidth - (halfWidth / 4), height - strokeUnit / 2);
        path.lineTo(halfWidth - (halfWidth / 4) - strokeUnit / 2, height - strokeUnit);
        path.lineTo(halfWidth - (halfWidth / 4) - halfWidth / 2, height - strokeUnit);
        path.lineTo(halfWidth - (halfWidth / 4) - (halfWidth / 2) - strokeUnit / 2, height - strokeUnit / 2);
        path.lineTo(halfWidth - halfWidth / 4, height - strokeUnit / 2);
        canvas.drawPath(path, paint);
    }
}
