/*
 * Keeps a single interstitial ad for the whole app in the Application object, so screens that cast
 * getApplication() share it and reuse one that has finished loading. Both methods are synchronized
 * on this object.
 */
package velvevo.kamusnusantara.bahasanusantara.kamusbahasanusantara;

import android.app.Application;
import android.util.Log;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.LoadAdError;

public class MyLoadHelper extends Application {

  private InterstitialAd mInterstitialAd;

  @Override
  public void onCreate() {
    super.onCreate();
  }

  public synchronized void loadInterstitialAd() {
    // A loaded ad is kept; otherwise a new ad object replaces any earlier one, including one still
    // loading or one that failed, and a fresh load starts.
    if (mInterstitialAd != null && mInterstitialAd.isLoaded()) {
      Log.d("InterstitialAd", "InterstitialAd has been loaded");
    } else {
      mInterstitialAd = new InterstitialAd(this);
      mInterstitialAd.setAdUnitId(getResources().getString(R.string.in_ads));
      AdRequest adRequest =
              new AdRequest.Builder().build();
      mInterstitialAd.setAdListener(new AdListener() {
        @Override
        public void onAdFailedToLoad(LoadAdError loadAdError) {
          super.onAdFailedToLoad(loadAdError);
          Log.d("InterstitialAd", "onAdFailedToLoad with error: " + loadAdError);
        }

        @Override
        public void onAdLoaded() {
          super.onAdLoaded();
          Log.d("InterstitialAd", "onAdLoaded");
        }
      });
      mInterstitialAd.loadAd(adRequest);
    }
  }

  public synchronized InterstitialAd getInterstitialAd() {
    // Never returns null, but the returned ad may still be loading, so the caller must check
    // isLoaded before showing it.
    if(mInterstitialAd == null) {
      loadInterstitialAd();
    }
    return mInterstitialAd;
  }

}
