/*
 * Receives the result of an interstitial load: on success the ad is stored on Launcher.instance
 * and given a callback that clears it once it is dismissed or fails to show; on failure the stored
 * ad is cleared. Either way the loading flag on the held launcher is reset.
 */
package app.launcher.pager;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.lw.innovatorylauncher.Launcher;

public final class AdLoadCallback extends InterstitialAdLoadCallback {
    public final Launcher launcher;

    public AdLoadCallback(Launcher launcher) {
        this.launcher = launcher;
    }

    @Override
    public void onAdLoaded(InterstitialAd interstitialAd) {
        // The interstitialAd reference will be null until
        // an ad is loaded.
        Launcher.instance.interstitialAd = interstitialAd;
        launcher.adLoading = false;

        interstitialAd.setFullScreenContentCallback(
                new InterstitialCallback());
    }

    @Override
    public void onAdFailedToLoad(LoadAdError loadAdError) {
        Launcher.instance.interstitialAd = null;
        launcher.adLoading = false;
    }
}
