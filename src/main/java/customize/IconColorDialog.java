/*
 * Shows a full-screen ViewPager whose pages come from LauncherPageAdapter and records the page
 * last selected in a static. The pages call setIconColor and setIconPadding, and each of these
 * changes the shared icon style object, saves the value in the preferences and redraws the
 * launcher's icons. The fields are captured once, when the dialog is built.
 */
package customize;

import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.ViewPager;

import com.lw.innovatorylauncher.Launcher;
import com.lw.innovatorylauncher.R;

import app.launcher.pager.LauncherPageAdapter;
import core.ActionLauncher;
import core.AppState;
import icons.IconConfig;

/** The icon colour dialog: page 0 the colour swatches, page 1 the padding slider; both apply to the app icons at once. */
public class IconColorDialog extends Dialog {
    /** The page last shown. */
    public static int selectedPage;

    public final Launcher launcher;
    /** The colour the pages are framed in, hex without '#'. */
    public final String dialog;
    public final int height;
    public final int gridSize;
    public final IconConfig config;

    public IconColorDialog(Launcher launcher) {
        super(launcher, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        this.launcher = launcher;
        // Read once at construction; a theme change while the dialog is open does not reach it.
        dialog = launcher.getThemeColor();
        height = launcher.screenHeight;
        // Nine tenths of the screen width, so a 1080-pixel-wide screen gives 972.
        gridSize = launcher.screenWidth * 9 / 10;
        // The style returned by getIconConfig is changed in place below, so every holder of that
        // object sees the new colour and padding.
        config = ActionLauncher.getIconConfig();
        ViewPager pager = new ViewPager(launcher);
        pager.setId(View.generateViewId());
        pager.setAdapter(new LauncherPageAdapter(this, 0));
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Static, so it outlives this dialog and survives into the next one.
                selectedPage = position;
            }
        });
        setContentView(pager, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public void setIconColor(String hex) {
        // Only the colour set in use is changed, and only its [0] entry, the background. The glyph
        // colour is left as it was.
        config.specs.get(config.orientation).colors[0] = hex;
        AppState.preferences.putString(R.string.pref_key__icon_color, hex);
        launcher.refreshIcons();
    }

    public void setIconPadding(float padding) {
        config.padding = padding;
        // Stored as a whole percentage, so 0.15 is saved as 15; readers must divide by 100.
        AppState.preferences.putInt(R.string.pref_key__icon_padding, Math.round(padding * 100));
        launcher.refreshIcons();
    }
}
