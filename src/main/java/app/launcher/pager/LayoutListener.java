package app.launcher.pager;

import android.view.ViewTreeObserver;

import com.lw.innovatorylauncher.Launcher;

public final class LayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public final AdInitListener owner;

    public LayoutListener(AdInitListener adInitListener) {
        this.owner = adInitListener;
    }

    @Override
    public void onGlobalLayout() {
        // This callback can be invoked multiple times; only the first call goes on.
        Launcher launcher = owner.launcher;
        // getAndSet returns the old value atomically, so only the first layout pass, even across
        // threads, sees false. The listener stays registered, and later passes do nothing.
        boolean isAdRequested = launcher.adsRequested.getAndSet(true);
        if (!isAdRequested) {
            // Check if you can make ad requests.
            launcher.consentManager.consentInformation.canRequestAds();
        }
    }
}
