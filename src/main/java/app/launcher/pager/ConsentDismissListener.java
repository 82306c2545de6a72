/*
 * Called when the consent form is dismissed; the error passed in is not examined and no launcher
 * state is changed.
 */
package app.launcher.pager;

import com.google.android.ump.ConsentForm;
import com.google.android.ump.FormError;
import com.lw.innovatorylauncher.Launcher;

/**
 * Listener for the dismissal of the consent form.
 */
public final class ConsentDismissListener implements ConsentForm.OnConsentFormDismissedListener {

    @Override
    public void onConsentFormDismissed(FormError formError) {
        Launcher launcher = Launcher.instance;
    }
}
