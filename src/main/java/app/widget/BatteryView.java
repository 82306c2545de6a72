/*
 * Draws a battery gauge widget: a status caption, a tinted panel holding the charge percentage,
 * and a battery outline whose fill bar tracks the level. updateLevel writes statusText, level and
 * levelText, and onDraw only reads them. Attaching to a window posts a delayed refresh. Nearly all
 * geometry scales from the constructor's sizes, mostly through unit, so the drawing stretches with
 * the view. One Paint and one Path are shared by every draw step, so each step resets or overrides
 * the settings it needs.
 */
package app.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.CornerPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Typeface;
import android.os.BatteryManager;
import android.os.Handler;
import android.widget.RelativeLayout;

import drawing.PaintUtils;
import core.ActionLauncher;
import com.lw.innovatorylauncher.Launcher;
import com.lw.innovatorylauncher.R;
import paths.PathUtils;
import geometry.GeometryUtils;

public final class BatteryView extends RelativeLayout implements LiveWidget {
    public static final int DEFAULT_VALUE = 0;

    public String levelText = "";
    public String colorCode = "";
    public String statusText = "";
    /**
     * Charge percentage from updateLevel; onDraw scales the fill bar by level/100.
     */
    public int level;
    /**
     * unit is one sixtieth of width and is the grid step for the caption, panel and level text;
     * bodyWidth and bodyHeight size the battery outline on their own.
     */
    public float width, height, bodyHeight, bodyWidth, unit;
    public boolean attached = false;
    public Paint paint;
    public Path path;
    public CornerPathEffect cornerEffect;
    public String chargingText = "";
    public String dischargingText = "";
    public Typeface typeface;
    public float touchX;
    public final Context context;

    public BatteryView(Context context, int width, int height,
                       String colorCode, Typeface typeface, float bodyWidth, float bodyHeight) {
        super(context);
        this.context = context;
        float widthValue = width;
        float heightValue = height;
        // Drawing fields are set up only when width or height is nonzero; with both zero they keep
        // their defaults, but the touch listener below is still installed.
        if (widthValue != 0.0f || heightValue != 0.0f) {
            this.colorCode = colorCode;
            this.typeface = typeface;
            this.width = widthValue;
            this.height = heightValue;
            this.bodyWidth = bodyWidth;
            this.bodyHeight = bodyHeight;
            // For example, width 600 gives unit 10, so the caption path starts 90 pixels in.
            this.unit = this.width / 60.0f;
            this.path = new Path();
            this.paint = new Paint(Paint.ANTI_ALIAS_FLAG);
            this.cornerEffect = new CornerPathEffect(30.0f);
            this.chargingText = context.getResources().getString(R.string.charging);
            this.dischargingText = context.getResources().getString(R.string.disCharging);
        }
        setOnTouchListener(new WidgetClickListener(this, context, width, height, context, 1));
    }

    public final void updateLevel() {
        // Picks the caption from the charging state; this method does not invalidate, so new
        // values appear on the next redraw.
        if (ActionLauncher.isCharging()) {
            this.statusText = this.chargingText;
        } else {
            this.statusText = this.dischargingText;
        }
        Context launcherContext = Launcher.appContext;
        // shown when the battery level can't be read
        float capacity = 50.0f;
        // With no launcher context, or if the service call throws, capacity keeps its fallback.
        if (launcherContext != null) {
            try {
                capacity = ((BatteryManager)
                        launcherContext.getSystemService(
                                Context.BATTERY_SERVICE)).getIntProperty(
                        BatteryManager.BATTERY_PROPERTY_CAPACITY);
            } catch (Exception e) {
            }
        }
        // Truncates to an int, so 87.0 becomes 87, and levelText is that number followed by a
        // percent sign.
        level = (int) capacity;
        this.levelText = GeometryUtils.concat(new StringBuilder(), level, "%");
    }

    @Override
    public final void onAttachedToWindow() {
        super.onAttachedToWindow();
        this.attached = true;
        // attached is set before the DelayedRefresh is posted, so it is already true when the 350
        // ms delay starts.
        new Handler().postDelayed(new DelayedRefresh(this, 19), 350L);
    }

    @Override
    public final void onDetachedFromWindow() {
        this.attached = false;

        super.onDetachedFromWindow();
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        this.paint.setTypeface(this.typeface);
        this.paint.setStyle(Paint.Style.FILL);
        this.paint.setColor(Color.WHITE);
        this.paint.setTextAlign(Paint.Align.CENTER);
        // Caption text is 5 units high and centred on a path from 9 units in to 9 units short of
        // the right edge; the negative offset below lifts it by height/35.
        this.paint.setTextSize(this.unit * 5.0f);
        this.path.reset();
        PathUtils.moveToOffset(this.bodyHeight, 3.0f, this.height / 2.0f, this.path, this.unit * 9.0f);
        PathUtils.lineToOffset(this.bodyHeight, 3.0f, this.height / 2.0f, this.path, this.width - this.unit * 9.0f);
        canvas.drawTextOnPath(this.statusText, this.path, 0.0f, -this.height / 35.0f, this.paint);
        this.path.reset();
        // Panel rectangle from x = 9u to width/2 and y = 7u to 22u, so 90 to 300 by 70 to 220 for
        // width 600. It is filled with a #4D-prefixed colour and then stroked with the plain
        // colour.
        this.path.moveTo(this.width / 2.0f, this.unit * 7.0f);
        this.path.lineTo(this.unit * 9.0f, this.unit * 7.0f);
        this.path.lineTo(this.unit * 9.0f, this.unit * 22.0f);
        this.path.lineTo(this.width / 2.0f, this.unit * 22.0f);
        this.path.lineTo(this.width / 2.0f, this.unit * 7.0f);
        this.paint.setStrokeWidth(this.unit / 3.0f);
        this.paint.setStyle(Paint.Style.FILL);
        PaintUtils.applyColor(new StringBuilder("#4D"), this.colorCode, this.paint);
        canvas.drawPath(this.path, this.paint);
        this.paint.setStyle(Paint.Style.STROKE);
        PaintUtils.applyColor(new StringBuilder("#"), this.colorCode, this.paint);
        canvas.drawPath(this.path, this.paint);
        this.paint.setColor(Color.WHITE);
        this.paint.setStyle(Paint.Style.FILL);
        this.paint.setTextSize(this.unit * 7.0f);
        this.path.reset();
        // Level text, 7 units high, is centred on the panel's midline y = 15u and shifted 2.5
        // units down.
        this.path.moveTo(9.0f * this.unit, this.unit * 15.0f);
        this.path.lineTo(this.width / 2.0f, this.unit * 15.0f);
        canvas.drawTextOnPath(this.levelText, this.path, 0.0f,
                this.unit * 5.0f / 2.0f, this.paint);
        float bodyWidth = this.bodyWidth;
        float bodyHeight = this.bodyHeight;
        float offsetX = this.unit * 7.0f;
        // The body's top is height/16 above the centre; height 320 gives 160 - 20 = 140.
        float top = this.height / 2.0f - this.height / 16.0f;
        // With bodyWidth 200, border is 5, thinStroke 2.5, capWidth 20 and inset 0.625.
        float border = bodyWidth / 40.0f;
        float thinStroke = bodyWidth / 80.0f;
        this.paint.setStrokeWidth(thinStroke);
        this.paint.setStyle(Paint.Style.STROKE);
        this.paint.setColor(Color.parseColor("#" + this.colorCode));
        float levelValue = this.level;
        float capWidth = bodyWidth / 10.0f;
        float inset = thinStroke / 4.0f;
        // With a six-digit colorCode the CC prefix becomes the alpha byte of #AARRGGBB, which
        // makes the bar a translucent form of the outline colour.
        this.paint.setColor(Color.parseColor("#CC" + this.colorCode));
        float halfBorder = border / 2.0f;
        // A single thick stroke forms the fill bar. Its width is bodyHeight minus three quarters
        // of border: for example 80 - 3.75 = 76.25.
        this.paint.setStrokeWidth(bodyHeight - border * 5.0f / 4.0f + halfBorder);
        this.paint.setStyle(Paint.Style.STROKE);
        this.path.reset();
        float middleY = bodyHeight / 2.0f + top;
        // the fill bar grows from the right edge towards the cap with the level
        this.path.moveTo(bodyWidth - 5.0f * thinStroke / 4.0f + offsetX, middleY);
        // The end moves left as level rises. With the numbers above and level 50 it is 200.625 -
        // 179.375 × 0.5 ≈ 110.94 plus offsetX. At level 100 it is 21.25, just right of capWidth.
        this.path.lineTo(bodyWidth + inset - (bodyWidth - capWidth - inset) * levelValue / 100.0f + offsetX, middleY);
        canvas.drawPath(this.path, this.paint);
        this.paint.setColor(Color.parseColor("#" + this.colorCode));
        this.paint.setStrokeWidth(border / 3.0f);
        this.paint.setStyle(Paint.Style.STROKE);
        this.paint.setTypeface(this.typeface);
        this.paint.setStyle(Paint.Style.STROKE);
        this.paint.setColor(Color.parseColor("#" + this.colorCode));
        this.paint.setStrokeWidth(halfBorder);
        this.path.reset();
        float centerX = bodyWidth / 2.0f + offsetX;
        float innerTop = top + thinStroke;
        // The outline runs from top centre through the right and bottom edges to x = capWidth,
        // then back up. The point at two thirds of the height lies on that left edge, so it adds
        // no corner.
        this.path.moveTo(centerX, innerTop);
        float right = bodyWidth - thinStroke + offsetX;
        this.path.lineTo(right, innerTop);
        float bottom = bodyHeight - thinStroke + top;
        this.path.lineTo(right, bottom);
        float left = capWidth + offsetX;
        this.path.lineTo(left, bottom);
        this.path.lineTo(left, 2.0f * bodyHeight / 3.0f + border + top);
        this.path.lineTo(left, innerTop);
        this.path.lineTo(centerX, innerTop);
        this.path.close();
        canvas.drawPath(this.path, this.paint);
        this.paint.setPathEffect(this.cornerEffect);
        this.paint.setColor(Color.parseColor("#" + this.colorCode));
        float capStroke = bodyWidth / 20.0f;
        this.paint.setStrokeWidth(capStroke);
        this.path.reset();
        // The cap is a vertical stroke bodyWidth/20 wide, 10 for bodyWidth 200, spanning the
        // middle third of the body height.
        float capX = offsetX + capStroke;
        float capInset = bodyHeight / 3.0f;
        this.path.moveTo(capX, top + capInset);
        this.path.lineTo(capX, bodyHeight - capInset + top);
        this.path.close();
        canvas.drawPath(this.path, this.paint);
        // The reset clears the corner effect, so the next onDraw's caption and panel are not drawn
        // with rounded corners.
        this.paint.reset();
        this.paint.setAntiAlias(true);
        this.paint.setColor(Color.parseColor("#" + this.colorCode));
        this.paint.setStrokeWidth(capStroke);
        this.paint.setStyle(Paint.Style.STROKE);
    }
}
