package app.launcher.pager;

import android.util.Log;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.lw.innovatorylauncher.Launcher;

/**
 * Clears the stored interstitial once it is dismissed or fails to show, so a used ad is not kept.
 * Launcher.instance must be non-null.
 */
public final class InterstitialCallback extends FullScreenContentCallback {
    @Override
    public void onAdDismissedFullScreenContent() {
        // Called when fullscreen content is dismissed.
        Log.d("Checkads", "The ad was dismissed.");
        Launcher.instance.interstitialAd = null;
    }

    @Override
    public void onAdFailedToShowFullScreenContent(AdError adError) {
        // Called when fullscreen content failed to show.
        Log.d("Checkads", "The ad failed to show.");
        Launcher.instance.interstitialAd = null;
    }

    @Override
    public void onAdShowedFullScreenContent() {
        // Called when fullscreen content is shown.
        Log.d("Checkads", "The ad was shown.");
    }
}
