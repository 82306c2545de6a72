/*
 * Keeps a row of five IconView swatches and the host's statusView in step with a ViewPager. When
 * page 0 to 4 is selected, it records the index in PageSettings.currentPage, paints the matching
 * swatch in the launcher's theme color and the other four white, then calls
 * host.statusView.setType with the same index. Selecting a position outside 0–4 changes nothing.
 * Only the final selection counts, because the scroll callbacks are empty.
 */
package app.controlcenter;

import androidx.viewpager.widget.ViewPager;

import com.lw.innovatorylauncher.Launcher;

import app.widget.IconView;
import app.settings.PageSettings;

public final class PageColorListener implements ViewPager.OnPageChangeListener {

    public final ControlCenterBuilder host;
    public final IconView swatch0;
    public final IconView swatch1;
    public final IconView swatch2;
    public final IconView swatch3;
    public final IconView swatch4;

    /**
     * Swatch order matters: swatchN is the one highlighted for page N.
     */
    public PageColorListener(ControlCenterBuilder host, IconView swatch0,
                             IconView swatch1, IconView swatch2,
                             IconView swatch3, IconView swatch4) {
        this.host = host;
        this.swatch0 = swatch0;
        this.swatch1 = swatch1;
        this.swatch2 = swatch2;
        this.swatch3 = swatch3;
        this.swatch4 = swatch4;
    }

    @Override
    public final void onPageSelected(int position) {
        if (position == 0) {
            // currentPage already holds the new page while setType runs.
            PageSettings.currentPage = 0;
            // The theme color is read again on every selection, so a theme change shows up at the
            // next page switch.
            swatch0.setColor(Launcher.instance.getThemeColor());
            // Colors are bare hex digits without '#', the same form that getThemeColor() returns,
            // as other code here prepends '#' to it.
            swatch1.setColor("FFFFFF");
            swatch2.setColor("FFFFFF");
            swatch3.setColor("FFFFFF");
            swatch4.setColor("FFFFFF");
            host.statusView.setType(0);
        }
        if (position == 1) {
            PageSettings.currentPage = 1;
            swatch0.setColor("FFFFFF");
            swatch1.setColor(Launcher.instance.getThemeColor());
            swatch2.setColor("FFFFFF");
            swatch3.setColor("FFFFFF");
            swatch4.setColor("FFFFFF");
            host.statusView.setType(1);
        }
        if (position == 2) {
            PageSettings.currentPage = 2;
            swatch0.setColor("FFFFFF");
            swatch1.setColor("FFFFFF");
            swatch2.setColor(Launcher.instance.getThemeColor());
            swatch3.setColor("FFFFFF");
            swatch4.setColor("FFFFFF");
            host.statusView.setType(2);
        }
        if (position == 3) {
            PageSettings.currentPage = 3;
            swatch0.setColor("FFFFFF");
            swatch1.setColor("FFFFFF");
            swatch2.setColor("FFFFFF");
            swatch3.setColor(Launcher.instance.getThemeColor());
            swatch4.setColor("FFFFFF");
            host.statusView.setType(3);
        }
        if (position == 4) {
            PageSettings.currentPage = 4;
            swatch0.setColor("FFFFFF");
            swatch1.setColor("FFFFFF");
            swatch2.setColor("FFFFFF");
            swatch3.setColor("FFFFFF");
            swatch4.setColor(Launcher.instance.getThemeColor());
            host.statusView.setType(4);
        }
    }

    /**
     * Scroll state and progress are ignored, so swatches switch only when onPageSelected fires,
     * not while dragging.
     */
    @Override
    public final void onPageScrollStateChanged(int state) {
    }

    @Override
    public final void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }
}
