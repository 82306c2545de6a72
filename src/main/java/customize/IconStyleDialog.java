/*
 * Builds the list of selectable styles and the twelve preview apps up front, then shows both
 * through a ViewPager fed by LauncherPageAdapter. The constructor stores itself in the static
 * shown, which is how rows in IconListAdapter reach select. select saves the chosen shape, redraws
 * the preview page's TileGridView with the style and refreshes the launcher's icons.
 * createOptionsView leads on to IconColorDialog.
 */
package customize;

import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import core.AppInfo;
import com.lw.innovatorylauncher.Launcher;
import com.lw.innovatorylauncher.R;

import java.util.ArrayList;
import java.util.List;

import app.launcher.pager.LauncherPageAdapter;
import app.ui.tiles.TileGridView;
import core.ActionLauncher;
import core.AppState;
import icons.IconConfig;
import icons.SpinConfig;

/** The icon style dialog: page 0 lists one style for each background shape, page 1 previews the style in force. */
public class IconStyleDialog extends Dialog {
    /** The background shapes app.icon.IconView draws. */
    static final int[] SHAPES = {0, 1, 2, 3, 4, 5, 6, 7, 8, 9, 12, 13, 15, 16, 17, 18, 19, 20, 21, 22, 23, 24, 25, 33, 34, 35};

    /** The dialog whose list is being used; its list picks on it. */
    public static IconStyleDialog shown;

    public final ArrayList<View> pages = new ArrayList<>();
    /**
     * Fields are public so the page adapter can build the pages from them.
     */
    public final Launcher launcher;
    public final List<IconConfig> iconConfigs = new ArrayList<>();
    public final List<String> iconLabels = new ArrayList<>();
    public LinearLayout contentLayout;
    public final int width;
    /** The apps the preview shows, twelve, repeated when fewer are installed. */
    public final ArrayList<String> previewIcons = new ArrayList<>();
    /**
     * select casts this to TileGridView, so it must be set to one before any row is tapped.
     */
    public View previewView;

    public IconStyleDialog(Launcher launcher) {
        super(launcher, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        this.launcher = launcher;
        shown = this;
        width = launcher.screenWidth;
        IconConfig inForce = ActionLauncher.getIconConfig();
        iconConfigs.add(inForce);
        // The style in force comes first so it leads the list, with its own padding and colours
        // kept as they are.
        iconLabels.add(label(inForce.shapeType));
        String color = inForce.specs.get(0).colors[0];
        // When the shape in force is among SHAPES it is skipped here, giving 26 entries in all;
        // otherwise all 26 are added after it, giving 27.
        for (int shape : SHAPES) {
            if (shape != inForce.shapeType) {
                // Every new style copies the background colour and padding in force, so only the
                // shape differs between the entries. Shape 19 gets the SpinConfig subclass.
                iconConfigs.add(shape == 19 ? new SpinConfig(shape, color, inForce.padding) : new IconConfig(shape, color, inForce.padding));
                iconLabels.add(label(shape));
            }
        }
        for (int i = 0; i < 12; i++) {
            List<AppInfo> apps = launcher.appList;
            // Wraps around the installed apps: with 5 apps, i % 5 gives 0 to 4 twice and then 0
            // and 1. With none, every key is empty.
            previewIcons.add(apps.isEmpty() ? "" : apps.get(i % apps.size()).packageName);
        }
        ViewPager pager = new ViewPager(launcher);
        pager.setId(View.generateViewId());
        pager.setAdapter(new LauncherPageAdapter(this, 0));
        setContentView(pager, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    private String label(int shape) {
        // Labels are the localised word followed by the shape number, such as that word and " 19".
        return launcher.getString(R.string.icon_style) + " " + shape;
    }

    /** Makes the style in force, shows it in the preview and on the app icons. */
    public void select(IconConfig config) {
        // Only the shape number is saved; the colour and padding of the chosen style are not
        // written here.
        AppState.preferences.putInt(R.string.pref_key__icon_shape, config.shapeType);
        TileGridView preview = (TileGridView) previewView;
        preview.theme = config;
        // The preview's cells are rebuilt before invalidate so that the redraw uses the new style.
        preview.rebuildCells();
        preview.invalidate();
        launcher.refreshIcons();
    }

    /** Under the preview: the way to the icon colour and padding. */
    public View createOptionsView() {
        TextView colors = new TextView(launcher);
        colors.setText(R.string.icon_color);
        ActionLauncher.styleText(colors, 18, launcher.getTextSizeFactor(), launcher.getThemeColor(), launcher.getTypeface(), 0);
        colors.setPadding(0, launcher.spacing * 4, 0, launcher.spacing * 4);
        // Every tap builds a new colour dialog.
        colors.setOnClickListener(v -> new IconColorDialog(launcher).show());
        return colors;
    }
}
