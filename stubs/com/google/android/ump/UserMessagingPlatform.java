/* Stand-in for the Google User Messaging Platform consent SDK (not served here): only the members the launcher calls. */
package com.google.android.ump;

import android.app.Activity;
import android.content.Context;

public class UserMessagingPlatform {
    private static ConsentInformation consentInformation;

    public static ConsentInformation getConsentInformation(Context context) {
        if (consentInformation == null) {
            consentInformation = new ConsentInformation();
        }
        return consentInformation;
    }

    /** No form is required: the listener is told at once that it was dismissed. */
    public static void loadAndShowConsentFormIfRequired(Activity activity, ConsentForm.OnConsentFormDismissedListener listener) {
        // Never fails, unlike the SDK, which passes a FormError when loading or showing the form
        // fails.
        getConsentInformation(activity).formDismissed = true;
        listener.onConsentFormDismissed(null);
    }
}
