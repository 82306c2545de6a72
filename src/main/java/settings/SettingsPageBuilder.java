/*
 * Builds page 0 as a black page with a ScrollView around a vertical list, where addRow and
 * addSwitch each append one styled TextView or Switch. Rows that lead to page 1 call
 * showSecondPage on SettingsDialog.shown, so the dialog must already exist when build runs. Each
 * choice is written to AppState.preferences at once. A row whose setting shows elsewhere also
 * pushes the change out: the view registry for the unit, the registered spinners for animation and
 * the calendar widget for the language.
 */
package settings;

import android.app.AlertDialog;
import android.graphics.Color;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.Switch;
import android.widget.TextView;

import com.lw.innovatorylauncher.Launcher;
import com.lw.innovatorylauncher.R;

import java.util.Locale;

import app.widget.SpinnerView;
import core.ActionLauncher;
import core.AppState;
import core.Preferences;
import customize.IconColorDialog;
import customize.IconStyleDialog;

/** Page 0 of the settings dialog: kind 0 the launcher settings menu, kind 1 the weather settings menu. */
public class SettingsPageBuilder {
    /** The calendar languages offered: the device's, then these codes. */
    static final String[] LANGUAGE_CODES = {"", "en", "fr", "de", "es", "hi"};

    private final int kind;
    private final Launcher launcher = Launcher.instance;
    private final Preferences preferences = AppState.preferences;
    /**
     * Every row is appended to this list, and build places it inside the scroll view.
     */
    private final LinearLayout rows;

    public SettingsPageBuilder(int kind) {
        this.kind = kind;
        rows = new LinearLayout(launcher);
        rows.setOrientation(LinearLayout.VERTICAL);
        // Six spacing units on the left, top and right, matching the place page's column.
        rows.setPadding(launcher.spacing * 6, launcher.spacing * 6, launcher.spacing * 6, 0);
    }

    public View build() {
        RelativeLayout page = new RelativeLayout(launcher);
        page.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
        page.setBackgroundColor(Color.BLACK);
        ScrollView scroll = new ScrollView(launcher);
        scroll.addView(rows);
        page.addView(scroll, new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
        // Read once, so the lambdas below keep this dialog even if shown later points at another
        // one.
        SettingsDialog dialog = SettingsDialog.shown;
        if (kind == 0) {
            addRow(launcher.getString(R.string.font_size), v -> dialog.showSecondPage());
            addRow(launcher.getString(R.string.icon_color), v -> new IconColorDialog(launcher).show());
            addRow(launcher.getString(R.string.icon_style), v -> new IconStyleDialog(launcher).show());
            // This switch only stores the flag, which is off when nothing is stored.
            addSwitch(launcher.getString(R.string.custom_keyboard), R.string.pref_key__custom_keyboard, false);
            addRow(launcher.getString(R.string.calendar_language), v -> chooseLanguage());
        } else {
            // Created with a null listener first, so the lambda below can refer to the row it
            // relabels.
            TextView unit = addRow(unitLabel(), null);
            unit.setOnClickListener(v -> {
                // "C" in any case becomes F, and any other stored value becomes C: "c" gives F,
                // "F" gives C.
                preferences.putString(R.string.pref_key__temp_unit, "C".equalsIgnoreCase(preferences.getTemperatureUnit()) ? "F" : "C");
                unit.setText(unitLabel());
                // Refreshes the registered font views so they can show temperatures in the new
                // unit.
                Launcher.viewRegistry.refreshFontViews();
            });
            addRow(launcher.getString(R.string.weather_place), v -> dialog.showSecondPage());
            Switch animation = addSwitch(launcher.getString(R.string.animation), R.string.pref_key__animation_status, true);
            // Replaces the listener addSwitch set, so this one both stores the flag and starts or
            // stops every registered spinner.
            animation.setOnCheckedChangeListener((CompoundButton button, boolean checked) -> {
                preferences.putBoolean(R.string.pref_key__animation_status, checked);
                // Every view in animatedViews must be a SpinnerView, or the casts throw.
                for (View spinner : Launcher.viewRegistry.animatedViews) {
                    ((SpinnerView) spinner).spinning = checked;
                    if (checked) {
                        // Restarts each spinner's own stored rotation.
                        spinner.startAnimation(((SpinnerView) spinner).rotation);
                    } else {
                        spinner.clearAnimation();
                    }
                }
            });
        }
        return page;
    }

    private String unitLabel() {
        // The label, then ": °" and the stored unit in upper case, so a stored "f" shows as °F.
        return launcher.getString(R.string.temperature_unit) + ": °" + preferences.getTemperatureUnit().toUpperCase();
    }

    private void style(TextView text) {
        ActionLauncher.styleText(text, 18, launcher.getTextSizeFactor(), launcher.textColor, launcher.getTypeface(), 0);
        // The padding sits inside the view, so it makes the tappable area of each row taller.
        text.setPadding(0, launcher.spacing * 3, 0, launcher.spacing * 3);
    }

    private TextView addRow(String label, View.OnClickListener action) {
        TextView row = new TextView(launcher);
        row.setText(label);
        style(row);
        row.setOnClickListener(action);
        rows.addView(row, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        return row;
    }

    private Switch addSwitch(String label, int keyRes, boolean defaultValue) {
        Switch toggle = new Switch(launcher);
        toggle.setText(label);
        style(toggle);
        // Set before the storing listener is attached, so showing the stored state does not write
        // it back.
        toggle.setChecked(preferences.getBoolean(keyRes, defaultValue));
        toggle.setOnCheckedChangeListener((CompoundButton button, boolean checked) -> preferences.putBoolean(keyRes, checked));
        rows.addView(toggle, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        return toggle;
    }

    private void chooseLanguage() {
        String[] names = new String[LANGUAGE_CODES.length];
        // Entry 0 pairs the device-language label with LANGUAGE_CODES[0], so names and codes line
        // up by index for the click handler.
        names[0] = launcher.getString(R.string.device_language);
        for (int i = 1; i < names.length; i++) {
            Locale locale = new Locale(LANGUAGE_CODES[i]);
            // Each language is named in its own language, so "fr" shows as français.
            names[i] = locale.getDisplayLanguage(locale);
        }
        new AlertDialog.Builder(launcher)
                .setItems(names, (d, which) -> {
                    // which is the tapped index, so choosing the first entry stores
                    // LANGUAGE_CODES[0].
                    preferences.putString(R.string.pref_key__language_code, LANGUAGE_CODES[which]);
                    // The calendar widget may not exist; when it does, its date is recomputed and
                    // redrawn so the new language shows at once.
                    if (Launcher.widgets.calendarView != null) {
                        Launcher.widgets.calendarView.updateDate();
                        Launcher.widgets.calendarView.invalidate();
                    }
                })
                .show();
    }
}
