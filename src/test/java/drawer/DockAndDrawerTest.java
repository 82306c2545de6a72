package drawer;

import static com.lw.innovatorylauncher.Device.frames;
import static com.lw.innovatorylauncher.Device.installApp;
import static com.lw.innovatorylauncher.Device.start;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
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

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.icon.AppIconView;
import app.widget.LabelPathView;
import app.widget.WeatherIconView;

@RunWith(RobolectricTestRunner.class)
public class DockAndDrawerTest {

    private static WeatherIconView dockBar(Launcher launcher) {
        ViewGroup dockSeat = launcher.homePages.get(0).findViewById(R.id.dockSeat);
        for (int i = 0; i < dockSeat.getChildCount(); i++) {
            if (dockSeat.getChildAt(i) instanceof WeatherIconView) {
                return (WeatherIconView) dockSeat.getChildAt(i);
            }
        }
        throw new AssertionError("no dock bar");
    }

    private static List<AppIconView> icons(ViewGroup group) {
        List<AppIconView> icons = new ArrayList<>();
        for (int i = 0; i < group.getChildCount(); i++) {
            if (group.getChildAt(i) instanceof AppIconView) {
                icons.add((AppIconView) group.getChildAt(i));
            }
        }
        return icons;
    }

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
        launcher.appList.forEach(app -> apps.add(app.g));
        assertEquals(3, apps.size());
        List<AppIconView> dock = icons(dockBar(launcher));
        assertEquals(3, dock.size());
        for (int slot = 0; slot < 3; slot++) {
            assertEquals(apps.get(slot), dock.get(slot).getTag());
            assertEquals(launcher.getPackageManager().getApplicationIcon(apps.get(slot)), dock.get(slot).glyph);
        }
        dock.get(1).performClick();
        assertEquals(apps.get(1), startedPackage(launcher));

        View appsLabel = null;
        for (int i = 0; i < dockBar(launcher).getChildCount(); i++) {
            if (dockBar(launcher).getChildAt(i) instanceof LabelPathView) {
                appsLabel = dockBar(launcher).getChildAt(i);
            }
        }
        appsLabel.performClick();
        frames(launcher.homePages.get(0));
        assertEquals(PanelState.EXPANDED, launcher.slidingPanel.getPanelState());
        assertEquals(1f, launcher.allAppsLayout.getAlpha(), 0f);
        assertFalse(launcher.slidingPanel.isTouchEnabled());

        LinearLayout rows = launcher.appDrawer.list;
        List<String> names = new ArrayList<>();
        for (int i = 0; i < rows.getChildCount(); i++) {
            ViewGroup row = (ViewGroup) rows.getChildAt(i);
            assertTrue(row.getChildAt(0) instanceof AppIconView);
            names.add(((TextView) row.getChildAt(1)).getText().toString());
        }
        names.sort(null);
        assertEquals(Arrays.asList("Alpha", "Beta", "Gamma"), names);
        rows.getChildAt(2).performClick();
        assertEquals(apps.get(2), startedPackage(launcher));
    }

    @Test
    public void withNoAppTheDockAndTheDrawerAreEmpty() {
        Launcher launcher = start();
        assertTrue(icons(dockBar(launcher)).isEmpty());
        assertEquals(0, launcher.appDrawer.list.getChildCount());
    }
}
