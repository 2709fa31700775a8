/*
 * Shows one word in detail from the strings passed in the starting Intent's extras under konversi,
 * indo, satu, dua, tiga and empat, which LangListAdapter fills from a DaftarKata. Each of the four
 * speech levels is shown with its Indonesian level name appended, or with a dash when the value is
 * empty. The share button asks for confirmation before sending the displayed texts as plain text
 * through a system chooser. A banner ad is loaded into the layout and only its load failures are
 * logged.
 */
package velvevo.kamusnusantara.bahasanusantara.kamusbahasanusantara;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

public class DetailTranslate extends AppCompatActivity {

    TextView indonesianText, lowText, mediumText, politeText, highPoliteText, titleText;
    String konvers, indonesianWord, lowWord, mediumWord, politeWord, highPoliteWord;
    Button shareButton;
    private AdView mAdView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.detail_translate);

        // The empty callback means nothing here waits for SDK initialization before the banner is
        // requested.
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });

        mAdView = findViewById(R.id.adViewDT);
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

        // The Intent must carry extras: getExtras returns null otherwise and each read below would
        // throw.
        final Bundle b = getIntent().getExtras();
        titleText = findViewById(R.id.tJudul);
        indonesianText = findViewById(R.id.tIndo);
        lowText = findViewById(R.id.tS);
        mediumText = findViewById(R.id.tD);
        politeText = findViewById(R.id.tT);
        highPoliteText = findViewById(R.id.tE);
        shareButton = findViewById(R.id.btnShare);

        konvers = b.getString("konversi");
        indonesianWord = b.getString("indo");
        lowWord = b.getString("satu");
        mediumWord = b.getString("dua");
        politeWord = b.getString("tiga");
        highPoliteWord = b.getString("empat");

        titleText.setText(konvers);
        indonesianText.setText(indonesianWord+" (Indonesia)");

        // An empty string is replaced by a dash, so with an empty lowWord the view reads -
        // (Rendah), and with lowWord kulo it reads kulo (Rendah); these two levels are tested only
        // for empty, so the satu and dua extras must be non-null strings.
        if (lowWord.isEmpty() || lowWord.equalsIgnoreCase("")) {
            lowText.setText("- (Rendah)");
        }else {
            lowText.setText(lowWord+" (Rendah)");
        }
        if (mediumWord.isEmpty() || mediumWord.equalsIgnoreCase("")) {
            mediumText.setText("- (Menengah)");
        }else {
            mediumText.setText(mediumWord+" (Menengah)");
        }
        // The upper two levels also treat null as missing, so an absent tiga or empat extra shows
        // - (Halus) or - (Halus Tinggi).
        if (politeWord == null || politeWord.isEmpty() || politeWord.equalsIgnoreCase("")) {
            politeText.setText("- (Halus)");
        } else {
            politeText.setText(politeWord+" (Halus)");
        }
        if (highPoliteWord == null || highPoliteWord.isEmpty() || highPoliteWord.equalsIgnoreCase("")) {
            highPoliteText.setText("- (Halus Tinggi)");
        } else {
            highPoliteText.setText(highPoliteWord+ " (Halus Tinggi)");
        }

        // Clicking opens a yes/no confirmation; choosing Tidak only dismisses it, and nothing is
        // shared.
        shareButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                AlertDialog.Builder builder = new AlertDialog.Builder(DetailTranslate.this);
                builder.setTitle("Konfirmasi");
                builder.setMessage("Bagikan Kosa Kata ?");
                builder.setNegativeButton("Tidak", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        //user cancelled the dialog
                    }
                });
                builder.setPositiveButton("Ya", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        Intent sendIntent = new Intent();
                        sendIntent.setAction(Intent.ACTION_SEND);
                        // The body is built from the TextViews rather than the raw extras, so each
                        // level already carries its suffix or dash; for an empty low level the
                        // line reads - Rendah : - (Rendah). The text ends with an invitation and a
                        // store link.
                        String shareBody = "Kamus : "+konvers+"\n"+"- Indonesia : "+indonesianText.getText().toString()+"\n"+"- Rendah : "+lowText.getText().toString()+"\n"+"- Menengah : "+mediumText.getText().toString()+"\n"+"- Halus : "+politeText.getText().toString()+"\n"+"- Halus Tinggi : "+highPoliteText.getText().toString()+"\n"+"Ayo belajar kosa kata lainnya, dengan mendownload aplikasi KAMUS BAHASA NUSANTARA secara GRATIS di link :\n"+"https://play.google.com/store/apps/details?id=velvevo.kamusnusantara.bahasanusantara.kamusbahasanusantara";
                        String shareSub = "Aplikasi : Kamus Bahasa Nusantara";
                        sendIntent.putExtra(Intent.EXTRA_TEXT, shareBody);
                        sendIntent.putExtra(Intent.EXTRA_SUBJECT, shareSub);
                        sendIntent.setType("text/plain");
                        // createChooser makes the system show an app picker each time instead of
                        // sending straight to a default app.
                        startActivity(Intent.createChooser(sendIntent, "Choose sharing method"));
                    }
                });
                builder.show();
            }
        });
    }

}
