/*
 * Turns gestures on a launcher tile into actions, with mode choosing the tile: 0 analog clock, 1
 * battery, 2 ClockPathView, any other value storage. A hold sends a BIND_VIEW event naming the
 * tile type. The swipe, fling and tap callbacks forward fixed gesture codes to Launcher.instance.
 * onTouch opens either a package saved in preferences or a system screen. The ActionListener base
 * gets the first context; the second, kept in context, resolves and starts those screens.
 */
package app.widget;

import android.content.Context;
import android.content.Intent;
import android.view.MotionEvent;
import android.widget.RelativeLayout;

import com.lw.innovatorylauncher.Launcher;
import com.lw.innovatorylauncher.R;

import core.ActionLauncher;
import core.ActionListener;
import core.AppState;
import core.WidgetEvent;

public final class WidgetClickListener extends ActionListener {
	/** The widget view this listener handles touches for (type depends on {@code mode}). */
	public final RelativeLayout target;
    public final Context context;
    /**
     * Must match the target's class: onTouch casts target by mode, and a mismatch throws
     * ClassCastException.
     */
    public final int mode;
	/**
	 * Tile size in pixels, used as the touch bounds in onTouch.
	 */
	public final int width;
	public final int height;

	public WidgetClickListener(final RelativeLayout target, final Context context, final int w, final int h, final Context context2, final int mode) {
		super(context);
        this.mode = mode;
		this.target = target;
		this.width = w;
		this.height = h;
        this.context = context2;
	}

	@Override
	public final void onHold() {
        // Modes 0 and 2 both send CLOCK, and every mode outside 0 to 2 sends MEMORY.
        switch (this.mode) {
            case 0:
                ActionLauncher.sendEvent(new WidgetEvent().withType("CLOCK"), "BIND_VIEW");
                break;
            case 1:
                ActionLauncher.sendEvent(new WidgetEvent().withType("BATTERY"), "BIND_VIEW");
                break;
            case 2:
                ActionLauncher.sendEvent(new WidgetEvent().withType("CLOCK"), "BIND_VIEW");
                break;
            default:
                ActionLauncher.sendEvent(new WidgetEvent().withType("MEMORY"), "BIND_VIEW");
                break;
        }

    }

	@Override
	public final void onDoubleTap() {
        // Every mode sends the same gesture code; only onHold and onTouch depend on mode.
        switch (this.mode) {
            case 0:
                Launcher.instance.handleGesture(2);
                break;
            case 1:
                Launcher.instance.handleGesture(2);
                break;
            case 2:
                Launcher.instance.handleGesture(2);
                break;
            default:
                Launcher.instance.handleGesture(2);
                break;
        }

    }

	@Override
	public final void onSwipeUp() {
        // Gesture codes are swipe up 1, double tap 2, fling 3, swipe down 4 and single tap 5, the
        // same in every mode.
        switch (this.mode) {
            case 0:
                Launcher.instance.handleGesture(1);
                break;
            case 1:
                Launcher.instance.handleGesture(1);
                break;
            case 2:
                Launcher.instance.handleGesture(1);
                break;
            default:
                Launcher.instance.handleGesture(1);
                break;
        }

    }

	@Override
	public final void onSwipeDown() {
        switch (this.mode) {
            case 0:
                Launcher.instance.handleGesture(4);
                break;
            case 1:
                Launcher.instance.handleGesture(4);
                break;
            case 2:
                Launcher.instance.handleGesture(4);
                break;
            default:
                Launcher.instance.handleGesture(4);
                break;
        }

    }

	@Override
	public final void onFling() {
        switch (this.mode) {
            case 0:
                Launcher.instance.handleGesture(3);
                break;
            case 1:
                Launcher.instance.handleGesture(3);
                break;
            case 2:
                Launcher.instance.handleGesture(3);
                break;
            default:
                Launcher.instance.handleGesture(3);
                break;
        }

    }

	@Override
	public final void onSingleTap() {
        switch (this.mode) {
            case 0:
                Launcher.instance.handleGesture(5);
                break;
            case 1:
                Launcher.instance.handleGesture(5);
                break;
            case 2:
                Launcher.instance.handleGesture(5);
                break;
            default:
                Launcher.instance.handleGesture(5);
                break;
        }

    }

	@Override
	public final void onTouch(final MotionEvent motionEvent) {
        switch (this.mode) {
            case 0:
                // Only ACTION_DOWN acts, so the screen opens on first contact and the later move
                // and up events of that gesture are ignored.
                if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
                    ((AnalogClockView)  this.target).touchX = motionEvent.getX();
                    final float y = motionEvent.getY();
                    // Touchx is stored on the view before this test, so it updates even for
                    // touches outside the tile. The comparisons are strict: with width 200, x = 0
                    // and x = 200 do nothing, while x = 0.5 passes.
                    if (((AnalogClockView)  this.target).touchX > 0.0f && y > 0.0f && ((AnalogClockView)  this.target).touchX < width && y < height) {
                        // The boolean flag alone decides whether the saved package replaces the
                        // system screen.
                        if (AppState.getInstance().preferences.getBoolean(R.string.pref_key__is_default_clock_changed, false)) {
                            final String pkg = AppState.getInstance().preferences.getString(R.string.pref_key__default_clock_activity_pkg, "");
                            ActionLauncher.launchPackage(pkg);
                        } else {
                            final Intent intent = new Intent("android.intent.action.SHOW_ALARMS");
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            // Resolving first skips startActivity when no activity handles the
                            // action, which would otherwise throw ActivityNotFoundException.
                            if (context.getPackageManager().resolveActivity(intent, 0) != null) {
                                context.startActivity(intent);
                            }
                        }
                    }
                }
                break;
            case 1:
                // Same flow as mode 0, but with the battery preference keys and the power-usage
                // screen.
                if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
                    ((BatteryView)  this.target).touchX = motionEvent.getX();
                    final float y = motionEvent.getY();
                    if (((BatteryView)  this.target).touchX > 0.0f && ((BatteryView)  this.target).touchX < width
                            && y > 0.0f && y < height) {
                        if (AppState.getInstance().preferences.getBoolean(R.string.pref_key__is_default_battery_changed, false)) {
                            final String pkg = AppState.getInstance().preferences.getString(R.string.pref_key__default_battery_activity_pkg, "");
                            ActionLauncher.launchPackage(pkg);
                        } else {
                            final Intent intent = new Intent("android.intent.action.POWER_USAGE_SUMMARY");
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            if (context.getPackageManager().resolveActivity(intent, 0) != null) {
                                context.startActivity(intent);
                            }
                        }
                    }
                }
                break;
            case 2:
                // Same as mode 0 in every step except that the target is cast to ClockPathView.
                if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
                    ((ClockPathView) this.target).touchX = motionEvent.getX();
                    final float y = motionEvent.getY();
                    if (((ClockPathView) this.target).touchX > 0.0f && ((ClockPathView) this.target).touchX < width
                            && y > 0.0f && y < height) {
                        if (AppState.getInstance().preferences.getBoolean(R.string.pref_key__is_default_clock_changed, false)) {
                            final String pkg = AppState.getInstance().preferences.getString(R.string.pref_key__default_clock_activity_pkg, "");
                            ActionLauncher.launchPackage(pkg);
                        } else {
                            final Intent intent = new Intent("android.intent.action.SHOW_ALARMS");
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            if (context.getPackageManager().resolveActivity(intent, 0) != null) {
                                context.startActivity(intent);
                            }
                        }
                    }
                }
                break;
            default:
                if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
                    ((StorageGauge) this.target).touchX = motionEvent.getX();
                    final float y = motionEvent.getY();
                    if (((StorageGauge) this.target).touchX > 0.0f && ((StorageGauge) this.target).touchX < width
                            && y > 0.0f && y < height) {
                        if (AppState.getInstance().preferences.getBoolean(R.string.pref_key__is_default_memory_changed, false)) {
                            final String pkg = AppState.getInstance().preferences.getString(R.string.pref_key__default_memory_activity_pkg, "");
                            ActionLauncher.launchPackage(pkg);
                        } else {
                            // Only this mode wraps the launch: any exception from resolving or
                            // starting the storage screen falls through to the catch, which starts
                            // its intent through Launcher.instance rather than context.
                            try {
                                final Intent intent = new Intent();
                                intent.setAction("android.settings.INTERNAL_STORAGE_SETTINGS");
                                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                if (context.getPackageManager().resolveActivity(intent, 0) != null) {
                                    context.startActivity(intent);
                                }
                            } catch (Exception e) {
                                // Fall back to the general settings screen
                                final Intent intent = new Intent("android.settings.SETTINGS");
                                Launcher.instance.startActivity(intent);
                            }
                        }
                    }
                }
                break;
        }

    }
}
