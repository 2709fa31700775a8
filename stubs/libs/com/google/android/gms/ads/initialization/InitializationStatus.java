/*
 * Stand-in for the ads SDK (com.google.android.gms.ads), which is not served here and whose ad
 * service is not rebuilt: what MobileAds.initialize reports.
 */
package com.google.android.gms.ads.initialization;

public interface InitializationStatus {
}
