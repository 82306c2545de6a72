/* Stand-in for the Google User Messaging Platform consent SDK (not served here): only the members the launcher calls. */
package com.google.android.ump;

public interface ConsentForm {
    interface OnConsentFormDismissedListener {
        void onConsentFormDismissed(FormError formError);
    }
}
