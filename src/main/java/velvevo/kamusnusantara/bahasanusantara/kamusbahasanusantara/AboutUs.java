/*
 * Shows the about screen: it starts the Mobile Ads SDK, asks the shared application object for an
 * interstitial ad and shows it only if one is already loaded, loads a banner into the layout, and
 * fills three image views with pictures decoded from the app's assets. Bitmaps are read through
 * getBitmapFromAsset, and a failed read is only printed, while the views still get whatever was
 * decoded before the failure.
 */
package velvevo.kamusnusantara.bahasanusantara.kamusbahasanusantara;

import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.util.Log;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

import java.io.IOException;
import java.io.InputStream;

public class AboutUs extends AppCompatActivity {

    ImageView photoAts, photoBermadura, photoPekalongan;
    private AdView mAdView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.about_us);

        // Initialization runs asynchronously; the callback is empty and the ad loading below does
        // not wait for it.
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });

        // The cast only succeeds when MyLoadHelper is the app's Application class, which holds the
        // one interstitial shared across screens.
        MyLoadHelper loadHelper = (MyLoadHelper) getApplication();
        loadHelper.loadInterstitialAd();
        final InterstitialAd interstitialAd = loadHelper.getInterstitialAd();

        // Loading is asynchronous, so a load started by the call just above is not ready yet; only
        // an ad that finished loading before this point is shown here.
        if (interstitialAd.isLoaded()) {
            interstitialAd.setAdListener(new AdListener() {
                @Override
                public void onAdClosed() {
                    super.onAdClosed();
                }
            });
            interstitialAd.show();
        }

        mAdView = findViewById(R.id.adViewAU);
        mAdView.loadAd(new AdRequest.Builder().build());

        mAdView.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
            }

            @Override
            public void onAdFailedToLoad(LoadAdError adError) {
                // Called when an ad request fails.
                Log.i("Info : ", "Ads Banner Failed = "+adError);
            }

            @Override
            public void onAdOpened() {
            }

            @Override
            public void onAdClicked() {
            }

            @Override
            public void onAdLeftApplication() {
            }

            @Override
            public void onAdClosed() {
            }
        });

        //photo
        photoAts = findViewById(R.id.g1);
        photoBermadura = findViewById(R.id.g2);
        photoPekalongan = findViewById(R.id.g3);

        Bitmap bitmap_ats = null;
        Bitmap bitmap_bermadura = null;
        Bitmap bitmap_pekalongan = null;

        // One try covers all three reads, so if the first asset fails the other two are never
        // attempted and stay null, and setImageBitmap(null) then leaves those views empty.
        try {
            bitmap_ats = getBitmapFromAsset("ic-ats.png");
            bitmap_bermadura = getBitmapFromAsset("ic-bermadura.jpeg");
            bitmap_pekalongan = getBitmapFromAsset("ic-pekalongan.jpeg");
        } catch (IOException e) {
            e.printStackTrace();
        }

        photoAts.setImageBitmap(bitmap_ats);
        photoBermadura.setImageBitmap(bitmap_bermadura);
        photoPekalongan.setImageBitmap(bitmap_pekalongan);

    }

    /**
     * Opens the named file from the assets folder and decodes it; open throws IOException for a
     * missing file, and decodeStream returns null for data it cannot decode.
     */
    private Bitmap getBitmapFromAsset(String strName) throws IOException {
        AssetManager assetManager = getAssets();
        InputStream istr = assetManager.open(strName);
        Bitmap bitmap = BitmapFactory.decodeStream(istr);
        istr.close();

        return bitmap;
    }
}
