/*
 * Periodic tick that, while the launcher allows updates, records which of minute, hour and day
 * changed since the last run in static Launcher fields, samples wifi, data, bluetooth and airplane
 * state, and asks the UI thread to run a DelayedRefresh built with this runnable when anything is
 * due. It reposts itself on Launcher.clockHandler aligned to the next whole second. When updates
 * are not allowed it logs and returns without reposting, so the chain stops.
 */
package app.launcher.pager;

import android.bluetooth.BluetoothAdapter;
import android.os.SystemClock;
import android.util.Log;

import core.ActionLauncher;
import app.widget.DelayedRefresh;

import com.lw.innovatorylauncher.Launcher;

import java.util.Calendar;

/**
 * Used by Handler messages
 */
public final class ClockUpdater implements Runnable {

    public final Launcher launcher;
    public boolean dayChanged, hourChanged, minuteChanged;

    public ClockUpdater(Launcher launcher) {
        this.launcher = launcher;
    }

    @Override
    public void run() {
        if (!launcher.updatesAllowed) Log.d("MyThread: ", "Not allowed");
        else {
            Log.d("MyThread: ", "Running");
            Calendar calendar = Calendar.getInstance();
            calendar.setTimeInMillis(System.currentTimeMillis());
            int minuteNew = calendar.get(Calendar.MINUTE);
            minuteChanged = false;
            dayChanged = false;
            hourChanged = false;
            if (minuteNew != Launcher.lastMinute) {
                Launcher.lastMinute = minuteNew;
                minuteChanged = true;
                int hourNew = calendar.get(Calendar.HOUR_OF_DAY);
                if (Launcher.lastHour != hourNew) {
                    Launcher.lastHour = hourNew;
                    hourChanged = true;
                    // The day can only change together with the hour.
                    int dayNew = calendar.get(Calendar.DAY_OF_MONTH);
                    if (Launcher.lastDay != dayNew) {
                        Launcher.lastDay = dayNew;
                        dayChanged = true;
                    }
                }
            }

            // Status is sampled only once statusTicks reaches 5; this method only ever increments
            // it.
            if (++Launcher.statusTicks >= 5) {
                Launcher.wifiOn = ActionLauncher.isWifiOn();
                Launcher.dataOn = ActionLauncher.isDataOn();
                BluetoothAdapter mBluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
                Launcher.bluetoothEnabled = mBluetoothAdapter != null && mBluetoothAdapter.isEnabled();
                Launcher.airplaneModeOn = ActionLauncher.isAirplaneModeOn();
            }

            if (minuteChanged || hourChanged || dayChanged || Launcher.statusTicks >= 5) {
                if (Launcher.instance != null) {
                    Launcher.instance.runOnUiThread(new DelayedRefresh(this, 12));
                }
            }

            // Schedule the next run at the start of the next second.
            long uptimeMillis = SystemClock.uptimeMillis();
            // Rounds up to the next second boundary: at uptime 12345 ms, 1000 - 345 + 12345 =
            // 13000. At an exact boundary such as 13000 the result is 14000, never the current
            // time.
            long nextSample = 1000L - uptimeMillis % 1000L + uptimeMillis;
            Launcher.clockHandler.postAtTime(launcher.clockRunnable, nextSample);
        }
    }
}
