/*
 * Stand-in for the ads SDK (com.google.android.gms.ads), which is not served here and whose ad
 * service is not rebuilt: a request carries nothing.
 */
package com.google.android.gms.ads;

public class AdRequest {

    private AdRequest() {
    }

    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
