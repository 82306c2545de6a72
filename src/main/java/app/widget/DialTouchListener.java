/*
 * Turns gestures on the positive dial into launcher actions. Each core.ActionListener gesture
 * callback passes its own integer code to Launcher.instance.handleGesture, and a hold binds the
 * weather view. onTouch records each touch-down point on the owning view and opens the weather
 * action when that point falls inside the stored size.
 */
package app.widget;

import android.content.Context;
import android.view.MotionEvent;

import core.ActionLauncher;

import com.lw.innovatorylauncher.Launcher;

public final class DialTouchListener extends core.ActionListener{
    public final PositiveDialView owner;

    /**
     * Fixed at construction and used only for the touch-down bounds test.
     */
    public final float height;
    public final float width;

    public DialTouchListener(PositiveDialView view, Context context,
                      float width, float height) {
        super(context);

        this.owner = view;

        this.width = width;
        this.height = height;
    }

    @Override
    public void onSingleTap() {
        Launcher.instance.handleGesture(5);
    }

    @Override
    public void onSwipeUp() {
        Launcher.instance.handleGesture(1);
    }

    @Override
    public void onDoubleTap() {
        Launcher.instance.handleGesture(2);
    }

    @Override
    public void onFling() {
        Launcher.instance.handleGesture(3);
    }

    @Override
    public void onSwipeDown() {
        Launcher.instance.handleGesture(4);
    }

    @Override
    public void onHold() {
        Launcher.bindWeatherView();
    }

    @Override
    public void onTouch(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            // Stored before the bounds test, so the owner keeps the last down point even when it
            // lies outside the view.
            owner.touchX = event.getX();
            owner.touchY = event.getY();
            // The bounds are strict: a down point at x == 0 or x == width opens nothing.
            float touchX = owner.touchX;
            // Touch-down inside the view bounds
            if (touchX > 0.0f && owner.touchY > 0.0f
                    && touchX < width && owner.touchY < height) {
                ActionLauncher.openWeather();
            }
        }
    }
}
