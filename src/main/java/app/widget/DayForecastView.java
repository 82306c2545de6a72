/*
 * Weather tile that shows two days side by side. Each day's label sits on a row a quarter of the
 * way down, and its low-high temperature range on a row three quarters down, all in white centred
 * text. The mode selects which forecast slots feed it. updateTexts reads lows, highs and the unit
 * from preferences and rebuilds both labels and ranges; reloadLabels and refresh both call it and
 * invalidate only while attached. Paint and path are created in init and reused by every onDraw.
 */
package app.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Typeface;
import android.os.Handler;
import android.widget.RelativeLayout;

import core.ActionLauncher;
import core.Preferences;
import style.StyleableWidget;
import widget.TileActions;

public final class DayForecastView extends RelativeLayout implements StyleableWidget {
    public static final int DEFAULT_MODE = 0;

    // Mode 0 shows forecast slots 3 and 4, any other mode slots 1 and 2.
    public final int mode;

    public String cityName;
    public Path path;
    /**
     * Empty strings until updateTexts runs, so a draw before any refresh shows blank cells.
     */
    public String firstRange = "", secondRange = "";
    public String firstLabel = "", secondLabel = "";
    /**
     * Set in onAttachedToWindow and cleared in onDetachedFromWindow; it gates every invalidate and
     * the delayed refresh.
     */
    public boolean attached = false;
    public float textSize;
    public Typeface typeface;
    public Paint paint;
    /**
     * Stored as floats so onDraw can split the view into halves and quarters without integer
     * rounding.
     */
    public float width;
    public float height;
    public float touchX;
    public final Preferences weather;

    public DayForecastView(Context context, int width, int height, Typeface typeface, Preferences weather, int mode) {
        super(context);
        this.mode = mode;
        attached = false;


        // Here mode 1 alone is special: every other mode, including 0, clears the texts and uses
        // tile action code 3, while mode 1 uses 9. Other methods treat 0 as the special case, so a
        // mode such as 2 gets code 3 here but slots 1 and 2 everywhere else.
        switch (mode) {
            default:
                firstRange = "";

                secondRange = "";
                firstLabel = "";
                secondLabel = "";
                attached = false;

                // weather is final, so each branch must assign it exactly once, before init or any
                // later method reads preferences through it.
                this.weather = weather;
                // cityName has no initializer and is still null at this point, so init stores
                // null.
                init(width, height, typeface, cityName);
                setOnTouchListener(new TileActions(this, context, width, height, 3));

                break;
            case 1:
                this.weather = weather;
                init(width, height, typeface, cityName);
                setOnTouchListener(new TileActions(this, context, width, height, 9));
                break;
        }
    }

    @Override
    public final void setColorHex(String name) {
        // Both branches store the name and request a redraw when attached.
        switch (mode) {
            case 0:
                this.cityName = name;
                if (attached) {
                    invalidate();
                }
                break;
            default:
                this.cityName = name;
                if (attached) {
                    invalidate();
                }
                break;
        }
    }

    @Override
    public final void setTypeface(Typeface typeface) {
        switch (mode) {
            case 0:
                this.typeface = typeface;
                if (attached) {
                    invalidate();
                }
                break;
            default:
                this.typeface = typeface;
                if (attached) {
                    invalidate();
                }
                break;
        }
    }

    @Override
    public final void reloadLabels() {
        switch (mode) {
            case 0:
                // updateTexts assigns these same labels again, so the slot numbers here and there
                // must stay in step.
                firstLabel = ActionLauncher.getDayLabel(3);
                secondLabel = ActionLauncher.getDayLabel(4);
                updateTexts();
                if (attached) {
                    invalidate();
                }
                break;
            default:
                firstLabel = ActionLauncher.getDayLabel(1);
                secondLabel = ActionLauncher.getDayLabel(2);
                updateTexts();
                if (attached) {
                    invalidate();
                }
                break;
        }
    }

    @Override
    public final void refresh() {
        switch (mode) {
            case 0:
                updateTexts();
                if (attached) {
                    invalidate();
                }
                break;
            default:
                updateTexts();
                if (attached) {
                    invalidate();
                }
                break;
        }
    }

    /**
     * Nothing is set when width and height are both zero, which leaves paint and path null.
     * Example: width 400 gives textSize 10, which onDraw scales to 40 px text.
     */
    public final void init(float width, float height, Typeface typeface, String cityName) {
        switch (mode) {
            case 0:
                if (width != 0 || height != 0) {
                    this.width = width;
                    this.height = height;
                    textSize = width / 40;
                    this.cityName = cityName;
                    this.typeface = typeface;
                    paint = new Paint(Paint.ANTI_ALIAS_FLAG);
                    path = new Path();
                }


                break;
            default:
                if (width != 0 || height != 0) {
                    this.cityName = cityName;
                    this.typeface = typeface;
                    this.width = width;
                    this.height = height;
                    textSize = width / 40;
                    paint = new Paint(Paint.ANTI_ALIAS_FLAG);
                    path = new Path();
                }
                break;
        }


    }

    public final void updateTexts() {
        switch (mode) {

            case 0:

                // Values are shown unchanged when the unit is "C" in either case; any other unit
                // passes each value through convertTemperature first.
                String tempUnit = weather.getTemperatureUnit();
                int min0 = weather.getLowTemp3();
                int max0 = weather.getHighTemp3();
                int min1 = weather.getLowTemp4();
                int max1 = weather.getHighTemp4();
                firstLabel = ActionLauncher.getDayLabel(3);
                secondLabel = ActionLauncher.getDayLabel(4);
                if ("C".equalsIgnoreCase(tempUnit)) {
                    // Example: low 12, high 19 and unit "C" give "12-19°C".
                    this.firstRange = min0 + "-" + max0 + "°" + tempUnit;
                    this.secondRange = min1 + "-" + max1 + "°" + tempUnit;
                } else {
                    this.firstRange = ActionLauncher.convertTemperature(min0) + "-" + ActionLauncher.convertTemperature(max0) + "°" + tempUnit;
                    this.secondRange = ActionLauncher.convertTemperature(min1) + "-" + ActionLauncher.convertTemperature(max1) + "°" + tempUnit;
                }
                break;
            default:
                tempUnit = weather.getTemperatureUnit();
                // Nonzero modes read slots 1 and 2 instead of 3 and 4; the formatting is
                // identical.
                min0 = weather.getLowTemp1();
                max0 = weather.getHighTemp1();
                min1 = weather.getLowTemp2();
                max1 = weather.getHighTemp2();

                firstLabel = ActionLauncher.getDayLabel(1);
                secondLabel = ActionLauncher.getDayLabel(2);
                if ("C".equalsIgnoreCase(tempUnit)) {
                    this.firstRange = min0 + "-" + max0 + "°" + tempUnit;
                    this.secondRange = min1 + "-" + max1 + "°" + tempUnit;
                } else {
                    this.firstRange = ActionLauncher.convertTemperature(min0) + "-" + ActionLauncher.convertTemperature(max0) + "°" + tempUnit;
                    this.secondRange = ActionLauncher.convertTemperature(min1) + "-" + ActionLauncher.convertTemperature(max1) + "°" + tempUnit;
                }
                break;
        }
    }

    /**
     * Does nothing while detached. Otherwise it posts a DelayedRefresh 350 ms later on a new
     * Handler, with code 26 for mode 0 and code 2 for any other mode.
     */
    public final void scheduleRedraw() {
        switch (mode) {
            case 0:
                if (attached) {
                    new Handler().postDelayed(new DelayedRefresh(this, 26), 350);
                }
                break;
            default:
                if (attached) {
                    new Handler().postDelayed(new DelayedRefresh(this, 2), 350);
                }
                break;
        }
    }

    @Override
    public final void onAttachedToWindow() {
        switch (mode) {
            case 0:
                super.onAttachedToWindow();
                // The flag must be set before scheduleRedraw, which checks it and would otherwise
                // post nothing.
                attached = true;
                scheduleRedraw();
                break;
            default:
                super.onAttachedToWindow();
                attached = true;
                scheduleRedraw();
                break;
        }
    }

    @Override
    public final void onDetachedFromWindow() {
        switch (mode) {
            case 0:
                // Cleared so that later refresh calls stop invalidating.
                attached = false;
                super.onDetachedFromWindow();
                break;
            default:
                attached = false;
                super.onDetachedFromWindow();
                break;
        }
    }

    @Override
    public final void onDraw(Canvas canvas) {
        switch (mode) {
            case 0:
                super.onDraw(canvas);

                // Paint state is applied again on every draw because one Paint serves all four
                // texts and the typeface can change between draws.
                paint.setStrokeWidth(textSize / 2);
                paint.setStyle(Paint.Style.FILL);
                paint.setColor(Color.WHITE);
                paint.setTypeface(typeface);
                paint.setTextAlign(Paint.Align.CENTER);
                paint.setTextSize(textSize * 4);

                // Each cell resets the shared path to one segment across half the width, and
                // centred alignment puts the text mid-segment. Example: width 400 and height 200
                // draw the labels along y = 50 over 0-200 and 200-400, and the ranges along y =
                // 150.
                path.reset();
                path.moveTo(0, height / 4);
                path.lineTo(width / 2, height / 4);
                canvas.drawTextOnPath(firstLabel, path, 0, 0, paint);

                path.reset();
                path.moveTo(width / 2, height / 4);
                path.lineTo(width, height / 4);
                canvas.drawTextOnPath(secondLabel, path, 0, 0, paint);

                path.reset();
                // height * 3 / 4 is float arithmetic, so odd heights keep a fractional baseline.
                path.moveTo(0, height * 3 / 4);
                path.lineTo(width / 2, height * 3 / 4);
                canvas.drawTextOnPath(firstRange, path, 0, 0, paint);

                path.reset();
                path.moveTo(width / 2, height * 3 / 4);
                path.lineTo(width, height * 3 / 4);
                canvas.drawTextOnPath(secondRange, path, 0, 0, paint);
                break;
            default:
                super.onDraw(canvas);

                paint.setStrokeWidth(textSize / 2);
                paint.setStyle(Paint.Style.FILL);
                paint.setColor(Color.WHITE);
                paint.setTypeface(typeface);
                paint.setTextAlign(Paint.Align.CENTER);
                paint.setTextSize(textSize * 4);

                // Draws exactly as mode 0; only the texts built by updateTexts differ.
                path.reset();
                path.moveTo(0, height / 4);
                path.lineTo(width / 2, height / 4);
                canvas.drawTextOnPath(firstLabel, path, 0, 0, paint);

                path.reset();
                path.moveTo(width / 2, height / 4);
                path.lineTo(width, height / 4);
                canvas.drawTextOnPath(secondLabel, path, 0, 0, paint);

                path.reset();
                path.moveTo(0, height * 3 / 4);
                path.lineTo(width / 2, height * 3 / 4);
                canvas.drawTextOnPath(firstRange, path, 0, 0, paint);

                path.reset();
                path.moveTo(width / 2, height * 3 / 4);
                path.lineTo(width, height * 3 / 4);
                canvas.drawTextOnPath(secondRange, path, 0, 0, paint);
                break;
        }
    }


}
