/*
 * Draws one of several line-art weather icons in a single colour, chosen by iconType when the view
 * is built. The constructor sets the scale unit, creates the Paint and Path, and attaches an
 * ActionTask whose code depends on the type. Only type 0 and types outside 0 to 5 build their path
 * once, in the constructor. Every other shape is rebuilt in onDraw on each pass, using the shared
 * path and paint. setColor stores a new colour and redraws only while attached. refresh and
 * setTypeface do nothing.
 */
package app.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Typeface;
import android.widget.RelativeLayout;

import theme.ThemedView;
import app.launcher.pager.ActionTask;
import drawing.PaintUtils;
import paths.PathUtils;
import geometry.PathMoves;

public final class WeatherIconView
extends RelativeLayout
implements ThemedView
{
    public boolean attached = false;
    public String colorHex;
    public final Paint paint;
    /**
     * unit is a fixed fraction of the width. All stroke widths and most coordinates are multiples
     * or fractions of it, so the icon scales with the view.
     */
    public final float width, height, unit;
    public final Path path;
    /**
     * Fixed at construction; every switch in the class dispatches on it. Type 5 has no case in
     * onDraw, so it uses the drawing after the switch.
     */
    public final int iconType;
    public static final int NO_TYPE = 0;

    public WeatherIconView(final float width, final float height, final int type, final Context context, String color_hex)
    {
        super(context);

        this.iconType = type;

        // Types 1 to 5 have their own stroke unit and touch action; any other type builds a fixed path.
        switch (this.iconType)
        {
            case NO_TYPE:
                this.colorHex = color_hex;
                this.width = width;
                this.height = height;
                // With a width of 120, unit = 3. The path goes from (9, height) up to (9, 3), then
                // diagonally to (105, height / 3), because 120 - 120 / 8 = 105.
                unit = width / 40;
                paint = new Paint(Paint.ANTI_ALIAS_FLAG);
                path = new Path();
                path.reset();
                path.moveTo(unit * 3, height);
                path.lineTo(unit * 3, unit);
                path.lineTo(width - width / 8, height / 3);

                // Type 0 and the types outside 0 to 5 both pass 2 to ActionTask.
                this.setOnTouchListener(new ActionTask(this, context, 2));
                return;
            case 1:
                this.colorHex = color_hex;
                this.width = width;
                this.height = height;
                // A finer scale than width / 40: a width of 120 gives unit = 2.
                unit = width / 60;
                paint = new Paint(Paint.ANTI_ALIAS_FLAG);
                path = new Path();

                this.setOnTouchListener(new ActionTask(this, context, 3));
                return;
            case 2:
                this.width = width;
                this.height = height;
                this.colorHex = color_hex;
                // Type 2 uses the coarser width / 40 scale, like type 0.
                unit = width / 40;
                paint = new Paint(Paint.ANTI_ALIAS_FLAG);
                path = new Path();

                this.setOnTouchListener(new ActionTask(this, context, 6));
                return;
            case 3:
            this.colorHex = color_hex;
            this.width = width;
            this.height = height;
            unit = width / 60;
            paint = new Paint(Paint.ANTI_ALIAS_FLAG);
            path = new Path();

            this.setOnTouchListener(new ActionTask(this, context, 7));
            return;
            case 4:
            this.width = width;
            this.height = height;
            this.colorHex = color_hex;
            unit = width / 60;
            paint = new Paint(Paint.ANTI_ALIAS_FLAG);
            path = new Path();

            this.setOnTouchListener(new ActionTask(this, context, 8));
            return;
            case 5:
            this.colorHex = color_hex;
            this.width = width;
            this.height = height;
            unit = width / 60;
            paint = new Paint(Paint.ANTI_ALIAS_FLAG);
            path = new Path();

            this.setOnTouchListener(new ActionTask(this, context, 12));
            return;
        }

        // Reached only for types outside 0 to 5. Every final field must be assigned on every path
        // out of the constructor, so all of them are set here again.
        this.colorHex = color_hex;
        this.width = width;
        this.height = height;
        unit = width / 40;
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        path = new Path();
        path.reset();
        path.moveTo(unit * 3, height);
        path.lineTo(unit * 3, unit);
        path.lineTo(width - width / 8, height / 3);

        this.setOnTouchListener(new ActionTask(this, context, 2));
    }

    @Override
    public final void setColor(String color_hex)
    {
        // Types 5 and above and any other value fall through to the same store-and-invalidate
        // after the switch, so every type behaves alike.
        switch (this.iconType)
        {
            case NO_TYPE:
                this.colorHex = color_hex;
                if (attached)
                {
                    invalidate();
                }
                return;
            case 1:
                this.colorHex = color_hex;
                if (attached)
                {
                    invalidate();
                }
                return;
            case 2:
                this.colorHex = color_hex;
                if (attached)
                {
                    invalidate();
                }
                return;
            case 3:
                this.colorHex = color_hex;
                if (attached)
                {
                    invalidate();
                }
                return;
            case 4:
                this.colorHex = color_hex;
                if (attached)
                {
                    invalidate();
                }
                return;
        }

        this.colorHex = color_hex;
            if (attached)
            {
                invalidate();
            }
    }

    /**
     * onDraw draws no text, so typeface changes have nothing to affect.
     */
    @Override
    public final void refresh() {}

    @Override
    public final void setTypeface(Typeface type_face) {}

    @Override public final void onAttachedToWindow()
    {
        // Every branch does the same thing: the superclass runs first, then the flag is set.
        switch (this.iconType)
        {
            case NO_TYPE:
                super.onAttachedToWindow();
                attached = true;
                return;
            case 1:
                super.onAttachedToWindow();
                attached = true;
                return;
            case 2:
                super.onAttachedToWindow();
                attached = true;
                return;
            case 3:
                super.onAttachedToWindow();
                attached = true;
                return;
            case 4:
                super.onAttachedToWindow();
                attached = true;
                return;
        }

        super.onAttachedToWindow();
        attached = true;
    }

    @Override public final void onDetachedFromWindow()
    {
        switch (this.iconType)
        {
            // As in onAttachedToWindow, every branch is identical: the flag is cleared, then the
            // superclass detaches.
            case NO_TYPE:
                attached = false;
                super.onDetachedFromWindow();
                return;
            case 1:
                attached = false;
                super.onDetachedFromWindow();
                return;
            case 2:
                attached = false;
                super.onDetachedFromWindow();
                return;
            case 3:
                attached = false;
                super.onDetachedFromWindow();
                return;
            case 4:
                attached = false;
                super.onDetachedFromWindow();
                return;
        }

        attached = false;
        super.onDetachedFromWindow();
    }

    @Override public final void onDraw(Canvas c)
    {
        switch (this.iconType)
        {
            case NO_TYPE:
            {
                // The path was built in the constructor and is not reset here. Only its style is
                // applied before it is stroked.
                super.onDraw(c);

                paint.setStrokeWidth(unit);
                PaintUtils.applyColor(new StringBuilder().append('#'), colorHex, paint);
                paint.setStyle(Paint.Style.STROKE);

                c.drawPath(path, paint);

                paint.setStyle(Paint.Style.FILL);
                // A filled dot of radius 2 * unit sits on the diagonal's end point (width - width
                // / 8, height / 3).
                c.drawCircle(width - width / 8, height / 3, unit * 2, paint);
                return;
            }
            case 1:
            {
                super.onDraw(c);

                // A very thin stroke: with a width of 120, unit = 2, so the stroke is 0.4.
                paint.setStrokeWidth(unit / 5);
                paint.setStyle(Paint.Style.STROKE);
                PaintUtils.applyColor(new StringBuilder().append('#'), colorHex, paint);
                path.reset();
                path.moveTo(unit / 2, 0.0F);
                PathUtils.lineToOppositeOffset(height, 3, unit / 2, path, unit / 2);
                path.lineTo(width / 12, height - unit);
                path.lineTo(width / 3, height - unit);
                c.drawPath(path, paint);

                // This mirrors the left-hand outline. Each x becomes width minus the left-hand x,
                // so both sides share the same y values.
                path.reset();
                path.moveTo(width - unit / 2, 0.0F);
                PathUtils.lineToOppositeOffset(height, 3, unit / 2, path, width - unit / 2);
                path.lineTo(width - width / 12, height - unit);
                path.lineTo(width - width / 3, height - unit);
                c.drawPath(path, paint);

                // Half-transparent fill
                PaintUtils.applyColor(new StringBuilder().append("#80"), colorHex, paint);
                // The trapezoid's top edge, at height / 5, runs from width / 3 to 2 * width / 3,
                // and its bottom edge narrows inward by width / 16 on each side. With a width of
                // 120, the top spans 40 to 80 and the bottom spans 47.5 to 72.5.
                paint.setStyle(Paint.Style.FILL);

                path.reset();
                path.moveTo(width / 3, height / 5);
                path.lineTo(width / 3 + width / 16, height - unit);
                path.lineTo(width - (width / 3 + width / 16), height - unit);
                path.lineTo(width - width / 3, height / 5);
                path.close();
                c.drawPath(path, paint);

                // The same closed path is drawn a second time, stroked in the opaque colour, to
                // outline the half-transparent fill.
                PaintUtils.applyColor(new StringBuilder().append('#'), colorHex, paint);
                paint.setStyle(Paint.Style.STROKE);
                c.drawPath(path, paint);

                paint.setStyle(Paint.Style.FILL);
                paint.setStrokeWidth(unit / 3);
                // These dots sit where the side outlines end, at (width / 3, height - unit) and
                // its mirror.
                c.drawCircle(width / 3, height - unit, unit / 3, paint);
                c.drawCircle(width - width / 3, height - unit, unit / 3, paint);

                // Both side dots use the same PaintUtils.offset result for y, so they stay level
                // and mirrored at unit * 2 from each edge.
                c.drawCircle(unit * 2, PaintUtils.offset(unit, 5, 2, height), unit, paint);
                c.drawCircle(width - unit * 2, PaintUtils.offset(unit, 5, 2, height), unit, paint);

                return;
            }
            case 2:
            {
                super.onDraw(c);

                // A narrow filled band from x = unit to 2 * unit comes first. The style then
                // switches to stroke for the body outline.
                paint.setStrokeWidth(unit / 4);
                paint.setStyle(Paint.Style.FILL);
                PaintUtils.applyColor(new StringBuilder().append('#'), colorHex, paint);
                path.reset();
                path.moveTo(unit, unit * 2);
                path.lineTo(unit * 2, unit);
                path.lineTo(unit * 2, height - unit * 2);
                path.lineTo(unit, height - unit);
                path.lineTo(unit, unit * 2);
                c.drawPath(path, paint);
                paint.setStyle(Paint.Style.STROKE);

                path.reset();
                path.moveTo(unit * 3, unit);
                path.lineTo(width - unit * 3, unit);
                // The right side curves out toward the control point (width, height / 2), then
                // comes back to x = width - 3 * unit at the bottom.
                path.quadTo(width, height / 2f, width - unit * 3, height - unit);
                path.lineTo(width - unit * 3, height - unit);
                path.lineTo(unit * 3, height - unit);
                path.lineTo(unit * 3, unit);
                c.drawPath(path, paint);

                return;
            }
            case 3:
            {
                super.onDraw(c);

                // A stroke of unit / 3. A width of 120 gives unit = 2, so the stroke is about
                // 0.67.
                paint.setStrokeWidth(unit / 3);
                paint.setStyle(Paint.Style.STROKE);
                PaintUtils.applyColor(new StringBuilder().append('#'), colorHex, paint);
                path.reset();
                path.moveTo(unit, unit);
                PathMoves.lineBelow(unit, 2.0F, height / 3.0F, path, unit);
                path.lineTo(width / 6 + unit * 2, height - unit);
                path.lineTo(width / 3 + unit * 2, height - unit);
                c.drawPath(path, paint);

                // The bottom edge is drawn as three paths that meet at shared points. Only this
                // middle run, between width / 3 + 2 * unit and its mirror, uses the thinner unit /
                // 8 stroke.
                paint.setStrokeWidth(unit / 8);
                path.reset();
                path.moveTo(width / 3 + unit * 2, height - unit);
                path.lineTo(width - (width / 3 + unit * 2), height - unit);
                c.drawPath(path, paint);

                paint.setStrokeWidth(unit / 3);
                path.reset();
                path.moveTo(width - (width / 3 + unit * 2), height - unit);
                path.lineTo(width - width / 5, height - unit);
                path.lineTo(width - width / 7, height - height / 4 - unit);
                c.drawPath(path, paint);

                return;
            }
            case 4:
            {
                super.onDraw(c);

                paint.setStrokeWidth(unit / 3);
                paint.setStyle(Paint.Style.STROKE);
                PaintUtils.applyColor(new StringBuilder().append('#'), colorHex, paint);
                path.reset();
                // The outer outline starts near the top-right corner and runs left, then down the
                // left edge. The PathMoves and PathUtils helpers then extend it before it closes
                // back through (width - 9 * unit, height / 9).
                path.moveTo(width - unit, unit * 2);
                path.lineTo(unit, unit * 2);

                path.lineTo(unit, height - unit);
                PathMoves.lineAbove(unit, 4.0F, height, path, width / 9f);
                PathUtils.lineToOffset(height, 4, height, path, width / 9f);
                PathMoves.lineAbove(unit, 3.0F, height - height / 4f, path, width / 5f);

                path.lineTo(width / 5f, height / 9f);
                path.lineTo(width - unit * 9, height / 9f);
                path.close();
                c.drawPath(path, paint);

                // Half-transparent fill
                paint.setStyle(Paint.Style.FILL);
                PaintUtils.applyColor(new StringBuilder().append("#80"), colorHex, paint);
                path.reset();
                path.moveTo(width / 2f, unit * 2);
                path.lineTo(width / 2f - unit * 2, unit * 6);
                path.lineTo(unit * 5, unit * 6);
                path.lineTo(unit * 5, width / 2f);
                PathMoves.lineBelow(unit, 2.0F, width / 2f, path, unit);
                path.lineTo(unit, unit * 2);
                path.close();
                c.drawPath(path, paint);

                // This second fill starts at the outline's bottom-left point, (unit, height -
                // unit), and repeats two of the outline's helper calls, so it follows the same
                // edge.
                path.reset();
                path.moveTo(unit, height - unit);
                PathMoves.lineAbove(unit, 4.0F, height, path, width / 9f);
                PathUtils.lineToOffset(height, 4, height, path, width / 9f);
                PathMoves.lineBelow(unit, 3.0F, height - height / 4f, path, unit);
                path.close();
                c.drawPath(path, paint);

                return;
            }
        }

        // Used for type 5 and every value outside 0 to 5. It resets the path, so the path built in
        // the constructor for unknown types is replaced here.
        super.onDraw(c);

        paint.setStrokeWidth(unit / 3);
        paint.setStyle(Paint.Style.STROKE);
        PaintUtils.applyColor(new StringBuilder().append('#'), colorHex, paint);
        path.reset();
        path.moveTo(width - unit * 2, unit * 2);
        path.lineTo(width / 4, unit * 2);
        path.lineTo(unit, height / 4);
        path.lineTo(unit, height - unit);
        PathUtils.lineToOffset(height, 5, height, path, width / 3);
        c.drawPath(path, paint);

        // A second closed outline, inset by several units from the first: it starts at (width - 5
        // * unit, 4 * unit) and finishes with two PathUtils.lineToOffset calls using the same
        // height arguments.
        path.reset();
        path.moveTo(width - unit * 5, unit * 4);
        path.lineTo(width / 4 + unit * 2, unit * 4);
        PathUtils.lineToOppositeOffset(height, 4, unit, path, unit * 4);
        PathUtils.lineToOffset(height, 3, height, path,
        unit * 4);
        PathUtils.lineToOffset(height, 3, height, path,
        width - unit * 5);
        path.close();
        c.drawPath(path, paint);

        // A large dot of radius unit marks the outer outline's top-right start point, (width - 2 *
        // unit, 2 * unit).
        paint.setStrokeWidth(unit);
        paint.setStyle(Paint.Style.FILL);
        c.drawCircle(width - unit * 2, unit * 2, unit, paint);

        c.drawCircle(width / 3, height - height / 5, unit, paint);

        // Five smaller dots of radius 2 * unit / 3 are placed at fixed unit offsets inside the
        // inner outline. With unit = 3 the radius is 2.
        c.drawCircle(width - unit * 7, unit * 6, unit * 2 / 3, paint);
        c.drawCircle(width / 4 + unit * 3, unit * 6, unit * 2 / 3, paint);
        c.drawCircle(unit * 6, height / 4 + unit, unit * 2 / 3, paint);
        c.drawCircle(unit * 6, height - height / 3 - unit * 2, unit * 2 / 3, paint);

        c.drawCircle(width - unit * 7, height - height / 3 - unit * 2, unit * 2 / 3, paint);

        // A last, thicker stroke of width unit goes over parts of the outer outline: along its
        // top-left, then down its left edge toward the bottom.
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(unit);
        path.reset();
        path.moveTo(width / 4 + unit * 4, unit * 2);
        path.lineTo(width / 4, unit * 2);
        PathUtils.lineToScaled(unit, 9, 2, path, width / 4 - unit * 2);
        PathMoves.jumpTo(unit, 2, height / 4, path, unit);
        path.lineTo(unit, height / 4);
        path.lineTo(unit * 3, PaintUtils.offset(unit, 5, 2, height / 4));
        PathMoves.startAt(unit, 3, height, path, unit);
        path.lineTo(unit, height - unit);
        path.lineTo(unit * 5, PaintUtils.offset(unit, 7, 2, height));
        c.drawPath(path, paint);
    }
}
