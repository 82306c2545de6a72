/* Stand-in for the Google User Messaging Platform consent SDK (not served here): only the members the launcher calls. */
package com.google.android.ump;

/** Gathers no real consent: once the (absent) form is dismissed, ads may be requested. */
public class ConsentInformation {
    boolean formDismissed;

    public boolean canRequestAds() {
        return formDismissed;
    }
}
