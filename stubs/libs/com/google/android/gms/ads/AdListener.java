/*
 * Stand-in for the ads SDK (com.google.android.gms.ads), which is not served here and whose ad
 * service is not rebuilt: callbacks that do nothing, for the app to override.
 */
package com.google.android.gms.ads;

public abstract class AdListener {

    public void onAdLoaded() {
    }

    public void onAdFailedToLoad(LoadAdError loadAdError) {
    }

    public void onAdOpened() {
    }

    public void onAdClicked() {
    }

    public void onAdLeftApplication() {
    }

    public void onAdClosed() {
    }
}
