/*
 * A full-screen dialog whose only content is a ViewPager, with the adapter chosen by which public
 * constructor was called. The adapter's page builders reach this dialog through the static shown
 * field, which is why shown is set before the adapter is created.
 */
package settings;

import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.viewpager.widget.ViewPager;

import com.lw.innovatorylauncher.Launcher;

import java.util.ArrayList;

import app.launcher.pager.LauncherPageAdapter;

/**
 * The settings: a pager over two pages, the menu and the font size page; or, for the weather
 * page's settings icon, the weather menu and the place page.
 */
public class SettingsDialog extends Dialog {
    /** The dialog whose pages are being built or shown; its page builders act on it. */
    public static SettingsDialog shown;

    public final ArrayList<RelativeLayout> pages = new ArrayList<>();
    public final Launcher launcher;
    public final ViewPager viewPager;

    /** The launcher settings. */
    public SettingsDialog(Launcher launcher) {
        this(launcher, false);
    }

    /** The weather settings. */
    public SettingsDialog(Launcher launcher, int variant) {
        // variant only selects this constructor; its value is not passed on.
        this(launcher, true);
    }

    private SettingsDialog(Launcher launcher, boolean weather) {
        super(launcher, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        this.launcher = launcher;
        // Set before setAdapter, because the page builders read SettingsDialog.shown to wire their
        // rows to showSecondPage.
        shown = this;
        viewPager = new ViewPager(launcher);
        viewPager.setId(View.generateViewId());
        // The two-argument adapter gives the weather pages, the one-argument adapter the launcher
        // pages.
        viewPager.setAdapter(weather ? new LauncherPageAdapter(this, 0) : new LauncherPageAdapter(this));
        setContentView(viewPager, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    /** Page 1 of the pager. */
    public void showSecondPage() {
        viewPager.setCurrentItem(1);
    }
}
