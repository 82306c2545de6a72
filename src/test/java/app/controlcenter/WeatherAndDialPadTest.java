/*
 * Robolectric tests of the launcher's weather page and dial pad, reached as fragments 1 and 2 of
 * the launcher's fragment list. Weather values are stored in AppState.preferences between two
 * starts. They are then read off the custom widgets' public fields rather than their pixels,
 * except in the ring test, which draws the ring into a bitmap. Settings dialogs are taken as the
 * latest shown SettingsDialog and driven by clicking the text rows of its pages, found in tree
 * order. Touches go through Device.tap and Device.longPress, which advance the main looper so that
 * delayed handlers run.
 */
package app.controlcenter;

import static com.lw.innovatorylauncher.Device.find;
import static com.lw.innovatorylauncher.Device.findAll;
import static com.lw.innovatorylauncher.Device.idle;
import static com.lw.innovatorylauncher.Device.installApp;
import static com.lw.innovatorylauncher.Device.longPress;
import static com.lw.innovatorylauncher.Device.start;
import static com.lw.innovatorylauncher.Device.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.content.ComponentName;
import android.content.Intent;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.lw.innovatorylauncher.Launcher;
import com.lw.innovatorylauncher.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import app.widget.ConditionView;
import app.widget.MinTempView;
import app.widget.PathTextView;
import app.widget.NegativeDialView;
import app.widget.PositiveDialView;
import app.widget.RingIndicatorView;
import app.widget.SpinnerView;
import app.widget.TagLabelView;
import app.widget.MaxTempView;
import app.widget.WeatherIconView;
import core.AppState;
import settings.SettingsDialog;

@RunWith(RobolectricTestRunner.class)
public class WeatherAndDialPadTest {

    /**
     * Fragment index 1, the PanelFragment in the order LauncherStartTest asserts.
     */
    private static View weatherPage(Launcher launcher) {
        return launcher.getSupportFragmentManager().getFragments().get(1).getView();
    }

    private static View dialPad(Launcher launcher) {
        return launcher.getSupportFragmentManager().getFragments().get(2).getView();
    }

    /**
     * Returns the index-th text view, in tree order, on the given page of a SettingsDialog, so a
     * text view inserted earlier on that page shifts every row the tests click.
     */
    private static TextView row(Dialog dialog, int page, int index) {
        View pageView = ((SettingsDialog) dialog).pages.get(page);
        return findAll(TextView.class, pageView).get(index);
    }

    @Test
    public void theWeatherPageShowsTheStoredWeatherInTheChosenUnit() {
        start();
        // Stored between two starts, so that the second launcher builds its weather page from
        // these values.
        AppState.preferences.putString(R.string.pref_key__temp_condition, "Rain");
        AppState.preferences.putInt(R.string.pref_key__temp_min, 3);
        AppState.preferences.putInt(R.string.pref_key__temp_max, 12);
        AppState.preferences.putInt(R.string.pref_key__temp_current, -3);
        Launcher launcher = start();
        View page = weatherPage(launcher);
        // Lets the page's delayed updates run before its fields are read.
        idle(Duration.ofMillis(400));
        assertEquals("Rain", find(ConditionView.class, page).condition);
        // In Celsius the stored values appear unchanged, with the unit appended.
        assertEquals("3°C", find(MinTempView.class, page).tempText);
        assertEquals("12°C", find(MaxTempView.class, page).maxTemperature);

        findAll(RingIndicatorView.class, page).get(1).performClick();
        Dialog weatherSettings = ShadowDialog.getLatestDialog();
        assertTrue(weatherSettings.isShowing());
        // The first row of the first page switches to Fahrenheit, and converted values are rounded
        // to the nearest degree: 3 °C is 37.4 °F, shown as 37, and 12 °C is 53.6 °F, shown as 54.
        row(weatherSettings, 0, 0).performClick();
        assertEquals("37°F", find(MinTempView.class, page).tempText);
        assertEquals("54°F", find(MaxTempView.class, page).maxTemperature);
        // -3 °C is 27 °F, above the Fahrenheit dial's zero: its fill stays empty
        assertEquals(0f, find(NegativeDialView.class, page).sweepAngle, 0f);

        // The second row opens the second page, whose edit field takes a place name. That page's
        // second row then applies the name, which the page's PathTextView shows.
        row(weatherSettings, 0, 1).performClick();
        EditText place = find(EditText.class, ((SettingsDialog) weatherSettings).pages.get(1));
        place.setText("Lisbon");
        row(weatherSettings, 1, 1).performClick();
        assertEquals("Lisbon", find(PathTextView.class, page).text);
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void theTemperatureRingsDrawTheirDotsOnTheOuterArc() {
        // The second ring on the weather page, drawn at its laid-out size into an ARGB bitmap
        // using native graphics.
        RingIndicatorView ring = findAll(RingIndicatorView.class, weatherPage(start())).get(1);
        Bitmap drawn = Bitmap.createBitmap(ring.getWidth(), ring.getHeight(), Bitmap.Config.ARGB_8888);
        ring.draw(new Canvas(drawn));
        // inside the dot at 255 degrees, clear of the arc's thin line through its centre
        double angle = Math.toRadians(255);
        // The sample point lies on a circle centred at half the width across and twice the height
        // down, with a radius of the width less 0.6 stroke units. At 255 degrees cos is about
        // −0.26 and sin about −0.97, so the point lies left of and well above that centre.
        float radius = ring.getWidth() - ring.strokeUnit * 0.6f;
        int x = (int) (ring.getWidth() / 2f + radius * Math.cos(angle));
        int y = (int) (ring.getHeight() * 2f + radius * Math.sin(angle));
        // The pixel must equal the ring's value parsed as a hex colour, so value must hold bare
        // hex digits that parseColor accepts once "#" is put in front.
        assertEquals(Color.parseColor("#" + ring.value), drawn.getPixel(x, y));
    }

    @Test
    public void theSpinnerTurnsOnlyWithTheAnimationSwitchOn() {
        Launcher launcher = start();
        SpinnerView spinner = find(SpinnerView.class, weatherPage(launcher));
        // The spinner's animation runs by default.
        assertNotNull(spinner.getAnimation());
        // The animation switch is the first compound button on page 0 of the settings dialog.
        // Clicking it must clear the running animation at once, and a restarted launcher must keep
        // it off.
        new SettingsDialog(launcher, 0).show();
        CompoundButton animation = find(CompoundButton.class, ((SettingsDialog) ShadowDialog.getLatestDialog()).pages.get(0));
        animation.performClick();
        assertNull(spinner.getAnimation());
        Launcher restarted = start();
        assertNull(find(SpinnerView.class, weatherPage(restarted)).getAnimation());
    }

    @Test
    public void weatherTilesOpenTheBoundWeatherAppElseASearch() {
        // Installing an app does not bind it to the tiles, so the first tap on the condition tile
        // still falls back to a web search.
        ComponentName weather = installApp("com.example.weather", "Weather");
        Launcher launcher = start();
        View page = weatherPage(launcher);
        tap(find(ConditionView.class, page), 5, 5);
        Intent search = shadowOf(launcher).getNextStartedActivity();
        assertEquals(Intent.ACTION_WEB_SEARCH, search.getAction());

        // A long press on the positive dial brings up a list of apps. The loop drains every intent
        // recorded so far, so the final assertion sees only the launch from the last tap.
        longPress(find(PositiveDialView.class, page), 5, 5);
        while (shadowOf(launcher).getNextStartedActivity() != null) {
            // the press opened the search again
        }
        // Picking the first list item binds the installed app, as the final assertion shows. A tap
        // on a different tile, the max-temperature view, then starts that app.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        tap(find(MaxTempView.class, page), 5, 5);
        assertEquals(weather, shadowOf(launcher).getNextStartedActivity().getComponent());
    }

    /**
     * Keys are matched by their TagLabelView's label, and the view returned for clicking is that
     * label's parent.
     */
    private static View key(View pad, String label) {
        for (TagLabelView key : findAll(TagLabelView.class, pad)) {
            if (label.equals(key.label)) {
                return (View) key.getParent();
            }
        }
        throw new AssertionError("no key " + label);
    }

    @Test
    public void theDialPadDialsTheNumberTyped() {
        Launcher launcher = start();
        View pad = dialPad(launcher);
        // Each press appends its digit, so five presses give "55512".
        for (String digit : new String[]{"5", "5", "5", "1", "2"}) {
            key(pad, digit).performClick();
        }
        EditText number = DialPadFragment.numberField;
        assertEquals("55512", number.getText().toString());
        // The backspace key is the first image view inside the pad's WeatherIconView.
        ImageView backspace = find(ImageView.class, find(WeatherIconView.class, pad));
        backspace.performClick();
        assertEquals("5551", number.getText().toString());

        View call = key(pad, "");
        call.performClick();
        // The typed number is handed on as a tel: URI with ACTION_DIAL, which opens the dialer and
        // needs no call permission.
        Intent dial = shadowOf(launcher).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:5551", dial.getDataString());

        // After a long press and one more press the field must be empty, and with an empty number
        // the call key must start nothing.
        backspace.performLongClick();
        backspace.performClick();
        assertEquals("", number.getText().toString());
        call.performClick();
        assertNull(shadowOf(launcher).getNextStartedActivity());
    }
}
