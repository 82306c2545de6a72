package app.launcher.pager;

import android.view.ViewTreeObserver;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.lw.innovatorylauncher.Launcher;

public final class LayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public final AdInitListener owner;

    public LayoutListener(AdInitListener adInitListener) {
        this.owner = adInitListener;
    }

    @Override
    public void onGlobalLayout() {
        // This callback can be invoked multiple times; only the first call that consent allows
        // goes on.
        Launcher launcher = owner.launcher;
        // Check if you can make ad requests. getAndSet returns the old value atomically, so only
        // the first pass with consent, even across threads, sees false and requests the ad. The
        // listener stays registered: passes before consent leave the flag unset, later ones do
        // nothing.
        if (launcher.consentManager.consentInformation.canRequestAds() && !launcher.adsRequested.getAndSet(true)) {
            launcher.adLoading = true;
            InterstitialAd.load(launcher, Launcher.INTERSTITIAL_AD_UNIT, new AdRequest.Builder().build(), new AdLoadCallback(launcher));
        }
    }
}
