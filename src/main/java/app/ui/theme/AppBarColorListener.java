package app.ui.theme;

import android.animation.ValueAnimator;
import android.content.res.ColorStateList;

import colors.ColorMath;
import drawable.DrawableTint;
import shape.FillDrawable;
import util.Checks;

import java.util.ArrayList;

/**
 * {@link ValueAnimator.AnimatorUpdateListener} that animates the fill color of a drawable and
 * tints the app bar's foreground drawable with it.
 */
public final class AppBarColorListener implements ValueAnimator.AnimatorUpdateListener {
    public final com.google.android.material.appbar.b_2 appBar;
    public final FillDrawable target;
    public final Integer tag;
    public final ColorStateList startColor;
    public final ColorStateList endColor;

    /**
     * Create a new instance of {@link AppBarColorListener} with relevant target and value to
     * animate.
     *
     * @param appBar     the app bar whose foreground drawable is tinted
     * @param startColor the initial fill color
     * @param endColor   the final fill color
     * @param target     the drawable whose fill color is animated
     * @param tag        the tag to check against the app bar before tinting its foreground
     */
    public AppBarColorListener(com.google.android.material.appbar.b_2 appBar, ColorStateList startColor,
            ColorStateList endColor, FillDrawable target, Integer tag) {
        this.appBar = appBar;
        this.startColor = startColor;
        this.endColor = endColor;
        this.target = target;
        this.tag = tag;
    }

    /**
     * Runs on every animation frame. The animator must produce Float values, as one built with
     * ofFloat does; any other value type fails this cast with a ClassCastException.
     */
    @Override
    public void onAnimationUpdate(ValueAnimator valueAnimator) {
        Float fraction = (Float) valueAnimator.getAnimatedValue();

        // Only the default colors of the two lists are blended; any per-state colors in them are
        // ignored.
        int color =
                ColorMath
                        .blend(
                                fraction,
                                startColor.getDefaultColor(),
                                endColor.getDefaultColor());

        // The target gets a single-color list, so its fill no longer changes with drawable state.
        ColorStateList colorStateList = ColorStateList.valueOf(color);
        target.setFillColor(colorStateList);

        // Only tint the foreground drawable if its tag matches.
        if (appBar.y != null
                && appBar.z_3 != null
                && appBar.z_3.equals(tag)) {
            // Uses the same blended color as the fill. A null tag never matches, since
            // equals(null) is false.
            DrawableTint.setTint(appBar.y, color);
        }

        ArrayList listeners = appBar.u;
        if (!listeners.isEmpty()) {
            for (Object listener : listeners) {
                Checks.verify(listener);
                if (target.drawableState.fillColor != null) {
                    throw null;
                }
            }
        }
    }
}
