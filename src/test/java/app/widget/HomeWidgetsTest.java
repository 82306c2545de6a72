/*
 * Robolectric tests of the home-screen widgets reached through the static Launcher.widgets holder:
 * battery, clock, status lights, calendar and storage gauge. Each test first sets the shadowed
 * device state, then starts the launcher at a fixed wall-clock time and idles 400 ms so the
 * widgets take their first values. Later changes reach the widgets only as the main looper is
 * advanced, which is how the clock tick and the status updates are checked. Pausing the activity
 * must stop the tick.
 */
package app.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.net.wifi.WifiManager;
import android.os.BatteryManager;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.Settings;
import android.text.format.Formatter;

import com.lw.innovatorylauncher.Launcher;
import com.lw.innovatorylauncher.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowStatFs;

import java.time.Duration;

import core.AppState;

/** The app's own classes are instrumented so that their clock is Robolectric's. */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = {"app.launcher.pager", "app.widget"})
public class HomeWidgetsTest {
    /** 2023-11-14 22:13:20 UTC. */
    private static final long KNOWN_TIME = 1_700_000_000_000L;

    // Robolectric's application, used to reach the shadowed system services before the launcher
    // starts and to read string resources.
    private final Context context = RuntimeEnvironment.getApplication();

    private static void idle(Duration duration) {
        shadowOf(Looper.getMainLooper()).idleFor(duration);
    }

    // The wall clock is set to KNOWN_TIME before setup so the widgets' first reading is known.
    // Device.start does not set the clock, which is why this class keeps its own start.
    private ActivityController<Launcher> start() {
        SystemClock.setCurrentTimeMillis(KNOWN_TIME);
        ActivityController<Launcher> controller = Robolectric.buildActivity(Launcher.class).setup();
        idle(Duration.ofMillis(400));
        return controller;
    }

    @Test
    public void widgetsShowTheDeviceAndFollowTheClockTick() {
        BatteryManager battery = (BatteryManager) context.getSystemService(Context.BATTERY_SERVICE);
        shadowOf(battery).setIntProperty(BatteryManager.BATTERY_PROPERTY_CAPACITY, 37);
        shadowOf(battery).setIsCharging(true);
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        ((WifiManager) context.getSystemService(Context.WIFI_SERVICE)).setWifiEnabled(false);
        ActivityController<Launcher> controller = start();

        // The level 37 and the charging state come from the shadowed BatteryManager set above.
        assertEquals("37%", Launcher.widgets.batteryView.levelText);
        assertEquals(context.getString(R.string.charging), Launcher.widgets.batteryView.statusText);
        ClockPathView clock = Launcher.widgets.clockView;
        // In the default 12-hour format KNOWN_TIME reads 10:13 PM, held as three separate fields.
        assertEquals("10:13 PM", clock.hourText + ":" + clock.minuteText + " " + clock.amPmText);
        StatusIndicatorView status = Launcher.widgets.statusView;
        // A colour filter marks an indicator as lit: Bluetooth was enabled and has one, and Wi-Fi
        // was disabled and has none.
        assertNotNull(status.bluetoothIcon.getColorFilter());
        assertNull(status.wifiIcon.getColorFilter());

        // One minute of looper time must move the clock to 10:14, so the widget must schedule its
        // own updates.
        idle(Duration.ofMinutes(1));
        assertEquals("10:14", clock.hourText + ":" + clock.minuteText);

        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(false);
        // The Bluetooth change must reach its icon within five seconds of looper time.
        idle(Duration.ofSeconds(5));
        assertNull(status.bluetoothIcon.getColorFilter());

        // Two more minutes pass after pause without the clock moving, so the tick stops while the
        // launcher is not resumed.
        controller.pause();
        idle(Duration.ofMinutes(2));
        assertEquals("10:14", clock.hourText + ":" + clock.minuteText);
    }

    @Test
    public void clockFollowsTheDevicesTwentyFourHourSetting() {
        Settings.System.putString(context.getContentResolver(), Settings.System.TIME_12_24, "24");
        start();
        ClockPathView clock = Launcher.widgets.clockView;
        // With the 24-hour system setting the hour reads 22 and the AM/PM text is empty, leaving
        // only the joining space.
        assertEquals("22:13 ", clock.hourText + ":" + clock.minuteText + " " + clock.amPmText);
    }

    @Test
    public void calendarNamesTheDayInTheChosenLanguage() {
        start();
        // The language preference is read when updateDate runs, so calling it after the change is
        // enough and no restart is needed.
        AppState.preferences.putString(R.string.pref_key__language_code, "fr");
        CalendarIconView calendar = Launcher.widgets.calendarView;
        calendar.updateDate();
        // The header must equal ActionLauncher's label for day 0 and, in French, be a three-letter
        // day abbreviation with an optional dot. The month must be a capitalised word that is not
        // an English month name.
        assertEquals(core.ActionLauncher.getDayLabel(0), calendar.headerText);
        assertTrue(calendar.headerText, calendar.headerText.matches("(Lun|Mar|Mer|Jeu|Ven|Sam|Dim)\\.?"));
        assertTrue(calendar.monthText, calendar.monthText.matches("[A-ZÉÛ][a-zéû]+"));
        assertFalse(calendar.monthText.matches("(January|February|March|April|May|June|July|August|September|October|November|December)"));
    }

    @Test
    public void storageGaugeNamesEachSizeBesideItsValue() {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        // The registered stats give 1000 blocks in total with 250 free and 250 available, so 750
        // count as used. Both sizes are scaled by the block size the shadow reports.
        ShadowStatFs.registerStats(Environment.getExternalStorageDirectory(), 1000, 250, 250);
        start();
        StorageGauge storage = Launcher.widgets.storageView;
        long blockSize = new android.os.StatFs(Environment.getExternalStorageDirectory().getPath()).getBlockSizeLong();
        // usedText carries the "Total" label and freeText the "Used" label.
        assertEquals("Total : " + Formatter.formatFileSize(context, 1000 * blockSize), storage.usedText);
        assertEquals("Used : " + Formatter.formatFileSize(context, 750 * blockSize), storage.freeText);
        // 75% used and 25% free of the 85-degree arc
        assertEquals(63.75f, storage.usedSweep, 0.01f);
        // The sweeps are 0.75 × 85 = 63.75 and 0.25 × 85 = 21.25, compared within 0.01.
        assertEquals(21.25f, storage.freeSweep, 0.01f);
    }

    @Test
    public void statusLightsAirplaneModeAndMobileData() {
        // Airplane mode is set in the global settings and mobile data in the shadowed
        // TelephonyManager before the start, and both icons must then carry a colour filter.
        Settings.Global.putInt(context.getContentResolver(), Settings.Global.AIRPLANE_MODE_ON, 1);
        shadowOf((android.telephony.TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE)).setDataEnabled(true);
        start();
        StatusIndicatorView status = Launcher.widgets.statusView;
        assertNotNull(status.airplaneIcon.getColorFilter());
        assertNotNull(status.dataIcon.getColorFilter());
    }
}
