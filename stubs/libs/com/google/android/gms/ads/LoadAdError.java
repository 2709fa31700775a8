/*
 * Stand-in for the ads SDK (com.google.android.gms.ads), which is not served here and whose ad
 * service is not rebuilt: the stand-in's ads never fail, so none is made.
 */
package com.google.android.gms.ads;

public class LoadAdError {
}
