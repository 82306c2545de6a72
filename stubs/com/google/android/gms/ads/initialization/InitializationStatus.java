/* Stand-in for the Google Mobile Ads SDK (not served here): only the members the launcher calls. */
package com.google.android.gms.ads.initialization;

public interface InitializationStatus {
}
