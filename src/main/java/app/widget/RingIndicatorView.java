/*
 * Draws a decorative indicator in one color: a 50° arc from a large circle centred below the view,
 * a small ring near the middle that is open at the bottom with a half-transparent filled segment,
 * and two dots on the large circle. Only setColor changes state, storing the hex and redrawing
 * while the attach callbacks report the view as attached.
 */
package app.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.widget.RelativeLayout;

import theme.ThemedView;
import geometry.GeometryUtils;

public final class RingIndicatorView extends RelativeLayout
        implements ThemedView{
    public boolean attached;
    /**
     * Six hex digits without '#'; onDraw prefixes "#" for the opaque strokes and "80" for the
     * half-transparent fill.
     */
    public String value;
    public final float height;
    public final float centerX;
    public final float strokeUnit;
    public final float outerSize;

    public final RectF arcBounds;
    public final Paint paint;
    public float arcY;
    public float arcRadius;
    public double angle;
    public float dotX;
    public float secondDotX;

    public RingIndicatorView(Context context, float width, float height, String value) {
        super(context);

        this.attached = false;
        this.value = value;
        this.outerSize = width;
        this.height = height;
        this.centerX = width / 2.0f;
        // Size unit: the strokes are a half and a third of it, and each dot has this radius; width
        // 100 gives 2.5.
        this.strokeUnit = width / 40.0f;
        this.arcBounds = new RectF();
        this.paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    }

    @Override
    public void setColor(String value) {
        this.value = value;
        if (attached) invalidate();
    }

    @Override
    public void refresh() {

    }

    @Override
    public void setTypeface(Typeface typeface) {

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

        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(strokeUnit / 2.0f);
        paint.setColor(Color.parseColor("#" + value));

        // The large circle is centred at twice the height below the top, with a radius equal to
        // the width. 245° to 295° is the 50° cap around straight up (270°). Width 100 and height
        // 80 put its centre at y 160 and its top at y 60.
        arcY = height * 2.0f;
        arcRadius = outerSize;
        arcBounds.set(centerX - outerSize, arcY - outerSize,
                centerX + outerSize, arcY + outerSize);
        canvas.drawArc(arcBounds, 245f, 50f, false, paint);

        paint.setStrokeWidth(strokeUnit / 3.0f);
        // arcY is reassigned, so the inner ring uses height/2 as its centre y. The dots sit on the
        // outer arc, centred at height*2 with radius arcRadius, the width.
        arcY = height / 2.0f;
        // A quarter of the width, so 25 for width 100.
        float innerRadius = arcRadius / 4.0f;
        arcBounds.set(centerX - innerRadius, arcY - innerRadius, 
                      centerX + innerRadius, arcY + innerRadius);
        // 250° from 146° ends at 396°, that is 36°, leaving a 110° gap centred on 91°, near the
        // bottom.
        canvas.drawArc(arcBounds, 146f, 250f, false, paint);

        paint.setStyle(Paint.Style.FILL);
        paint.setColor(Color.parseColor("#80" + value));
        // With FILL and useCenter false, the arc and its chord enclose the shaded segment, inset
        // 1° at each end from the stroked ring.
        canvas.drawArc(arcBounds, 147f, 248f, false, paint);

        paint.setColor(Color.parseColor("#" + value));

        // Dots at 255 and 285 degrees on the outer radius
        angle = 4.4505895925855405;
        dotX = (float) GeometryUtils.circleX(angle, arcRadius, (double) centerX);
        float dotY = (float) GeometryUtils.circleY(angle, arcRadius, (double) (height * 2.0f));
        // Each dot's radius is strokeUnit, twice the outer stroke width, and the 255° and 285°
        // angles lie inside the 245°–295° arc.
        canvas.drawCircle(dotX, dotY, strokeUnit, paint);

        angle = 4.97418836818384;
        secondDotX = (float) GeometryUtils.circleX(angle, arcRadius, (double) centerX);
        float secondDotY = (float) GeometryUtils.circleY(angle, arcRadius, (double) (height * 2.0f));
        canvas.drawCircle(secondDotX, secondDotY, strokeUnit, paint);
    }
}
