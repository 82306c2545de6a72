/*
 * Wraps one SharedPreferences file behind getters and setters that take string-resource ids,
 * resolving each id to its key text on every call. The typed getters near the end fix each
 * setting's key and default, so callers never repeat them. Every put commits through apply, which
 * returns before the disk write ends.
 */
package core;

import android.content.Context;
import android.content.SharedPreferences;

import com.lw.innovatorylauncher.R;

/**
 * The launcher's settings, kept in its shared preferences; each key is the string resource given.
 * The weather values are stored here (in Celsius) and only read by the weather views.
 */
public class Preferences {
    /**
     * Default low of every forecast day and the lower half of the current temperature's default.
     */
    public static final int DEFAULT_MIN_TEMP = 5;
    /**
     * Default high of every forecast day and the upper half of the current temperature's default.
     */
    public static final int DEFAULT_MAX_TEMP = 10;

    private final Context context;
    private final SharedPreferences preferences;

    public Preferences(Context context) {
        this.context = context;
        // Package name plus "_preferences" is the file name PreferenceManager uses for an app's
        // default preferences, so settings screens built on it read and write the same values.
        preferences = context.getSharedPreferences(context.getPackageName() + "_preferences", Context.MODE_PRIVATE);
    }

    /**
     * Reading a key that was stored with another type makes SharedPreferences throw
     * ClassCastException; each key must keep one type across these methods.
     */
    public String getString(int keyRes, String defaultValue) {
        return preferences.getString(context.getString(keyRes), defaultValue);
    }

    public boolean getBoolean(int keyRes, boolean defaultValue) {
        return preferences.getBoolean(context.getString(keyRes), defaultValue);
    }

    public int getInt(int keyRes, int defaultValue) {
        return preferences.getInt(context.getString(keyRes), defaultValue);
    }

    public void putString(int keyRes, String value) {
        preferences.edit().putString(context.getString(keyRes), value).apply();
    }

    public void putBoolean(int keyRes, boolean value) {
        preferences.edit().putBoolean(context.getString(keyRes), value).apply();
    }

    public void putInt(int keyRes, int value) {
        preferences.edit().putInt(context.getString(keyRes), value).apply();
    }

    /** A colour, as hex without '#'. */
    public void putColor(int keyRes, String hex) {
        // Stored as a plain string, so it is read back with getString under the same key.
        putString(keyRes, hex);
    }

    public boolean isShuffleOn() {
        return getBoolean(R.string.pref_key__is_shuffle_on, false);
    }

    /** "C", or any other value for Fahrenheit. */
    public String getTemperatureUnit() {
        return getString(R.string.pref_key__temp_unit, "C");
    }

    public int getTemperature() {
        // Integer division: (5 + 10) / 2 gives 7 when nothing is stored.
        return getInt(R.string.pref_key__temp_current, (DEFAULT_MIN_TEMP + DEFAULT_MAX_TEMP) / 2);
    }

    /** The place the weather is for. */
    public String getLabelText() {
        return getString(R.string.pref_key__temp_place, "");
    }

    public String getCondition() {
        return getString(R.string.pref_key__temp_condition, "Clear");
    }

    /**
     * The four numbered lows and the four highs below are separate keys, all falling back to the
     * shared defaults until written.
     */
    public int getLowTemp1() {
        return getInt(R.string.pref_key__temp_low_1, DEFAULT_MIN_TEMP);
    }

    public int getLowTemp2() {
        return getInt(R.string.pref_key__temp_low_2, DEFAULT_MIN_TEMP);
    }

    public int getLowTemp3() {
        return getInt(R.string.pref_key__temp_low_3, DEFAULT_MIN_TEMP);
    }

    public int getLowTemp4() {
        return getInt(R.string.pref_key__temp_low_4, DEFAULT_MIN_TEMP);
    }

    public int getHighTemp1() {
        return getInt(R.string.pref_key__temp_high_1, DEFAULT_MAX_TEMP);
    }

    public int getHighTemp2() {
        return getInt(R.string.pref_key__temp_high_2, DEFAULT_MAX_TEMP);
    }

    public int getHighTemp3() {
        return getInt(R.string.pref_key__temp_high_3, DEFAULT_MAX_TEMP);
    }

    public int getHighTemp4() {
        return getInt(R.string.pref_key__temp_high_4, DEFAULT_MAX_TEMP);
    }
}
