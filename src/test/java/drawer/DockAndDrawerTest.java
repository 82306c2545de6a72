/*
 * Robolectric tests that install fake apps through the Device helpers, start the launcher and
 * check two things: that the dock bar on the first home page and the app drawer list show those
 * apps, and that touching an app starts it. Three private helpers do the lookups. One finds the
 * WeatherIconView in dockSeat, one collects AppIconView children in child order, and one reads the
 * package of the next activity the launcher started. Each test installs its apps before calling
 * start(). The last test also installs and removes a package after start and sends the matching
 * package broadcast to reach the running launcher.
 */
package drawer;

import static com.lw.innovatorylauncher.Device.centre;
import static com.lw.innovatorylauncher.Device.frames;
import static com.lw.innovatorylauncher.Device.idle;
import static com.lw.innovatorylauncher.Device.installApp;
import static com.lw.innovatorylauncher.Device.start;
import static com.lw.innovatorylauncher.Device.swipe;
import static com.lw.innovatorylauncher.Device.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lw.innovatorylauncher.Launcher;
import com.lw.innovatorylauncher.R;
import com.sothree.slidinguppanel.SlidingUpPanelLayout.PanelState;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.icon.AppIconView;
import app.widget.LabelPathView;
import app.widget.WeatherIconView;

@RunWith(RobolectricTestRunner.class)
public class DockAndDrawerTest {

    /**
     * Returns the first WeatherIconView child of dockSeat on home page 0, which these tests treat
     * as the dock bar. It throws an AssertionError when there is none, so callers never get null.
     */
    private static WeatherIconView dockBar(Launcher launcher) {
        ViewGroup dockSeat = launcher.homePages.get(0).findViewById(R.id.dockSeat);
        for (int i = 0; i < dockSeat.getChildCount(); i++) {
            if (dockSeat.getChildAt(i) instanceof WeatherIconView) {
                return (WeatherIconView) dockSeat.getChildAt(i);
            }
        }
        throw new AssertionError("no dock bar");
    }

    /**
     * Keeps only AppIconView children, in child order, so labels and other views in the group are
     * skipped. A group with no icons gives an empty list.
     */
    private static List<AppIconView> icons(ViewGroup group) {
        List<AppIconView> icons = new ArrayList<>();
        for (int i = 0; i < group.getChildCount(); i++) {
            if (group.getChildAt(i) instanceof AppIconView) {
                icons.add((AppIconView) group.getChildAt(i));
            }
        }
        return icons;
    }

    /**
     * Takes the next activity start recorded by Robolectric's shadow and fails when none was
     * recorded. Each call consumes one recorded start, so a call must follow the click it checks.
     */
    private static String startedPackage(Launcher launcher) {
        Intent intent = shadowOf(launcher).getNextStartedActivity();
        assertNotNull(intent);
        return intent.getComponent().getPackageName();
    }

    @Test
    public void theDockAndTheDrawerOpenTheInstalledApps() throws Exception {
        installApp("com.example.alpha", "Alpha");
        installApp("com.example.beta", "Beta");
        installApp("com.example.gamma", "Gamma");
        Launcher launcher = start();

        List<String> apps = new ArrayList<>();
        // The order of appList is the order the dock slots are checked against below.
        launcher.appList.forEach(app -> apps.add(app.packageName));
        assertEquals(3, apps.size());
        List<AppIconView> dock = icons(dockBar(launcher));
        assertEquals(3, dock.size());
        // Slot i of the dock must hold the i-th app of appList, tagged with its package name and
        // showing the icon the package manager gives for that package.
        for (int slot = 0; slot < 3; slot++) {
            assertEquals(apps.get(slot), dock.get(slot).getTag());
            assertEquals(launcher.getPackageManager().getApplicationIcon(apps.get(slot)), dock.get(slot).glyph);
        }
        // With three apps, a click on the middle slot must start apps.get(1).
        dock.get(1).performClick();
        assertEquals(apps.get(1), startedPackage(launcher));

        View appsLabel = null;
        // The loop does not stop at the first match, so appsLabel ends up as the last
        // LabelPathView child of the dock bar.
        for (int i = 0; i < dockBar(launcher).getChildCount(); i++) {
            if (dockBar(launcher).getChildAt(i) instanceof LabelPathView) {
                appsLabel = dockBar(launcher).getChildAt(i);
            }
        }
        appsLabel.performClick();
        // The panel state is read only after frames has run on the home page, so by then it must
        // have settled at EXPANDED.
        frames(launcher.homePages.get(0));
        assertEquals(PanelState.EXPANDED, launcher.slidingPanel.getPanelState());
        assertEquals(1f, launcher.allAppsLayout.getAlpha(), 0f);
        // While the drawer is open, the sliding panel's own touch handling must be off.
        assertFalse(launcher.slidingPanel.isTouchEnabled());

        // Each drawer row is a ViewGroup with the AppIconView first and the name TextView second.
        LinearLayout rows = launcher.appDrawer.list;
        List<String> names = new ArrayList<>();
        for (int i = 0; i < rows.getChildCount(); i++) {
            ViewGroup row = (ViewGroup) rows.getChildAt(i);
            assertTrue(row.getChildAt(0) instanceof AppIconView);
            names.add(((TextView) row.getChildAt(1)).getText().toString());
        }
        // Names are sorted before comparing, so this check does not depend on row order. The tap
        // below does depend on it, since row 2 must start apps.get(2).
        names.sort(null);
        assertEquals(Arrays.asList("Alpha", "Beta", "Gamma"), names);
        rows.getChildAt(2).performClick();
        assertEquals(apps.get(2), startedPackage(launcher));
    }

    @Test
    public void withNoAppTheDockAndTheDrawerAreEmpty() {
        // With no app installed, the dock bar must hold no AppIconView and the drawer no rows;
        // other dock children are not counted.
        Launcher launcher = start();
        assertTrue(icons(dockBar(launcher)).isEmpty());
        assertEquals(0, launcher.appDrawer.list.getChildCount());
    }

    @Test
    @Config(qualifiers = "w411dp-h891dp-xxhdpi")
    public void aLongDrawerScrollsOpensItsAppsAndClosesFromItsTop() {
        // 25 apps give the drawer enough rows to scroll, which the scrollY check below needs.
        for (int i = 0; i < 25; i++) {
            installApp("com.example.app" + i, "App " + i);
        }
        Launcher launcher = start();
        View screen = launcher.getWindow().getDecorView();
        // The scroll offset is read from the list's parent, which holds the drawer's scroll
        // position.
        View list = (View) launcher.appDrawer.list.getParent();
        // An upward swipe (negative distance) from near the left edge, about a third of the way
        // down, opens the drawer.
        swipe(screen, screen.getWidth() * 0.1f, screen.getHeight() * 0.35f, -500);
        frames(screen);
        assertEquals(PanelState.EXPANDED, launcher.slidingPanel.getPanelState());

        // A second upward swipe, now inside the open drawer, must scroll the list rather than
        // change the panel state.
        swipe(screen, screen.getWidth() / 2f, screen.getHeight() * 0.7f, -500);
        frames(screen);
        assertTrue(list.getScrollY() > 0);
        assertEquals(PanelState.EXPANDED, launcher.slidingPanel.getPanelState());
        // a swipe down on the scrolled list scrolls it back and leaves the drawer open
        swipe(screen, screen.getWidth() / 2f, screen.getHeight() * 0.3f, 500);
        frames(screen);
        assertEquals(PanelState.EXPANDED, launcher.slidingPanel.getPanelState());

        // Row 3 is tapped after the scroll back, so it is on screen. Its start must be appList's
        // fourth package, which ties drawer row order to appList order.
        View row = launcher.appDrawer.list.getChildAt(3);
        float[] at = centre(row);
        tap(screen, at[0], at[1]);
        assertEquals(launcher.appList.get(3).packageName, startedPackage(launcher));
        // A downward swipe starting on that row, with the list back at its top, must close the
        // drawer instead of scrolling.
        swipe(screen, at[0], at[1], 500);
        frames(screen);
        assertEquals(PanelState.COLLAPSED, launcher.slidingPanel.getPanelState());
    }

    @Test
    public void installedAndRemovedAppsReachTheDockAndTheDrawerAtOnce() {
        // The ComponentName kept for alpha is what removeActivity needs later.
        ComponentName alpha = installApp("com.example.alpha", "Alpha");
        Launcher launcher = start();
        // Beta is installed after start, so only the ACTION_PACKAGE_ADDED broadcast can bring it
        // into the running launcher.
        installApp("com.example.beta", "Beta");
        launcher.sendBroadcast(new Intent(Intent.ACTION_PACKAGE_ADDED, Uri.fromParts("package", "com.example.beta", null)));
        // idle runs for 100 ms before the checks, so the update must be done within that time.
        idle(Duration.ofMillis(100));
        assertEquals(2, launcher.appDrawer.list.getChildCount());
        assertEquals(2, icons(dockBar(launcher)).size());
        // The dock bar found after the update must still be attached to the window.
        assertTrue(dockBar(launcher).isAttachedToWindow());

        // Both the activity and the package are removed from the shadow package manager before the
        // broadcast, so a new query no longer lists alpha.
        shadowOf(launcher.getPackageManager()).removeActivity(alpha);
        shadowOf(launcher.getPackageManager()).removePackage("com.example.alpha");
        launcher.sendBroadcast(new Intent(Intent.ACTION_PACKAGE_REMOVED, Uri.fromParts("package", "com.example.alpha", null)));
        idle(Duration.ofMillis(100));
        assertEquals(1, launcher.appDrawer.list.getChildCount());
        List<AppIconView> dock = icons(dockBar(launcher));
        assertEquals(1, dock.size());
        // The one dock icon left must be beta's, tagged with its package name.
        assertEquals("com.example.beta", dock.get(0).getTag());
    }
}
