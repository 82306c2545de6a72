/*
 * Draws a dial made of one ring and 80 tick chords, all computed in onDraw from centerX, centerY,
 * radius and outerRadius. setColor stores the colour string and asks for a redraw only while the
 * view is attached, a state kept by the attach and detach callbacks. paint is not created here and
 * must be assigned before the first draw, since onDraw uses it directly.
 */
package widget;

import drawing.PaintUtils;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.widget.RelativeLayout;

import core.NotesCache;

import com.lw.innovatorylauncher.Launcher;

import theme.ThemedView;

import geometry.GeometryUtils;

public final class DialView extends RelativeLayout implements ThemedView {

    public int centerX;

    public int centerY;

    public int radius;

    public int outerRadius;

    public boolean attached;

    public Paint paint;

    public String label;

    /**
     * angle, tickStartX, tickStartY, angleEnd and tickEndX are scratch values rewritten on every
     * draw; afterwards they hold only the last chord drawn.
     */
    public double angle;

    public double tickStartX;

    public double tickStartY;

    public double angleEnd;

    public double tickEndX;

    public DialView(Context context) {
        super(context);
    }

    @Override
 public final void setColor(String label) {
        this.label = label;

        // A detached view still keeps the new label for its next draw; it just does not request
        // one now.
        if (attached) {
            invalidate();
        }
    }

    @Override
 public final void setTypeface(Typeface typeface) {
    }

    @Override
 public final void refresh() {
    }

 @Override
    public final void onAttachedToWindow() {
        super.onAttachedToWindow();

        attached = true;
    }

 @Override
    public final void onDetachedFromWindow() {
        attached = false;

        super.onDetachedFromWindow();
    }

 @Override
 public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // A theme colour, when present, is written into label itself, so it replaces any colour
        // given by setColor for this draw and stays in the field afterwards.
        if (NotesCache.instance != null && Launcher.instance.getThemeColor()!=null){
            label = Launcher.instance.getThemeColor();
        }
        // Outer ring in the full colour, tick lines at half opacity
        PaintUtils.applyColor(new StringBuilder("#"), label, paint);
        // Integer division: radius 10 gives a ring stroke of 3 and a tick stroke of 2, and with
        // outerRadius 50 the ring is drawn at 48; a radius under 3 gives width 0, which Android
        // draws as a hairline.
        paint.setStrokeWidth(radius / 3);
        paint.setStyle(Paint.Style.STROKE);
        canvas.drawCircle(centerX, centerY, outerRadius - radius / 4, paint);
        PaintUtils.applyColor(new StringBuilder("#80"), label, paint);
        paint.setStrokeWidth(radius / 4);
        // Each pass draws two chords whose end angles in degrees sum to 180: i = 0 pairs 0 with
        // 180 and 4 with 176, while i = 19 pairs -76 with 256 and 80 with 96, so this loop draws
        // 40 chords.
        for (int i=0;i<=19;i+=1){
            angle = (0-i * 4)*Math.PI/180;
            tickStartX = GeometryUtils.circleX(angle, outerRadius, centerX);
            tickStartY = GeometryUtils.circleY(angle, outerRadius, centerY);
            angleEnd = (180+(i*4))*Math.PI/180;
            tickEndX = GeometryUtils.circleX(angleEnd, outerRadius, centerX);
            double tickEndY = GeometryUtils.circleY(angleEnd, outerRadius, centerY);
            // The end points are truncated to int before drawing, so fractions of a pixel are
            // dropped.
            canvas.drawLine((int) tickStartX, (int) tickStartY, (int) tickEndX, (int) tickEndY, paint);
            angle = (4 + (i * 4))*Math.PI/180;
            tickStartX = GeometryUtils.circleX(angle, outerRadius, centerX);
            tickStartY = GeometryUtils.circleY(angle, outerRadius, centerY);
            angleEnd = (176-(i*4))*Math.PI/180;
            tickEndX = GeometryUtils.circleX(angleEnd, outerRadius, centerX);
            tickEndY = GeometryUtils.circleY(angleEnd, outerRadius, centerY);
            canvas.drawLine((int) tickStartX, (int) tickStartY, (int) tickEndX, (int) tickEndY, paint);
        }
        // Here each chord joins an angle to its negative: j = 0 pairs -90 with 90 and -94 with 94,
        // while j = 19 pairs -14 with 14 and -170 with 170, adding the other 40 chords.
        for (int j=0;j<=19;j+=1){
            angle = ((j*4)-90)*Math.PI/180;
            tickStartX = GeometryUtils.circleX(angle, outerRadius, centerX);
            tickStartY = GeometryUtils.circleY(angle, outerRadius, centerY);
            angleEnd = (90-(j*4))*Math.PI/180;
            tickEndX = GeometryUtils.circleX(angleEnd, outerRadius, centerX);
            double tickEndY = GeometryUtils.circleY(angleEnd, outerRadius, centerY);
            canvas.drawLine((int) tickStartX, (int) tickStartY, (int) tickEndX, (int) tickEndY, paint);
            angle = (-94-(j*4))*Math.PI/180;
            tickStartX = GeometryUtils.circleX(angle, outerRadius, centerX);
            tickStartY = GeometryUtils.circleY(angle, outerRadius, centerY);
            angleEnd = (94+(j*4))*Math.PI/180;
            tickEndX = GeometryUtils.circleX(angleEnd, outerRadius, centerX);
            tickEndY = GeometryUtils.circleY(angleEnd, outerRadius, centerY);
            canvas.drawLine((int) tickStartX, (int) tickStartY, (int) tickEndX, (int) tickEndY, paint);
        }
    }
}
