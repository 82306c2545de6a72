/*
 * Static helpers that act for the device and its user across the suite, all working through
 * Robolectric's shadows. installApp registers a package, its icon, a launcher activity and any
 * extra intent filters with the shadow PackageManager. The touch helpers build MotionEvents that
 * share one down time and dispatch them straight to a view, idling the main looper between events
 * so timeouts and delayed handlers fire. Work the launcher posts runs only when idle advances the
 * looper's clock, so the helpers end with an idle.
 */
package com.lw.innovatorylauncher;

import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/** What the tests do as the device and its user: install apps, touch views, let time pass. */
public final class Device {

    /**
     * Private so that the class is used only through its static methods.
     */
    private Device() {
    }

    /** Installs an app with a launcher activity that also handles the given actions. */
    public static ComponentName installApp(String packageName, String label, String... actions) {
        PackageManager packageManager = RuntimeEnvironment.getApplication().getPackageManager();
        PackageInfo info = new PackageInfo();
        info.packageName = packageName;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = packageName;
        info.applicationInfo.nonLocalizedLabel = label;
        shadowOf(packageManager).installPackage(info);
        // The icon is a solid colour taken from the package name's hash with the alpha byte forced
        // to 0xFF, so the same package always gets the same opaque colour.
        shadowOf(packageManager).setApplicationIcon(packageName, new ColorDrawable(packageName.hashCode() | 0xFF000000));
        ComponentName activity = new ComponentName(packageName, packageName + ".Main");
        // The activity with a MAIN/LAUNCHER filter is what launcher queries find. Each extra
        // action gets a filter with CATEGORY_DEFAULT, because implicit intents passed to
        // startActivity match only filters that include that category.
        shadowOf(packageManager).addActivityIfNotPresent(activity);
        IntentFilter launcher = new IntentFilter(Intent.ACTION_MAIN);
        launcher.addCategory(Intent.CATEGORY_LAUNCHER);
        shadowOf(packageManager).addIntentFilterForActivity(activity, launcher);
        for (String action : actions) {
            IntentFilter filter = new IntentFilter(action);
            filter.addCategory(Intent.CATEGORY_DEFAULT);
            shadowOf(packageManager).addIntentFilterForActivity(activity, filter);
        }
        return activity;
    }

    /** Starts the launcher as the home screen and lets its widgets take their first values. */
    public static Launcher start() {
        // setup runs create, start, post-create, resume and visible, so the returned launcher is
        // resumed and attached to its window.
        Launcher launcher = Robolectric.buildActivity(Launcher.class).setup().get();
        // 400 ms of looper time lets the launcher's first delayed updates run before any test
        // reads a widget.
        idle(Duration.ofMillis(400));
        // the audio permission's request screen: the tests that need the permission answer it
        shadowOf(launcher).clearNextStartedActivities();
        return launcher;
    }

    /** Every view of the type in the tree under root, in drawing order. */
    public static <T extends View> List<T> findAll(Class<T> type, View root) {
        // Depth first, each view before its children, so find returns the first match in that
        // order.
        List<T> found = new ArrayList<>();
        if (type.isInstance(root)) {
            found.add(type.cast(root));
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                found.addAll(findAll(type, ((ViewGroup) root).getChildAt(i)));
            }
        }
        return found;
    }

    /**
     * Throws IndexOutOfBoundsException when no view of the type is under root.
     */
    public static <T extends View> T find(Class<T> type, View root) {
        return findAll(type, root).get(0);
    }

    /** Where a user touches the view: its centre, in the window's coordinates. */
    public static float[] centre(View view) {
        // Coordinates are in window space, while tap, longPress and swipe send coordinates as
        // given to the view they receive, so this result suits events dispatched to the window's
        // root view.
        int[] at = new int[2];
        view.getLocationInWindow(at);
        return new float[] {at[0] + view.getWidth() / 2f, at[1] + view.getHeight() / 2f};
    }

    public static void idle(Duration duration) {
        shadowOf(Looper.getMainLooper()).idleFor(duration);
    }

    private static void send(View view, int action, float x, float y, long downTime) {
        // The event time is taken now while the down time stays shared, so the view sees one
        // continuous press with the looper's elapsed time between events. The event is recycled
        // once it has been dispatched.
        MotionEvent event = MotionEvent.obtain(downTime, SystemClock.uptimeMillis(), action, x, y, 0);
        view.dispatchTouchEvent(event);
        event.recycle();
    }

    /** A press and release at (x, y) of the view, then the wait that tells it from a double tap. */
    public static void tap(View view, float x, float y) {
        long down = SystemClock.uptimeMillis();
        send(view, MotionEvent.ACTION_DOWN, x, y, down);
        // The 50 ms between down and up stays well under the long-press timeout. The wait after
        // the up exceeds the double-tap timeout, so a pending single-tap confirmation has run
        // before the helper returns.
        idle(Duration.ofMillis(50));
        send(view, MotionEvent.ACTION_UP, x, y, down);
        idle(Duration.ofMillis(ViewConfiguration.getDoubleTapTimeout() + 50));
    }

    public static void longPress(View view, float x, float y) {
        long down = SystemClock.uptimeMillis();
        send(view, MotionEvent.ACTION_DOWN, x, y, down);
        // Holding 100 ms past the long-press timeout lets the view's posted long-press check fire
        // before the up arrives.
        idle(Duration.ofMillis(ViewConfiguration.getLongPressTimeout() + 100));
        send(view, MotionEvent.ACTION_UP, x, y, down);
        idle(Duration.ofMillis(100));
    }

    /** Lets a second of animation frames draw the view, as the screen would. */
    public static void frames(View view) {
        // The bitmap is at least 1×1, because createBitmap rejects a zero width or height, as a
        // view not yet laid out would give. Sixty frames of 16 ms come to about a second.
        Canvas canvas = new Canvas(Bitmap.createBitmap(Math.max(1, view.getWidth()), Math.max(1, view.getHeight()), Bitmap.Config.ARGB_8888));
        for (int frame = 0; frame < 60; frame++) {
            idle(Duration.ofMillis(16));
            view.draw(canvas);
        }
    }

    /** A quick vertical swipe of dy pixels (negative is up) from (x, y). */
    public static void swipe(View view, float x, float y, float dy) {
        // Four moves 10 ms apart cover dy in equal quarters; for dy = -200 they reach y−50, y−100,
        // y−150 and y−200. The whole gesture takes about 40 ms, and the final one-second idle lets
        // any scroll or settle animation finish.
        long down = SystemClock.uptimeMillis();
        send(view, MotionEvent.ACTION_DOWN, x, y, down);
        for (int step = 1; step <= 4; step++) {
            idle(Duration.ofMillis(10));
            send(view, MotionEvent.ACTION_MOVE, x, y + dy * step / 4, down);
        }
        send(view, MotionEvent.ACTION_UP, x, y + dy, down);
        idle(Duration.ofSeconds(1));
    }
}
