/*
 * Holds the font size page's state: load copies the colours, screen size, padding, stored size and
 * typeface from the launcher, and setFontSize applies a new size. load must run before
 * setFontSize, which uses launcher, textColor and fontFamily, and sampleText must be assigned
 * first by the code that builds the page.
 */
package settings;

import android.graphics.Typeface;
import android.widget.TextView;

import com.lw.innovatorylauncher.Launcher;
import com.lw.innovatorylauncher.R;

import core.ActionLauncher;
import core.AppState;

/** What the font size page shows: the stored size (0 small, 1 medium, 2 large) and the colours it is drawn in. */
public class FontSizeSettings {
    public final int sizeCount;
    public Launcher launcher;
    public String backgroundColor;
    public String dividerColor;
    public String disabledColor;
    public String textColor;
    public int screenWidth;
    public int screenHeight;
    public int padding;
    public int fontSize;
    public TextView sampleText;
    public Typeface fontFamily;

    public FontSizeSettings(int sizeCount) {
        this.sizeCount = sizeCount;
    }

    public void load() {
        launcher = Launcher.instance;
        backgroundColor = "000000";
        dividerColor = launcher.getThemeColor();
        disabledColor = "808080";
        textColor = launcher.textColor;
        screenWidth = launcher.screenWidth;
        screenHeight = launcher.screenHeight;
        // Three spacing units: spacing 4 gives 12 px.
        padding = launcher.spacing * 3;
        // Falls back to 0, small, when no size is stored.
        fontSize = AppState.preferences.getInt(R.string.pref_key__font_size, 0);
        fontFamily = launcher.getTypeface();
    }

    /** Stores the size and restyles the sample and the drawer's app names at once. */
    public void setFontSize(int size) {
        fontSize = size;
        AppState.preferences.putInt(R.string.pref_key__font_size, size);
        // The size index goes where the other styleText calls pass the text size factor, with a
        // base size of 22.
        ActionLauncher.styleText(sampleText, 22, size, textColor, fontFamily, 0);
        launcher.appDrawer.build();
    }
}
