/*
 * Robolectric tests that the Launcher activity comes up resumed and builds its home pager, dock
 * widgets, sliding panel and five control-centre fragments in a fixed order. They also check that
 * its ad and consent objects report through the launcher's own fields. Each test builds its own
 * activity with Robolectric.buildActivity(...).setup() and reads public fields and the static
 * Launcher.widgets holder directly. The draw pass renders every view of both home pages and every
 * fragment once into a bitmap, so a view whose drawing fails on its state fails here.
 */
package com.lw.innovatorylauncher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;

import com.google.android.gms.ads.LoadAdError;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.controlcenter.AddNoteFragment;
import app.controlcenter.DialPadFragment;
import app.controlcenter.MusicPlayerFragment;
import app.controlcenter.PanelFragment;
import app.controlcenter.QuotesFragment;
import app.launcher.pager.AdLoadCallback;

@RunWith(RobolectricTestRunner.class)
public class LauncherStartTest {

    @Test
    public void startsResumedWithTheHomePager() {
        ActivityController<Launcher> controller = Robolectric.buildActivity(Launcher.class).setup();
        Launcher launcher = controller.get();
        assertTrue(launcher.getLifecycle().getCurrentState().isAtLeast(androidx.lifecycle.Lifecycle.State.RESUMED));
        // The pager must be the very object the activity's layout finds under its id, so it sits
        // in the shown layout.
        assertSame(launcher.viewPager, launcher.findViewById(launcher.viewPager.getId()));
        assertTrue(launcher.viewPager.isShown());
        assertNotNull(launcher.getTypeface());
    }

    @Test
    public void buildsTheDockPageAndTheControlCentre() {
        Launcher launcher = Robolectric.buildActivity(Launcher.class).setup().get();
        // The adapter holds two pages. The fragment order checked below is the one the other tests
        // rely on when they index getFragments.
        assertEquals(2, launcher.viewPager.getAdapter().getCount());
        assertTrue(Launcher.widgets.calendarView.isAttachedToWindow());
        assertTrue(Launcher.widgets.clockView.isAttachedToWindow());
        assertTrue(Launcher.widgets.batteryView.isAttachedToWindow());
        assertTrue(Launcher.widgets.storageView.isAttachedToWindow());
        assertTrue(Launcher.widgets.statusView.isAttachedToWindow());
        assertTrue(launcher.slidingPanel.isAttachedToWindow());

        List<Class<?>> pages = new ArrayList<>();
        for (Fragment page : launcher.getSupportFragmentManager().getFragments()) {
            // Every fragment's view must be attached to the window, so each page has been added to
            // a live container.
            assertTrue(page.getView().isAttachedToWindow());
            pages.add(page.getClass());
        }
        assertEquals(Arrays.asList(MusicPlayerFragment.class, PanelFragment.class, DialPadFragment.class,
                QuotesFragment.class, AddNoteFragment.class), pages);

        // every view of both pages draws what it holds
        Device.idle(Duration.ofMillis(400));
        for (RelativeLayout page : launcher.homePages) {
            // Each page must have a non-zero size at this point, since createBitmap rejects zero
            // dimensions; the idle before the loop lets layout and the first updates finish.
            page.draw(new Canvas(Bitmap.createBitmap(page.getWidth(), page.getHeight(), Bitmap.Config.ARGB_8888)));
        }
        for (Fragment page : launcher.getSupportFragmentManager().getFragments()) {
            View view = page.getView();
            view.draw(new Canvas(Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888)));
        }
        // with no container given, the panel goes into the dock seat of the first build
        assertNotNull(launcher.controlCenter.buildPanel(null));
    }

    @Test
    public void adsAndConsentFlowThroughTheLaunchersListeners() {
        Launcher launcher = Robolectric.buildActivity(Launcher.class).setup().get();
        // After setup an interstitial ad is held, no load is in progress, the request flag is set,
        // and consent allows ad requests.
        assertNotNull(launcher.interstitialAd);
        assertFalse(launcher.adLoading);
        assertTrue(launcher.adsRequested.get());
        assertTrue(launcher.consentManager.consentInformation.canRequestAds());

        // Dismissing the full-screen ad clears the launcher's held interstitial.
        launcher.interstitialAd.getFullScreenContentCallback().onAdDismissedFullScreenContent();
        assertNull(launcher.interstitialAd);

        // adLoading is set by hand so the test can see a failed load both leave no ad and clear
        // the in-progress flag.
        launcher.adLoading = true;
        new AdLoadCallback(launcher).onAdFailedToLoad(new LoadAdError());
        assertNull(launcher.interstitialAd);
        assertFalse(launcher.adLoading);
    }
}
