/*
 * Shows one of five icon drawables, picked by the type given at construction, tinted with a hex
 * colour and drawn as a square centred in the view. setColor applies the requested colour only
 * when the shared current-page setting matches this icon's type, and paints the icon white
 * otherwise, so icons whose type matches the page carry the colour. The tint is held as hex digits
 * without '#' and parsed on every draw, and a redraw is requested only while the view is attached.
 */
package app.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.widget.RelativeLayout;

import app.settings.PageSettings;
import theme.ThemedView;
import com.lw.innovatorylauncher.R;

public final class IconView extends RelativeLayout implements ThemedView {

    /**
     * Types 0 to 3 each pick their own drawable and page; any other value falls to the default
     * branch, which uses the notes drawable and page 4.
     */
    public final int type;
    public String colorHex = "";
    public boolean attached = false;
    /**
     * Half of the width and height passed to init; onDraw sizes the icon from centerX alone.
     */
    public float centerX, centerY;
    public Drawable icon;

    public IconView(float width, float height, int t, Context context, String c){
        super(context);

        type = t;

        // Sizes, colour and drawable are set here, so the drawable is loaded once per view.
        init(width, height, c);
    }

    @Override
    public void setColor(String c) {
        switch (type) {
            case 0:
            case 1:
            case 2:
            case 3:
                // For example, with c "FF0000", type 2 and current page 2 the icon turns red; on
                // any other page it is drawn white.
                colorHex = PageSettings.currentPage == type ? c : "FFFFFF";
                if (attached) {
                    invalidate();
                }
                break;
            default:
                // Types outside 0 to 3 all compare against page 4, so several such icons would
                // share the highlight.
                colorHex = PageSettings.currentPage == 4 ? c : "FFFFFF";
                if (attached) {
                    invalidate();
                }
                break;
        }
    }

    @Override
    public void setTypeface(Typeface typeface) {

    }

    @Override
    public void refresh() {

    }

    public void init(float w, float h, String c) {
        switch (type) {
            case 0:
                // When both sizes are zero nothing is assigned, so the colour, centre and drawable
                // keep their initial values.
                if (w != 0f || h != 0f) {
                    colorHex = c;
                    centerX = w / 2f;
                    centerY = h / 2f;
                    icon = getResources().getDrawable(R.drawable.music_node2);
                }
                break;
            case 1:
                if (w != 0f || h != 0f) {
                    colorHex = c;
                    centerX = w / 2f;
                    centerY = h / 2f;
                    icon = getResources().getDrawable(R.drawable.weather_white);
                }
                break;
            case 2:
                if (w != 0f || h != 0f) {
                    colorHex = c;
                    centerX = w / 2f;
                    centerY = h / 2f;
                    icon = getResources().getDrawable(R.drawable.dialer_icon);
                }
                break;
            case 3:
                if (w != 0f || h != 0f) {
                    colorHex = c;
                    centerX = w / 2f;
                    centerY = h / 2f;
                    icon = getResources().getDrawable(R.drawable.quotes);
                }
                break;
            default:
                // Same setup as the other cases; only the drawable resource differs between
                // branches.
                if (w != 0f || h != 0f) {
                    colorHex = c;
                    centerX = w / 2f;
                    centerY = h / 2f;
                    icon = getResources().getDrawable(R.drawable.notes);
                }
                break;
        }
    }

    @Override
    public void onAttachedToWindow() {
        switch (type) {
            case 0:
            case 1:
            case 2:
            case 3:
            default:
                // Every type shares this branch: it records attachment after the base class has
                // run.
                super.onAttachedToWindow();
                attached = true;
                break;
        }
    }

    @Override
    public void onDetachedFromWindow() {
        switch (type) {
            case 0:
            case 1:
            case 2:
            case 3:
            default:
                // Cleared before the base call so setColor stops invalidating as detachment
                // begins.
                attached = false;
                super.onDetachedFromWindow();
                break;
        }
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        switch (type) {
            case 0:
                /* half of the icon's size, as a share of the view's center offset */
                int touchedPointRadius = (int) ((centerX * 75) / 100);

                /* draw the tinted icon centered in the view */
                icon.setColorFilter(Color.parseColor("#" + colorHex), PorterDuff.Mode.SRC_ATOP);
                // SRC_ATOP keeps the drawable's alpha and replaces its colours, so the shape stays
                // and only the tint changes. Bounds form a square of side twice the radius around
                // the centre; with width 200, centerX is 100 and radius 75, giving x 25 to 175
                // regardless of height.
                icon.setBounds((int) centerX - touchedPointRadius,
                        (int) centerY - touchedPointRadius,
                        (int) centerX + touchedPointRadius,
                        (int) centerY + touchedPointRadius);
                icon.draw(canvas);
                break;
            case 1:
                /* half of the icon's size, as a share of the view's center offset */
                int touchedPointRadius1 = (int) ((centerX * 75) / 100);

                /* draw the tinted icon centered in the view */
                icon.setColorFilter(Color.parseColor("#" + colorHex), PorterDuff.Mode.SRC_ATOP);
                icon.setBounds((int) centerX - touchedPointRadius1,
                        (int) centerY - touchedPointRadius1,
                        (int) centerX + touchedPointRadius1,
                        (int) centerY + touchedPointRadius1);
                icon.draw(canvas);
                break;
            case 2:
                /* half of the icon's size, as a share of the view's center offset */
                int touchedPointRadius2 = (int) ((centerX * 50) / 100);

                /* draw the tinted icon centered in the view */
                icon.setColorFilter(Color.parseColor("#" + colorHex), PorterDuff.Mode.SRC_ATOP);
                // Types 2, 3 and the default use half of centerX, so with width 200 the icon spans
                // 50 to 150, two thirds the size of types 0 and 1.
                icon.setBounds((int) centerX - touchedPointRadius2,
                        (int) centerY - touchedPointRadius2,
                        (int) centerX + touchedPointRadius2,
                        (int) centerY + touchedPointRadius2);
                icon.draw(canvas);
                break;
            case 3:
                /* half of the icon's size, as a share of the view's center offset */
                int touchedPointRadius3 = (int) ((centerX * 50) / 100);

                /* draw the tinted icon centered in the view */
                icon.setColorFilter(Color.parseColor("#" + colorHex), PorterDuff.Mode.SRC_ATOP);
                icon.setBounds((int) centerX - touchedPointRadius3,
                        (int) centerY - touchedPointRadius3,
                        (int) centerX + touchedPointRadius3,
                        (int) centerY + touchedPointRadius3);
                icon.draw(canvas);
                break;
            default:
                /* half of the icon's size, as a share of the view's center offset */
                int touchedPointRadius4 = (int) ((centerX * 50) / 100);

                /* draw the tinted icon centered in the view */
                icon.setColorFilter(Color.parseColor("#" + colorHex), PorterDuff.Mode.SRC_ATOP);
                icon.setBounds((int) centerX - touchedPointRadius4,
                        (int) centerY - touchedPointRadius4,
                        (int) centerX + touchedPointRadius4,
                        (int) centerY + touchedPointRadius4);
                icon.draw(canvas);
                break;
        }
    }
}
