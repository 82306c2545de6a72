/*
 * Turns raw touches into launcher gestures by feeding each event first to the overridable
 * onTouch(MotionEvent) and then to one GestureDetector built in the constructor. The detector's
 * callbacks map onto the no-op hooks below, so subclasses override only the gestures they use. A
 * fling counts as vertical when it moved further up or down than sideways, and must pass both
 * thresholds. onTouch(View, MotionEvent) always returns true, so the view this listener is
 * attached to consumes every event.
 */
package core;

import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

/**
 * The gesture base of the widgets' touch listeners: every raw touch goes to onTouch first, then
 * the detector reports long press, swipe up, double tap, sideways fling, swipe down and single tap.
 */
public abstract class ActionListener implements View.OnTouchListener {
    /**
     * Minimum travel in pixels between the down and up events of a fling before it counts as a
     * swipe.
     */
    private static final int SWIPE_DISTANCE = 100;
    /**
     * Minimum fling speed, in the pixels per second GestureDetector reports, on the dominant axis.
     */
    private static final int SWIPE_VELOCITY = 100;

    private final GestureDetector detector;

    public ActionListener(Context context) {
        detector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                // Returning true claims the gesture at its first event; without it the detector
                // would report no taps, long presses or flings for the rest of the gesture.
                return true;
            }

            @Override
            public void onLongPress(MotionEvent e) {
                onHold();
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                ActionListener.this.onDoubleTap();
                return true;
            }

            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                // Fires only once the double-tap window has passed with no second tap, so a double
                // tap never also triggers onSingleTap.
                onSingleTap();
                return true;
            }

            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                // The detector can report a fling without its start event; with no start point
                // there is no distance to measure, so the fling is ignored.
                if (e1 == null) {
                    return false;
                }
                float dx = e2.getX() - e1.getX();
                float dy = e2.getY() - e1.getY();
                // Ties go to the sideways branch. Example: a start at y 500 and an end at y 350
                // with dx 20 gives dy -150, which is vertical and passes 100; if velocityY also
                // passes 100, dy < 0 means an upward swipe, because screen y grows downward.
                if (Math.abs(dy) > Math.abs(dx)) {
                    if (Math.abs(dy) > SWIPE_DISTANCE && Math.abs(velocityY) > SWIPE_VELOCITY) {
                        if (dy < 0) {
                            onSwipeUp();
                        } else {
                            onSwipeDown();
                        }
                        return true;
                    }
                } else if (Math.abs(dx) > SWIPE_DISTANCE && Math.abs(velocityX) > SWIPE_VELOCITY) {
                    ActionListener.this.onFling();
                    return true;
                }
                return false;
            }
        });
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        // The raw hook runs before the detector, so a subclass sees each event before any gesture
        // callback that event triggers.
        onTouch(event);
        detector.onTouchEvent(event);
        return true;
    }

    /** Every raw touch, before the gestures. */
    public void onTouch(MotionEvent event) {
    }

    /** Long press. */
    public void onHold() {
    }

    /** Swipe up (gesture 1). */
    public void onSwipeUp() {
    }

    /** Double tap (gesture 2). */
    public void onDoubleTap() {
    }

    /** Sideways fling (gesture 3). */
    public void onFling() {
    }

    /** Swipe down (gesture 4). */
    public void onSwipeDown() {
    }

    /** Single tap (gesture 5). */
    public void onSingleTap() {
    }
}
