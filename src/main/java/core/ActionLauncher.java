/*
 * Static helpers that reach the running activity through Launcher.instance and
 * Launcher.appContext, and the settings through AppState.preferences, so all of them need
 * Launcher.onCreate to have run. The device checks return false when a system service is missing.
 * Text helpers share one locale rule, the chosen language or else the device's. App views created
 * here are registered in the launcher's dockIcons map. Launching always goes through start, which
 * ignores an activity that cannot be found.
 */
package core;

import android.app.AlertDialog;
import android.app.SearchManager;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.wifi.WifiManager;
import android.os.BatteryManager;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.format.Formatter;
import android.util.TypedValue;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lw.innovatorylauncher.Launcher;
import com.lw.innovatorylauncher.R;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import config.SlotConfig;
import items.ItemViewFactory;
import icons.IconConfig;
import icons.SpinConfig;

/** The launcher's static helpers: device state, formatting, app launching and widget binding. */
public final class ActionLauncher {
    private ActionLauncher() {
    }

    /* ---- device state ---- */

    /** Wi-Fi is on. */
    public static boolean isWifiOn() {
        WifiManager wifi = (WifiManager) Launcher.appContext.getSystemService(Context.WIFI_SERVICE);
        return wifi != null && wifi.isWifiEnabled();
    }

    /** Mobile data is on. */
    public static boolean isDataOn() {
        TelephonyManager telephony = (TelephonyManager) Launcher.appContext.getSystemService(Context.TELEPHONY_SERVICE);
        return telephony != null && telephony.isDataEnabled();
    }

    /** Airplane mode is on (the status view's airplane icon). */
    public static boolean isAirplaneModeOn() {
        return Settings.Global.getInt(Launcher.appContext.getContentResolver(), Settings.Global.AIRPLANE_MODE_ON, 0) != 0;
    }

    public static boolean isCharging() {
        BatteryManager battery = (BatteryManager) Launcher.appContext.getSystemService(Context.BATTERY_SERVICE);
        return battery != null && battery.isCharging();
    }

    /* ---- formatting ---- */

    public static String formatSize(long bytes) {
        return Formatter.formatFileSize(Launcher.appContext, bytes);
    }

    /** The language the user chose (pref_key__language_code), else the device's. */
    private static Locale languageLocale() {
        String language = AppState.preferences.getString(R.string.pref_key__language_code, "");
        // An empty preference, which is also the default, means the device locale.
        return language.isEmpty() ? Locale.getDefault() : new Locale(language);
    }

    private static String capitalize(String text, Locale locale) {
        // Uppercases only the first character, using the locale's rules; the empty string is
        // returned as it is.
        return text.isEmpty() ? text : text.substring(0, 1).toUpperCase(locale) + text.substring(1);
    }

    /** An English month name in the chosen language, capitalised. */
    public static String formatName(String englishMonth) {
        Locale locale = languageLocale();
        try {
            Calendar month = Calendar.getInstance();
            month.setTime(new SimpleDateFormat("MMMM", Locale.ENGLISH).parse(englishMonth));
            // The English name is parsed into a date in that month and formatted back in the
            // chosen locale. For "March" with language "fr", the result is "mars", capitalised to
            // "Mars".
            return capitalize(new SimpleDateFormat("MMMM", locale).format(month.getTime()), locale);
        } catch (ParseException e) {
            // A name that does not parse is returned as given, capitalised.
            return capitalize(englishMonth, locale);
        }
    }

    /** The short weekday name of today plus daysAhead, in the chosen language. */
    public static String getDayLabel(int daysAhead) {
        Locale locale = languageLocale();
        Calendar day = Calendar.getInstance();
        // Adding to DAY_OF_YEAR crosses month and year ends. On a Friday, daysAhead 2 gives "Sun"
        // in English.
        day.add(Calendar.DAY_OF_YEAR, daysAhead);
        return capitalize(new SimpleDateFormat("EEE", locale).format(day.getTime()), locale);
    }

    /** Celsius to Fahrenheit, rounded. */
    public static int convertTemperature(int celsius) {
        // celsius * 9 is integer multiplication, and the division is float. For example, 20 gives
        // 180 / 5 + 32 = 68, and -40 gives -40.
        return Math.round(celsius * 9 / 5f + 32);
    }

    /** Text of sp plus two for each font-size step (0 small, 1 medium, 2 large), in #hex, with the typeface and style. */
    public static void styleText(TextView textView, int sp, int sizeLevel, String hex, Typeface typeface, int style) {
        // Each size step adds 2 sp: sp 14 at level 2 gives 18 sp.
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, sp + 2 * sizeLevel);
        textView.setTextColor(Color.parseColor("#" + hex));
        textView.setTypeface(typeface, style);
    }

    public static int dpToPx(float dp) {
        // For example, 16 dp at density 2.75 is 44 px.
        return Math.round(dp * Launcher.instance.getResources().getDisplayMetrics().density);
    }

    /** The height of the navigation bar the notes editor stays above. */
    public static int getBottomInset() {
        Resources resources = Launcher.instance.getResources();
        int id = resources.getIdentifier("navigation_bar_height", "dimen", "android");
        // Looks the dimension up by name in the platform resources; a device without it gives 0.
        return id > 0 ? resources.getDimensionPixelSize(id) : 0;
    }

    public static boolean isCustomKeyboardEnabled() {
        return AppState.preferences.getBoolean(R.string.pref_key__custom_keyboard, false);
    }

    /* ---- apps ---- */

    public static boolean hasApp(int index, List apps) {
        // An index past the end gives false instead of throwing, and so does a null entry.
        return index < apps.size() && apps.get(index) != null;
    }

    /** The icon style in force, as the user set it. */
    public static IconConfig getIconConfig() {
        Preferences preferences = AppState.preferences;
        int shape = preferences.getInt(R.string.pref_key__icon_shape, 15);
        String color = preferences.getString(R.string.pref_key__icon_color, "FFFFFF");
        float padding = preferences.getInt(R.string.pref_key__icon_padding, 40) / 100f;
        // Without saved values the style is shape 15, colour FFFFFF and padding 40 / 100 = 0.4.
        // Shape 19 alone picks SpinConfig.
        return shape == 19 ? new SpinConfig(shape, color, padding) : new IconConfig(shape, color, padding);
    }

    /** The icon of app index of apps at the slot's place and size; a tap opens the app. */
    public static View createAppView(List apps, int index, SlotConfig slot) {
        // Builds the icon through the overload below, then moves it to the slot's x and y.
        View view = createAppView((AppInfo) apps.get(index), slot.width, slot.height);
        view.setX(slot.x);
        view.setY(slot.y);
        return view;
    }

    /** A dock icon of the app in the icon style in force; a tap opens the app. */
    public static View createAppView(AppInfo app, int width, int height) {
        View view = ItemViewFactory.createView(app.packageName, Launcher.instance, getIconConfig());
        view.setLayoutParams(new RelativeLayout.LayoutParams(width, height));
        view.setOnClickListener(v -> launchApp(app, v));
        // Every view made here is recorded with its app. refreshIcons and the package receiver
        // depend on this and clear the map before making icons again.
        Launcher.instance.dockIcons.put(view, app);
        return view;
    }

    public static String getAppLabel(String packageName) {
        PackageManager packageManager = Launcher.instance.getPackageManager();
        try {
            return packageManager.getApplicationLabel(packageManager.getApplicationInfo(packageName, 0)).toString();
        } catch (PackageManager.NameNotFoundException e) {
            // An uninstalled package falls back to its own name as the label.
            return packageName;
        }
    }

    public static void launchApp(AppInfo app, Object source) {
        // source is not used; only the app's package matters.
        launchPackage(app.packageName);
    }

    /** Opens the app of a package name; nothing when it is empty or not installed. */
    public static void launchPackage(String packageName) {
        // getLaunchIntentForPackage gives null for a package with no launch activity, so such a
        // package, like an empty name, opens nothing.
        Intent intent = packageName.isEmpty() ? null : Launcher.instance.getPackageManager().getLaunchIntentForPackage(packageName);
        if (intent != null) {
            // The app is started in a task of its own.
            start(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        }
    }

    private static void start(Intent intent) {
        try {
            // If no activity handles the intent, nothing happens and no error reaches the caller.
            Launcher.instance.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            // nothing handles it
        }
    }

    /** The weather app the user bound, else a web search for the weather. */
    public static void openWeather() {
        Preferences preferences = AppState.preferences;
        // The flag is written by sendEvent when the user binds a weather app. A bound but empty
        // package name opens nothing.
        if (preferences.getBoolean(R.string.pref_key__is_default_weather_changed, false)) {
            launchPackage(preferences.getString(R.string.pref_key__default_weather_activity_pkg, ""));
        } else {
            start(new Intent(Intent.ACTION_WEB_SEARCH).putExtra(SearchManager.QUERY, "weather").addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        }
    }

    /**
     * "BIND_VIEW": the user picks one of the launchable apps for the widget type in the payload;
     * the pick is stored as pref_key__default_(type)_activity_pkg, which the widget's tap opens.
     */
    public static void sendEvent(WidgetEvent payload, String name) {
        if (!"BIND_VIEW".equals(name)) {
            return;
        }
        Launcher launcher = Launcher.instance;
        // The type picks the keys by name: "WEATHER" gives pref_key__is_default_weather_changed
        // and pref_key__default_weather_activity_pkg.
        String type = payload.type.toLowerCase(Locale.ROOT);
        Resources resources = launcher.getResources();
        final int changedKey = resources.getIdentifier("pref_key__is_default_" + type + "_changed", "string", launcher.getPackageName());
        final int packageKey = resources.getIdentifier("pref_key__default_" + type + "_activity_pkg", "string", launcher.getPackageName());
        // Labels are built in list order, so the index the dialog reports picks the same entry.
        // The list is captured here, so a later change to appList does not shift the picks.
        final List<AppInfo> apps = launcher.appList;
        String[] labels = new String[apps.size()];
        for (int i = 0; i < labels.length; i++) {
            labels[i] = getAppLabel(apps.get(i).packageName);
        }
        new AlertDialog.Builder(launcher)
                .setItems(labels, (dialog, which) -> {
                    AppState.preferences.putBoolean(changedKey, true);
                    AppState.preferences.putString(packageKey, apps.get(which).packageName);
                })
                .show();
    }
}
