/*
 * Runs once the mobile ads SDK reports initialization done: for kind 0 it tells the launcher, then
 * registers a global layout listener on the root layout that waits for consent before loading an
 * interstitial. Any other kind does nothing.
 */
package app.launcher.pager;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.lw.innovatorylauncher.Launcher;

public final class AdInitListener implements OnInitializationCompleteListener {

    public final int kind;
    public final Launcher launcher;

    public AdInitListener(Launcher launcher, int kind) {
        this.kind = kind;
        this.launcher = launcher;
    }

    @Override
    public void onInitializationComplete(InitializationStatus initializationStatus) {
        switch (kind) {
            case 0: {
                launcher.onAdsInitialized();
                launcher.rootLayout.getViewTreeObserver().addOnGlobalLayoutListener(new LayoutListener(this));
            }
            return;
        }
    }
}
