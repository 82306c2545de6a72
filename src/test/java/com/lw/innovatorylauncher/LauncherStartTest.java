package com.lw.innovatorylauncher;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.google.android.gms.ads.LoadAdError;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import app.launcher.pager.AdLoadCallback;

@RunWith(RobolectricTestRunner.class)
public class LauncherStartTest {

    @Test
    public void startsResumedWithTheHomePager() {
        ActivityController<Launcher> controller = Robolectric.buildActivity(Launcher.class).setup();
        Launcher launcher = controller.get();
        assertTrue(launcher.getLifecycle().getCurrentState().isAtLeast(androidx.lifecycle.Lifecycle.State.RESUMED));
        assertSame(launcher.viewPager, launcher.findViewById(launcher.viewPager.getId()));
        assertTrue(launcher.viewPager.isShown());
        assertNotNull(launcher.getTypeface());
    }

    @Test
    public void adsAndConsentFlowThroughTheLaunchersListeners() {
        Launcher launcher = Robolectric.buildActivity(Launcher.class).setup().get();
        assertNotNull(launcher.interstitialAd);
        assertFalse(launcher.adLoading);
        assertTrue(launcher.adsRequested.get());
        assertTrue(launcher.consentManager.consentInformation.canRequestAds());

        launcher.interstitialAd.getFullScreenContentCallback().onAdDismissedFullScreenContent();
        assertNull(launcher.interstitialAd);

        launcher.adLoading = true;
        new AdLoadCallback(launcher).onAdFailedToLoad(new LoadAdError());
        assertNull(launcher.interstitialAd);
        assertFalse(launcher.adLoading);
    }
}
