/*
 * Builds the searchable word list: it reads seven parallel string lists from the starting Intent's
 * extras, joins them index by index into DaftarKata entries, and hands the result to
 * LangListAdapter for the ListView. Each change in the SearchView text is passed to the adapter's
 * filter, which rewrites arraylist in place from the adapter's own full copy. A banner ad is also
 * loaded, and only its failures are logged.
 */
package velvevo.kamusnusantara.bahasanusantara.kamusbahasanusantara;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.util.Log;
import android.widget.Button;
import android.widget.ListView;
import android.widget.SearchView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class LangListMenu extends AppCompatActivity implements SearchView.OnQueryTextListener {

    // Declare Variables
    JSONObject json;
    JSONArray jArray;
    ProgressDialog progressDialog = null;
    ListView list;
    LangListAdapter adapter;
    SearchView editsearch;
    String[] mNameList;
    Button searchButton, resetButton;
    /**
     * Handed to the adapter as its displayed list, so filtering changes its contents after
     * onCreate.
     */
    ArrayList<DaftarKata> arraylist = new ArrayList<DaftarKata>();
    /**
     * These initial empty lists are replaced by the extras in onCreate; all seven are read at the
     * same index to make one entry.
     */
    ArrayList<String> kid = new ArrayList<String>();
    ArrayList<String> kindo = new ArrayList<String>();
    ArrayList<String> kkonversi = new ArrayList<String>();
    ArrayList<String> ksatu = new ArrayList<String>();
    ArrayList<String> kdua = new ArrayList<String>();
    ArrayList<String> ktiga = new ArrayList<String>();
    ArrayList<String> kempat = new ArrayList<String>();
    private AdView mAdView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.lang_list_layout);

        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });

        mAdView = findViewById(R.id.adView);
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

        Bundle bundle = getIntent().getExtras();
        // Each extra must be a serializable ArrayList of strings under exactly this key; the
        // generic cast is unchecked, and a missing key leaves the list null.
        kid = (ArrayList<String>) bundle.getSerializable("kid");
        kindo = (ArrayList<String>) bundle.getSerializable("kindo");
        kkonversi = (ArrayList<String>) bundle.getSerializable("kkonversi");
        ksatu = (ArrayList<String>) bundle.getSerializable("ksatu");
        kdua = (ArrayList<String>) bundle.getSerializable("kdua");
        ktiga = (ArrayList<String>) bundle.getSerializable("ktiga");
        kempat = (ArrayList<String>) bundle.getSerializable("kempat");

        list = findViewById(R.id.listview);
        // The count comes from kindo, so every other list must be at least as long; with five
        // Indonesian words and four ids, kid.get(4) throws IndexOutOfBoundsException.
        for (int i = 0; i < kindo.size(); i++) {
            DaftarKata daftarKata = new DaftarKata(kid.get(i), kindo.get(i), kkonversi.get(i),
                    ksatu.get(i), kdua.get(i), ktiga.get(i), kempat.get(i));
            // Collect all words into the list
            arraylist.add(daftarKata);
        }

        // Pass results to LangListAdapter
        adapter = new LangListAdapter(this, arraylist);
        // Binds the Adapter to the ListView
        list.setAdapter(adapter);
        list.setItemsCanFocus(false);

        // Locate the SearchView in lang_list_layout.xml
        editsearch = findViewById(R.id.search);
        editsearch.setFocusable(false);
        editsearch.setOnQueryTextListener(this);
    }

    @Override
    public boolean onQueryTextSubmit(String query) {
        // Returning false leaves submit handling to the SearchView; since filtering already
        // happens on every change, there is nothing extra to do here.
        return false;
    }

    @Override
    public boolean onQueryTextChange(String newText) {
        // Filters on every keystroke, so clearing the text passes an empty string and brings back
        // the full list.
        adapter.filter(newText);
        return false;
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }
}
