/*
 * Main menu screen of the dictionary. When it opens it starts the ads library, asks the
 * application to load an interstitial ad and shows it only if it is already loaded. Each of the
 * five language tiles shows a blocking progress dialog, fetches a JSON reply from its own web
 * endpoint and flattens its "records" into seven parallel string lists held in fields. Those lists
 * go to LangListMenu in a bundle. Every tile shares the same dialog field and the same list
 * instances, and every outcome of a request closes the dialog. The about tile and the share option
 * in the action bar menu only start other screens or intents.
 */
package velvevo.kamusnusantara.bahasanusantara.kamusbahasanusantara;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.androidnetworking.AndroidNetworking;
import com.androidnetworking.common.Priority;
import com.androidnetworking.error.ANError;
import com.androidnetworking.interfaces.JSONObjectRequestListener;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PrimaryMenu extends AppCompatActivity {

    FrameLayout maduraMenuItem ;
    FrameLayout jawaMenuItem ;
    FrameLayout sundaMenuItem ;
    FrameLayout mbojoMenuItem ;
    FrameLayout pekalonganMenuItem ;
    FrameLayout aboutMenuItem ;

    /**
     * One dialog reference shared by all tiles. Each click replaces it with a new dialog, and
     * onDestroy reads it to close whatever is still showing. It stays non-null after dismissal, so
     * a later dismiss call on it is harmless.
     */
    ProgressDialog progressDialog = null ;

    /**
     * Hold the last parsed reply and its records array. Only the loop in the same callback reads
     * them, so they carry no meaning between clicks.
     */
    JSONObject responseJson ;
    JSONArray recordsArray ;

    /**
     * Seven parallel lists filled per record: index i in each list belongs to record i, so after a
     * full parse all seven have equal length. All tiles reuse these same instances and empty them
     * before refilling. For example, two records from the Madura tile leave two entries in each
     * list, and kkonversi holds two copies of the Madura label.
     */
    ArrayList<String> kid = new ArrayList<>();
    ArrayList<String> kindo = new ArrayList<>();
    ArrayList<String> kkonversi = new ArrayList<>();
    ArrayList<String> ksatu = new ArrayList<>();
    ArrayList<String> kdua = new ArrayList<>();
    ArrayList<String> ktiga = new ArrayList<>();
    ArrayList<String> kempat = new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.primary_menu);

        // Starts the ads library. The completion listener is empty, so nothing in this method
        // waits for initialization to finish.
        MobileAds.initialize(
                this,
                new OnInitializationCompleteListener() {
                    @Override
                    public void onInitializationComplete(InitializationStatus initializationStatus) {}});

        // The application object must be a MyLoadHelper, or this cast throws ClassCastException
        // and the screen fails to open.
        MyLoadHelper application = (MyLoadHelper) getApplication();
        application.loadInterstitialAd();
        final InterstitialAd mInterstitialAd = application.getInterstitialAd();
        // The ad is shown only if it reports loaded at this moment, right after the load call. If
        // it is not ready yet, onCreate carries on without showing it and does not wait or retry.
        if (mInterstitialAd.isLoaded()) {
            // The close handler only calls the superclass, so closing the ad triggers no further
            // action here.
            mInterstitialAd.setAdListener(new AdListener() {
                @Override
                public void onAdClosed() {
                    super.onAdClosed();
                }
            });
            mInterstitialAd.show();
        }

        // The layout must contain all six of these ids. A missing one makes findViewById return
        // null, and the setOnClickListener call below then throws.
        maduraMenuItem = findViewById(R.id.mMadura);
        jawaMenuItem = findViewById(R.id.mJawa);
        sundaMenuItem = findViewById(R.id.mSunda);
        mbojoMenuItem = findViewById(R.id.mMbojo);
        pekalonganMenuItem = findViewById(R.id.mPekalongan);
        aboutMenuItem = findViewById(R.id.mTentang);

        // Tile click: show a blocking dialog, fetch the Madura records asynchronously, and open
        // the word list only when parsing succeeds. The four-argument show creates a dialog the
        // user cannot cancel, so only the callbacks below or onDestroy close it. If the request
        // never calls back, the dialog stays up.
        maduraMenuItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                progressDialog= ProgressDialog.show(PrimaryMenu.this, "", "Please Wait ...", true);
                // All five tile requests use the same tag and priority, and nothing in this class
                // cancels requests by that tag.
                AndroidNetworking.get("https://script.google.com/macros/s/YOUR_MADURA_SCRIPT_ID/exec?action=read")
                        .setTag("test")
                        .setPriority(Priority.MEDIUM)
                        .build()
                        .getAsJSONObject(new JSONObjectRequestListener() {
                            @Override
                            public void onResponse(JSONObject response) {
                                try {
                                    // Builds a fresh object from the reply's text form. A null
                                    // reply becomes the text null, which is not a JSON object, so
                                    // parsing throws and control falls into the catch.
                                    responseJson = new JSONObject(String.valueOf(response));
                                    // This read comes before the lists are cleared. If "records"
                                    // is missing, the exception skips the clearing, and the catch
                                    // below opens no screen.
                                    recordsArray = responseJson.getJSONArray("records");
                                    // The clearing sits after the records lookup and before the
                                    // loop. Each successful reply therefore replaces the previous
                                    // tile's data rather than appending to it.
                                    kid.clear();
                                    kindo.clear();
                                    kkonversi.clear();
                                    ksatu.clear();
                                    kdua.clear();
                                    ktiga.clear();
                                    kempat.clear();
                                    // An empty records array still counts as success: the lists
                                    // end up empty and the list screen opens with seven empty
                                    // lists. With 2 records, each list receives exactly 2 entries.
                                    for (int i = 0; i < recordsArray.length(); i++) {
                                        // Throws if element i is not a JSON object, which leaves
                                        // the earlier records in the lists and skips navigation.
                                        JSONObject rec = recordsArray.getJSONObject(i);
                                        // getString throws if a key is absent, which ends the loop
                                        // part way through a record. For example, if records 0 and
                                        // 1 are complete and record 2 lacks "menengah", then kid,
                                        // kindo, kkonversi and ksatu hold 3 entries while kdua,
                                        // ktiga and kempat hold 2, so the catch below opens no
                                        // screen with them.
                                        kid.add(rec.getString("id"));
                                        kindo.add(rec.getString("indonesia"));
                                        // Not read from the record. The same fixed label is added
                                        // once per record so this list stays as long as the other
                                        // six.
                                        kkonversi.add("Indonesia - Madura");
                                        ksatu.add(rec.getString("rendah"));
                                        kdua.add(rec.getString("menengah"));
                                        ktiga.add(rec.getString("halus"));
                                        kempat.add(rec.getString("halus_tinggi"));
                                    }
                                } catch (JSONException e) {
                                    // A parse failure is logged and handled like a request error:
                                    // the dialog closes and no screen opens.
                                    e.printStackTrace();
                                    progressDialog.dismiss();
                                    return;
                                }
                                // Dismissed before navigating, once parsing has succeeded.
                                progressDialog.dismiss();
                                // The bundle keys are the field names, and reading the lists back
                                // requires these exact key strings.
                                Intent listIntent = new Intent(getApplicationContext(), LangListMenu.class);
                                Bundle bundle = new Bundle();
                                bundle.putStringArrayList("kid", kid);
                                bundle.putStringArrayList("kindo", kindo);
                                bundle.putStringArrayList("kkonversi", kkonversi);
                                bundle.putStringArrayList("ksatu", ksatu);
                                bundle.putStringArrayList("kdua", kdua);
                                bundle.putStringArrayList("ktiga", ktiga);
                                bundle.putStringArrayList("kempat", kempat);
                                listIntent.putExtras(bundle);
                                startActivity(listIntent);
                            }
                            @Override
                            public void onError(ANError error) {
                                // A network or HTTP failure only closes the dialog. No message is
                                // shown, and the lists keep whatever the last successful or
                                // partial parse left in them.
                                progressDialog.dismiss();
                            }
                        });
            }
        });

        // Same flow as the Madura tile, with its own address and label. The five tile handlers are
        // copies, so a change to one has to be repeated in the others to keep them consistent.
        jawaMenuItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                progressDialog= ProgressDialog.show(PrimaryMenu.this, "", "Please Wait ...", true);
                AndroidNetworking.get("https://script.google.com/macros/s/YOUR_JAWA_SCRIPT_ID/exec?action=read")
                        .setTag("test")
                        .setPriority(Priority.MEDIUM)
                        .build()
                        .getAsJSONObject(new JSONObjectRequestListener() {
                            @Override
                            public void onResponse(JSONObject response) {
                                try {
                                    responseJson = new JSONObject(String.valueOf(response));
                                    recordsArray = responseJson.getJSONArray("records");
                                    kid.clear();
                                    kindo.clear();
                                    kkonversi.clear();
                                    ksatu.clear();
                                    kdua.clear();
                                    ktiga.clear();
                                    kempat.clear();
                                    for (int i = 0; i < recordsArray.length(); i++) {
                                        JSONObject rec = recordsArray.getJSONObject(i);
                                        kid.add(rec.getString("id"));
                                        kindo.add(rec.getString("indonesia"));
                                        // Fixed label for this tile, repeated once per record so
                                        // the label list matches the length of the others.
                                        kkonversi.add("Indonesia - Jawa");
                                        ksatu.add(rec.getString("rendah"));
                                        kdua.add(rec.getString("menengah"));
                                        ktiga.add(rec.getString("halus"));
                                        kempat.add(rec.getString("halus_tinggi"));
                                    }
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                    progressDialog.dismiss();
                                    return;
                                }
                                progressDialog.dismiss();
                                Intent listIntent = new Intent(getApplicationContext(), LangListMenu.class);
                                Bundle bundle = new Bundle();
                                bundle.putStringArrayList("kid", kid);
                                bundle.putStringArrayList("kindo", kindo);
                                bundle.putStringArrayList("kkonversi", kkonversi);
                                bundle.putStringArrayList("ksatu", ksatu);
                                bundle.putStringArrayList("kdua", kdua);
                                bundle.putStringArrayList("ktiga", ktiga);
                                bundle.putStringArrayList("kempat", kempat);
                                listIntent.putExtras(bundle);
                                startActivity(listIntent);
                            }
                            @Override
                            public void onError(ANError error) {
                                progressDialog.dismiss();
                            }
                        });
            }
        });

        // Identical to the handlers above except for the request address and the label added for
        // each record.
        sundaMenuItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                progressDialog= ProgressDialog.show(PrimaryMenu.this, "", "Please Wait ...", true);
                AndroidNetworking.get("https://script.google.com/macros/s/YOUR_SUNDA_SCRIPT_ID/exec?action=read")
                        .setTag("test")
                        .setPriority(Priority.MEDIUM)
                        .build()
                        .getAsJSONObject(new JSONObjectRequestListener() {
                            @Override
                            public void onResponse(JSONObject response) {
                                try {
                                    responseJson = new JSONObject(String.valueOf(response));
                                    recordsArray = responseJson.getJSONArray("records");
                                    kid.clear();
                                    kindo.clear();
                                    kkonversi.clear();
                                    ksatu.clear();
                                    kdua.clear();
                                    ktiga.clear();
                                    kempat.clear();
                                    for (int i = 0; i < recordsArray.length(); i++) {
                                        JSONObject rec = recordsArray.getJSONObject(i);
                                        kid.add(rec.getString("id"));
                                        kindo.add(rec.getString("indonesia"));
                                        // Fixed label for this tile, one copy per record.
                                        kkonversi.add("Indonesia - Sunda");
                                        ksatu.add(rec.getString("rendah"));
                                        kdua.add(rec.getString("menengah"));
                                        ktiga.add(rec.getString("halus"));
                                        kempat.add(rec.getString("halus_tinggi"));
                                    }
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                    progressDialog.dismiss();
                                    return;
                                }
                                progressDialog.dismiss();
                                Intent listIntent = new Intent(getApplicationContext(), LangListMenu.class);
                                Bundle bundle = new Bundle();
                                bundle.putStringArrayList("kid", kid);
                                bundle.putStringArrayList("kindo", kindo);
                                bundle.putStringArrayList("kkonversi", kkonversi);
                                bundle.putStringArrayList("ksatu", ksatu);
                                bundle.putStringArrayList("kdua", kdua);
                                bundle.putStringArrayList("ktiga", ktiga);
                                bundle.putStringArrayList("kempat", kempat);
                                listIntent.putExtras(bundle);
                                startActivity(listIntent);
                            }
                            @Override
                            public void onError(ANError error) {
                                progressDialog.dismiss();
                            }
                        });
            }
        });

        // Same copied flow again; only the address and the per-record label differ.
        mbojoMenuItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                progressDialog= ProgressDialog.show(PrimaryMenu.this, "", "Please Wait ...", true);
                AndroidNetworking.get("https://script.google.com/macros/s/YOUR_MBOJO_SCRIPT_ID/exec?action=read")
                        .setTag("test")
                        .setPriority(Priority.MEDIUM)
                        .build()
                        .getAsJSONObject(new JSONObjectRequestListener() {
                            @Override
                            public void onResponse(JSONObject response) {
                                try {
                                    responseJson = new JSONObject(String.valueOf(response));
                                    recordsArray = responseJson.getJSONArray("records");
                                    kid.clear();
                                    kindo.clear();
                                    kkonversi.clear();
                                    ksatu.clear();
                                    kdua.clear();
                                    ktiga.clear();
                                    kempat.clear();
                                    for (int i = 0; i < recordsArray.length(); i++) {
                                        JSONObject rec = recordsArray.getJSONObject(i);
                                        kid.add(rec.getString("id"));
                                        kindo.add(rec.getString("indonesia"));
                                        // Fixed label for this tile, one copy per record.
                                        kkonversi.add("Indonesia - Mbojo");
                                        ksatu.add(rec.getString("rendah"));
                                        kdua.add(rec.getString("menengah"));
                                        ktiga.add(rec.getString("halus"));
                                        kempat.add(rec.getString("halus_tinggi"));
                                    }
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                    progressDialog.dismiss();
                                    return;
                                }
                                progressDialog.dismiss();
                                Intent listIntent = new Intent(getApplicationContext(), LangListMenu.class);
                                Bundle bundle = new Bundle();
                                bundle.putStringArrayList("kid", kid);
                                bundle.putStringArrayList("kindo", kindo);
                                bundle.putStringArrayList("kkonversi", kkonversi);
                                bundle.putStringArrayList("ksatu", ksatu);
                                bundle.putStringArrayList("kdua", kdua);
                                bundle.putStringArrayList("ktiga", ktiga);
                                bundle.putStringArrayList("kempat", kempat);
                                listIntent.putExtras(bundle);
                                startActivity(listIntent);
                            }
                            @Override
                            public void onError(ANError error) {
                                progressDialog.dismiss();
                            }
                        });
            }
        });

        // Last of the five copied tile handlers; it differs only in address and label.
        pekalonganMenuItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                progressDialog= ProgressDialog.show(PrimaryMenu.this, "", "Please Wait ...", true);
                AndroidNetworking.get("https://script.google.com/macros/s/YOUR_PEKALONGAN_SCRIPT_ID/exec?action=read")
                        .setTag("test")
                        .setPriority(Priority.MEDIUM)
                        .build()
                        .getAsJSONObject(new JSONObjectRequestListener() {
                            @Override
                            public void onResponse(JSONObject response) {
                                try {
                                    responseJson = new JSONObject(String.valueOf(response));
                                    recordsArray = responseJson.getJSONArray("records");
                                    kid.clear();
                                    kindo.clear();
                                    kkonversi.clear();
                                    ksatu.clear();
                                    kdua.clear();
                                    ktiga.clear();
                                    kempat.clear();
                                    for (int i = 0; i < recordsArray.length(); i++) {
                                        JSONObject rec = recordsArray.getJSONObject(i);
                                        kid.add(rec.getString("id"));
                                        kindo.add(rec.getString("indonesia"));
                                        // Fixed label for this tile, one copy per record.
                                        kkonversi.add("Indonesia - Pekalongan");
                                        ksatu.add(rec.getString("rendah"));
                                        kdua.add(rec.getString("menengah"));
                                        ktiga.add(rec.getString("halus"));
                                        kempat.add(rec.getString("halus_tinggi"));
                                    }
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                    progressDialog.dismiss();
                                    return;
                                }
                                progressDialog.dismiss();
                                Intent listIntent = new Intent(getApplicationContext(), LangListMenu.class);
                                Bundle bundle = new Bundle();
                                bundle.putStringArrayList("kid", kid);
                                bundle.putStringArrayList("kindo", kindo);
                                bundle.putStringArrayList("kkonversi", kkonversi);
                                bundle.putStringArrayList("ksatu", ksatu);
                                bundle.putStringArrayList("kdua", kdua);
                                bundle.putStringArrayList("ktiga", ktiga);
                                bundle.putStringArrayList("kempat", kempat);
                                listIntent.putExtras(bundle);
                                startActivity(listIntent);
                            }
                            @Override
                            public void onError(ANError error) {
                                progressDialog.dismiss();
                            }
                        });
            }
        });

        // Opens the about screen directly, with no request, no dialog and no extras.
        aboutMenuItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent aboutIntent = new Intent(getApplicationContext(), AboutUs.class);
                startActivity(aboutIntent);
            }
        });
    }

    @Override
    protected void onDestroy() {
        // A tile's request may still be loading. Its dialog belongs to this screen's window, so it
        // closes here, and the dismiss in the later callback then does nothing.
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
        // The dialog is closed before the superclass tears the activity down.
        super.onDestroy();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        this.getMenuInflater().inflate(R.menu.option_menu_items, menu);
        // Returning true lets the menu be displayed; returning false would keep it hidden.
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        // Handle item selection
        // Only the share item has an action. Any other item falls through to default and does
        // nothing.
        switch (menuItem.getItemId()) {
            // Share first asks for confirmation, and nothing is sent unless the positive button is
            // pressed.
            case R.id.action_share:
                AlertDialog.Builder alertDialog = new AlertDialog.Builder(PrimaryMenu.this);
                alertDialog.setTitle("Konfirmasi");
                alertDialog.setMessage("Bagikan Aplikasi ?");
                // The negative listener is empty. The dialog button closes the dialog on its own,
                // so choosing it simply returns to the menu.
                alertDialog.setNegativeButton("Tidak", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                    }
                });

                alertDialog.setPositiveButton("Ya", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        // Plain-text send intent carrying a subject and a message body. Wrapping
                        // it in a chooser makes the user pick the receiving app each time instead
                        // of using a saved default.
                        Intent sharingIntent = new Intent(android.content.Intent.ACTION_SEND);
                        sharingIntent.setType("text/plain");
                        String shareBody = "Ingin mengenal dan belajar tentang bahasa daerah di Indonesia ? Download aplikasinya secara GRATIS di link berikut :\n" +
                                "https://play.google.com/store/apps/details?id=velvevo.kamusnusantara.bahasanusantara.kamusbahasanusantara";
                        String shareSub = "Aplikasi : Kamus Bahasa Nusantara";
                        sharingIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, shareSub);
                        sharingIntent.putExtra(android.content.Intent.EXTRA_TEXT, shareBody);
                        startActivity(Intent.createChooser(sharingIntent, "Choose sharing method"));
                    }
                });
                alertDialog.show();
                break;
            default:
                break;
        }
        // Returns true for every item, including those that reach default. Every menu item is
        // therefore reported as handled, and the superclass handler is never consulted.
        return true;
    }
}
