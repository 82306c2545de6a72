/*
 * Robolectric tests of what touches on the home page widgets start. Before each test, apps are
 * installed that answer the intent actions and packages the widgets are expected to use, and then
 * the launcher is started. started() takes the first activity start the shadow recorded and drops
 * any others. startedPackage() reads the package from the intent's component or, when there is
 * none, from the intent's package. The clock, battery, storage, calendar and status views are
 * reached through the static Launcher.widgets, and the rest are found by type on a home page.
 */
package widget;

import static com.lw.innovatorylauncher.Device.centre;
import static com.lw.innovatorylauncher.Device.find;
import static com.lw.innovatorylauncher.Device.frames;
import static com.lw.innovatorylauncher.Device.installApp;
import static com.lw.innovatorylauncher.Device.longPress;
import static com.lw.innovatorylauncher.Device.start;
import static com.lw.innovatorylauncher.Device.swipe;
import static com.lw.innovatorylauncher.Device.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import com.lw.innovatorylauncher.Launcher;
import com.sothree.slidinguppanel.SlidingUpPanelLayout.PanelState;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import app.widget.AnalogClockView;
import app.widget.StatusIndicatorView;
import app.widget.SunView;
import settings.SettingsDialog;

@RunWith(RobolectricTestRunner.class)
public class WidgetActionsTest {
    /**
     * These are the ComponentNames of the apps installed before each test; clock and settings are
     * installed with the intent actions their checks expect.
     */
    private ComponentName clock;
    private ComponentName calendar;
    private ComponentName maps;
    private ComponentName settings;
    private Launcher launcher;

    @Before
    public void installAppsAndStart() {
        // Arguments after the label are intent actions. The settings app is given every settings
        // action that the status, battery and storage taps are expected to send.
        clock = installApp("com.example.clock", "Clock", "android.intent.action.SHOW_ALARMS");
        // Calendar and maps are installed under the package names the calendar view and the page 1
        // label are expected to open by package.
        calendar = installApp("com.android.calendar", "Calendar");
        maps = installApp("com.google.android.apps.maps", "Maps");
        settings = installApp("com.example.settings", "Settings", "android.intent.action.POWER_USAGE_SUMMARY",
                "android.settings.INTERNAL_STORAGE_SETTINGS", "android.settings.WIFI_SETTINGS",
                "android.settings.BLUETOOTH_SETTINGS", "android.settings.NETWORK_OPERATOR_SETTINGS",
                "android.settings.AIRPLANE_MODE_SETTINGS");
        launcher = start();
    }

    private Intent started() {
        Intent intent = shadowOf(launcher).getNextStartedActivity();
        assertNotNull(intent);
        // Drains the recorded starts so the next call sees only starts from the next touch.
        while (shadowOf(launcher).getNextStartedActivity() != null) {
            // only the first start of a touch counts
        }
        return intent;
    }

    private String startedPackage() {
        Intent intent = started();
        // An intent aimed at a package can carry no component, so the package set on the intent is
        // used then.
        return intent.getComponent() != null ? intent.getComponent().getPackageName() : intent.getPackage();
    }

    @Test
    public void aTapOnEachWidgetOpensWhatItsCodeNames() {
        // Both the analog clock on page 0 and the clock view in widgets must send SHOW_ALARMS.
        tap(find(AnalogClockView.class, launcher.homePages.get(0)), 5, 5);
        assertEquals("android.intent.action.SHOW_ALARMS", started().getAction());
        tap(Launcher.widgets.clockView, 5, 5);
        assertEquals("android.intent.action.SHOW_ALARMS", started().getAction());
        tap(Launcher.widgets.batteryView, 5, 5);
        assertEquals("android.intent.action.POWER_USAGE_SUMMARY", started().getAction());
        tap(Launcher.widgets.storageView, 5, 5);
        assertEquals("android.settings.INTERNAL_STORAGE_SETTINGS", started().getAction());
        tap(Launcher.widgets.calendarView, 5, 5);
        assertEquals(calendar.getPackageName(), startedPackage());
        // The CenterLabel on home page 1 must start the maps package.
        tap(find(CenterLabel.class, launcher.homePages.get(1)), 5, 5);
        assertEquals(maps.getPackageName(), startedPackage());

        StatusIndicatorView status = Launcher.widgets.statusView;
        // The status view is drawn once before the taps. The wifi, bluetooth and airplane tap
        // points are read from it only after that draw.
        status.draw(new Canvas(Bitmap.createBitmap(status.getWidth(), status.getHeight(), Bitmap.Config.ARGB_8888)));
        tap(status, status.wifiX, status.wifiY);
        assertEquals("android.settings.WIFI_SETTINGS", started().getAction());
        tap(status, status.bluetoothX, status.bluetoothY);
        assertEquals("android.settings.BLUETOOTH_SETTINGS", started().getAction());
        tap(status, status.airplaneX, status.airplaneY);
        assertEquals("android.settings.AIRPLANE_MODE_SETTINGS", started().getAction());
    }

    @Test
    public void aLongPressBindsTheClockToThePickedApp() {
        // The long press also starts an activity; started() takes it off the queue so it does not
        // count for the tap below.
        longPress(Launcher.widgets.clockView, 5, 5);
        started();
        AlertDialog chooser = ShadowAlertDialog.getLatestAlertDialog();
        // mapsIndex is the maps app's position in appList and is used as the chooser item index,
        // so the chooser must list apps in appList order.
        int mapsIndex = -1;
        for (int i = 0; i < launcher.appList.size(); i++) {
            if (launcher.appList.get(i).packageName.equals(maps.getPackageName())) {
                mapsIndex = i;
            }
        }
        shadowOf(chooser).clickOnItem(mapsIndex);
        // After the pick, a tap on the clock must start maps instead of the alarms action.
        tap(Launcher.widgets.clockView, 5, 5);
        assertEquals(maps.getPackageName(), startedPackage());
    }

    @Test
    @Config(qualifiers = "w411dp-h891dp-xxhdpi")
    public void swipesOnTheScreenOpenAndCloseTheAllAppsPanel() {
        View screen = launcher.getWindow().getDecorView();
        // The loop runs twice: the first time it closes the drawer by a swipe down on row 1, the
        // second by a swipe on the empty part 100 px above the screen's bottom.
        for (boolean onRow : new boolean[] {true, false}) {
            // Each round opens the drawer first with an upward swipe near the left edge, about a
            // third of the way down.
            swipe(screen, screen.getWidth() * 0.1f, screen.getHeight() * 0.35f, -500);
            frames(screen);
            assertEquals(PanelState.EXPANDED, launcher.slidingPanel.getPanelState());
            // a swipe down on a row of the open drawer, then on its empty part below the rows
            float[] row = centre(launcher.appDrawer.list.getChildAt(1));
            swipe(screen, row[0], onRow ? row[1] : screen.getHeight() - 100, 500);
            frames(screen);
            assertEquals(PanelState.COLLAPSED, launcher.slidingPanel.getPanelState());
        }
    }

    @Test
    public void aLongPressOnThePageOpensTheSettings() {
        // A long press on the SunView must show a SettingsDialog.
        longPress(find(SunView.class, launcher.homePages.get(0)), 5, 5);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof SettingsDialog);
        assertTrue(dialog.isShowing());
    }
}
