/*
 * Turns gestures and touches reported through the ActionListener base class into launcher actions,
 * picking the receiver from the kind value fixed at construction. Each gesture maps to one code
 * for handleGesture: swipe up 1, double tap 2, fling 3, swipe down 4, single tap 5. Kind 0 sends
 * the code to target as a Launcher, kind 1 to the host of target as a LauncherPageAdapter, and any
 * other kind to the static Launcher.instance. A hold calls the static Launcher.handleLongPress for
 * kinds 2 to 12 only, and kind 10 alone acts on raw touches, treating target as a status view
 * whose icon squares open system settings screens.
 */
package app.launcher.pager;

import android.content.Context;
import android.content.Intent;
import android.view.MotionEvent;

import core.ActionListener;

import com.lw.innovatorylauncher.Launcher;

import app.widget.StatusIndicatorView;

/**
 * Gesture listener that forwards gestures to the launcher.
 */
public final class ActionTask extends ActionListener {

    /**
     * Picks the branch in every handler and is final, so one listener keeps one routing for its
     * whole life. Only kinds 0, 1 and 10 read target; for the other kinds it may be anything.
     */
    public final int kind;
    /**
     * Typed as Object, so its runtime class must match kind: a Launcher for 0, a
     * LauncherPageAdapter whose host is a Launcher for 1, a StatusIndicatorView for 10. A mismatch
     * only shows when an event arrives, as a ClassCastException thrown from the handler.
     */
    public final Object target;

    /**
     * The context is only handed to the ActionListener constructor; kind and target are just
     * stored and never checked against each other.
     */
    public ActionTask(Object target, Context context, int kind) {
        super(context);
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onSwipeUp() {
        // Cases 2 to 11 and default make the same call on Launcher.instance, so every kind except
        // 0 and 1, including 12 or a negative value, ends there; Launcher.instance must be set
        // before such a listener gets a gesture, or the call throws NullPointerException.
        switch (kind) {
            case 0:
                ((Launcher) target).handleGesture(1);
                return;
            case 1:
                ((Launcher) ((LauncherPageAdapter) target).host).handleGesture(1);
                return;
            case 2:
                Launcher.instance.handleGesture(1);
                return;
            case 3:
                Launcher.instance.handleGesture(1);
                return;
            case 4:
                Launcher.instance.handleGesture(1);
                return;
            case 5:
                Launcher.instance.handleGesture(1);
                return;
            case 6:
                Launcher.instance.handleGesture(1);
                return;
            case 7:
                Launcher.instance.handleGesture(1);
                return;
            case 8:
                Launcher.instance.handleGesture(1);
                return;
            case 9:
                Launcher.instance.handleGesture(1);
                return;
            case 10:
                Launcher.instance.handleGesture(1);
                return;
            case 11:
                Launcher.instance.handleGesture(1);
                return;
            default:
                Launcher.instance.handleGesture(1);
        }
    }

    @Override
    public void onSwipeDown() {
        // Swipe down uses code 4 and the same routing as a swipe up: target for 0, the adapter's
        // host for 1, Launcher.instance otherwise.
        switch (kind) {
            case 0:
                ((Launcher) target).handleGesture(4);
                return;
            case 1:
                ((Launcher) ((LauncherPageAdapter) target).host).handleGesture(4);
                return;
            case 2:
                Launcher.instance.handleGesture(4);
                return;
            case 3:
                Launcher.instance.handleGesture(4);
                return;
            case 4:
                Launcher.instance.handleGesture(4);
                return;
            case 5:
                Launcher.instance.handleGesture(4);
                return;
            case 6:
                Launcher.instance.handleGesture(4);
                return;
            case 7:
                Launcher.instance.handleGesture(4);
                return;
            case 8:
                Launcher.instance.handleGesture(4);
                return;
            case 9:
                Launcher.instance.handleGesture(4);
                return;
            case 10:
                Launcher.instance.handleGesture(4);
                return;
            case 11:
                Launcher.instance.handleGesture(4);
                return;
            default:
                Launcher.instance.handleGesture(4);
        }
    }

    @Override
    public void onFling() {
        // A fling sends code 3 along the same three routes; nothing here tells a fling's
        // direction, so any meaning rests with handleGesture.
        switch (kind) {
            case 0:
                ((Launcher) target).handleGesture(3);
                return;
            case 1:
                ((Launcher) ((LauncherPageAdapter) target).host).handleGesture(3);
                return;
            case 2:
                Launcher.instance.handleGesture(3);
                return;
            case 3:
                Launcher.instance.handleGesture(3);
                return;
            case 4:
                Launcher.instance.handleGesture(3);
                return;
            case 5:
                Launcher.instance.handleGesture(3);
                return;
            case 6:
                Launcher.instance.handleGesture(3);
                return;
            case 7:
                Launcher.instance.handleGesture(3);
                return;
            case 8:
                Launcher.instance.handleGesture(3);
                return;
            case 9:
                Launcher.instance.handleGesture(3);
                return;
            case 10:
                Launcher.instance.handleGesture(3);
                return;
            case 11:
                Launcher.instance.handleGesture(3);
                return;
            default:
                Launcher.instance.handleGesture(3);
        }
    }

    @Override
    public void onDoubleTap() {
        // Double tap sends code 2; the codes are plain ints, so what each one does is decided in
        // handleGesture, not here.
        switch (kind) {
            case 0:
                ((Launcher) target).handleGesture(2);
                return;
            case 1:
                ((Launcher) ((LauncherPageAdapter) target).host).handleGesture(2);
                return;
            case 2:
                Launcher.instance.handleGesture(2);
                return;
            case 3:
                Launcher.instance.handleGesture(2);
                return;
            case 4:
                Launcher.instance.handleGesture(2);
                return;
            case 5:
                Launcher.instance.handleGesture(2);
                return;
            case 6:
                Launcher.instance.handleGesture(2);
                return;
            case 7:
                Launcher.instance.handleGesture(2);
                return;
            case 8:
                Launcher.instance.handleGesture(2);
                return;
            case 9:
                Launcher.instance.handleGesture(2);
                return;
            case 10:
                Launcher.instance.handleGesture(2);
                return;
            case 11:
                Launcher.instance.handleGesture(2);
                return;
            default:
                Launcher.instance.handleGesture(2);
        }
    }

    @Override
    public void onSingleTap() {
        // Same routing again, with code 5 for a single tap.
        switch (kind) {
            case 0:
                ((Launcher) target).handleGesture(5);
                return;
            case 1:
                ((Launcher) ((LauncherPageAdapter) target).host).handleGesture(5);
                return;
            case 2:
                Launcher.instance.handleGesture(5);
                return;
            case 3:
                Launcher.instance.handleGesture(5);
                return;
            case 4:
                Launcher.instance.handleGesture(5);
                return;
            case 5:
                Launcher.instance.handleGesture(5);
                return;
            case 6:
                Launcher.instance.handleGesture(5);
                return;
            case 7:
                Launcher.instance.handleGesture(5);
                return;
            case 8:
                Launcher.instance.handleGesture(5);
                return;
            case 9:
                Launcher.instance.handleGesture(5);
                return;
            case 10:
                Launcher.instance.handleGesture(5);
                return;
            case 11:
                Launcher.instance.handleGesture(5);
                return;
            default:
                Launcher.instance.handleGesture(5);
        }
    }

    @Override
    public void onTouch(MotionEvent event) {
        // Unlike the gesture handlers, kinds 0, 1 and any value outside 2 to 12 go to default and
        // ignore the touch, and only kind 10 stores coordinates or starts an activity.
        switch (kind) {
            case 2:
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    event.getX();
                    event.getY();
                }
                return;
            case 3:
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    event.getX();
                    event.getY();
                }
                return;
            case 4:
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    event.getX();
                    event.getY();
                }
                return;
            case 5:
                event.getAction();
                return;
            case 6:
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    event.getX();
                    event.getY();
                }
                return;
            case 7:
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    event.getX();
                    event.getY();
                }
                return;
            case 8:
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    event.getX();
                    event.getY();
                }
                return;
            case 9:
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    event.getX();
                    event.getY();
                }
                return;
            case 10:
                // getAction is compared whole, not masked, so only the first finger going down
                // passes; moves, releases and extra fingers never open an icon's screen.
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    // The touch x goes into the view's touchX field and y into touchY; the hit tests
                    // below read them from there.
                    StatusIndicatorView sView = (StatusIndicatorView) target;
                    sView.touchX = event.getX();
                    sView.touchY = event.getY();

                    // Each status icon opens its settings screen when touched.
                    if (sView.touchX > (sView.wifiX - sView.iconSize) && sView.touchX < (sView.wifiX + sView.iconSize)) {
                        // The hit area is a square of side 2 * iconSize around the icon centre,
                        // bounds excluded. With wifiX 100 and iconSize 20, x must lie strictly
                        // between 80 and 120.
                        if (sView.touchY > (sView.wifiY - sView.iconSize) && sView.touchY < (sView.wifiY + sView.iconSize)) {
                            try {
                                // Each icon uses its own settings action; FLAG_ACTIVITY_NEW_TASK
                                // asks for the screen to be started in a new task.
                                Intent intent = new Intent("android.settings.WIFI_SETTINGS");
                                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                // resolveActivity returns null when no installed activity handles
                                // the action, and then nothing starts; any exception from the
                                // lookup or the start is caught and dropped, so a failed open
                                // leaves the touch without effect or message.
                                if (Launcher.instance.getPackageManager().resolveActivity(intent, 0) != null) {
                                    Launcher.instance.startActivity(intent);
                                }
                            } catch (Exception e) {
                            }
                        }
                    }
                    // Each icon test stands alone rather than in an else-if chain, so a touch
                    // inside two overlapping squares would start both screens.
                    if (sView.touchX > (sView.bluetoothX - sView.iconSize) && sView.touchX < (sView.bluetoothX + sView.iconSize)) {
                        if (sView.touchY > (sView.bluetoothY - sView.iconSize) && sView.touchY < (sView.bluetoothY + sView.iconSize)) {
                            try {
                                // setAction on an empty Intent gives the same action as passing it
                                // to the constructor, as the other icons do.
                                Intent intent = new Intent();
                                intent.setAction("android.settings.BLUETOOTH_SETTINGS");
                                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                if (Launcher.instance.getPackageManager().resolveActivity(intent, 0) != null) {
                                    Launcher.instance.startActivity(intent);
                                }
                            } catch (Exception e) {
                            }
                        }
                    }
                    // The mobile data icon opens the network operator settings screen, guarded the
                    // same way as wifi.
                    if (sView.touchX > (sView.dataX - sView.iconSize) && sView.touchX < (sView.dataX + sView.iconSize)) {
                        if (sView.touchY > (sView.dataY - sView.iconSize) && sView.touchY < (sView.dataY + sView.iconSize)) {
                            try {
                                Intent intent = new Intent("android.settings.NETWORK_OPERATOR_SETTINGS");
                                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                if (Launcher.instance.getPackageManager().resolveActivity(intent, 0) != null) {
                                    Launcher.instance.startActivity(intent);
                                }
                            } catch (Exception e) {
                            }
                        }
                    }
                    // Airplane mode icon, same square test and same guard; if no activity
                    // resolves, a touch on it does nothing.
                    if (sView.touchX > (sView.airplaneX - sView.iconSize) && sView.touchX < (sView.airplaneX + sView.iconSize)) {
                        if (sView.touchY > (sView.airplaneY - sView.iconSize) && sView.touchY < (sView.airplaneY + sView.iconSize)) {
                            try {
                                Intent intent = new Intent("android.settings.AIRPLANE_MODE_SETTINGS");
                                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                if (Launcher.instance.getPackageManager().resolveActivity(intent, 0) != null) {
                                    Launcher.instance.startActivity(intent);
                                }
                            } catch (Exception e) {
                            }
                        }
                    }
                }
                return;
            case 11:
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    event.getX();
                    event.getY();
                }
                return;
            case 12:
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    event.getX();
                    event.getY();
                }
                return;
            default:
                return;
        }
    }

    @Override
    public void onHold() {
        // Holds take a third route: the static Launcher.handleLongPress, not target or
        // Launcher.instance, for kinds 2 to 12. Kinds 0 and 1 fall to default and ignore a hold,
        // though they have their own branch in every gesture handler.
        switch (kind) {
            case 2:
                Launcher.handleLongPress();
                return;
            case 3:
                Launcher.handleLongPress();
                return;
            case 4:
                Launcher.handleLongPress();
                return;
            case 5:
                Launcher.handleLongPress();
                return;
            case 6:
                Launcher.handleLongPress();
                return;
            case 7:
                Launcher.handleLongPress();
                return;
            case 8:
                Launcher.handleLongPress();
                return;
            case 9:
                Launcher.handleLongPress();
                return;
            case 10:
                Launcher.handleLongPress();
                return;
            case 11:
                Launcher.handleLongPress();
                return;
            case 12:
                Launcher.handleLongPress();
                return;
            default:
                return;
        }
    }
}
