/*
 * Robolectric tests that drive the dictionary app from its launch intent, against a local
 * ScriptServer that answers each word-list request from a tab-separated sheet file. Before each
 * test the server starts on a free port, and the androidnetworking.host property sends the app's
 * requests to it; after each test both are undone. Menu taps fetch over HTTP on a background
 * thread whose answer is posted to the main looper, so tests wait with awaitStarted or idleUntil,
 * which keep idling that looper for up to ten seconds. Later screens are built from the intents
 * that earlier screens started, and the expected words are read straight from the same sheet
 * files.
 */
package velvevo.kamusnusantara.bahasanusantara.kamusbahasanusantara;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.SearchView;
import android.widget.TextView;

import com.androidnetworking.common.ANRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.sun.net.httpserver.HttpServer;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

import webapp.ScriptServer;

/** Each job of the app, driven from its launcher against the web app's stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class KamusJobsTest {

    /**
     * The running server; a test sets it to null after stopping it itself, so stopServer has
     * nothing left to stop.
     */
    private HttpServer server;

    @Before
    public void startServer() throws Exception {
        // A path relative to the working directory, so the tests must run from the folder that
        // holds stubs/webapp.
        serve(Paths.get("stubs/webapp"));
    }

    /** Serves the sheets in this folder and points the app's requests at them. */
    private void serve(Path sheets) throws Exception {
        // Port 0 makes ScriptServer bind a free port, and the real one is read back for the host
        // property below.
        server = ScriptServer.start(0, sheets);
        // With this set, the request code swaps each URL's scheme, host and port for this address
        // and keeps the path and query, so every fetch lands on this server.
        System.setProperty(ANRequest.HOST_PROPERTY, "http://127.0.0.1:" + server.getAddress().getPort());
    }

    @After
    public void stopServer() {
        if (server != null) {
            server.stop(0);
        }
        // Cleared so that no later code keeps sending requests to a port that is now closed.
        System.clearProperty(ANRequest.HOST_PROPERTY);
    }

    @Test
    public void eachTileOpensItsLanguagesWordList() throws Exception {
        // One menu serves all five taps: each getNextStartedActivity call consumes its intent, so
        // each pass sees only the activity its own tap started.
        PrimaryMenu menu = launch();
        String[] languages = {"Madura", "Jawa", "Sunda", "Mbojo", "Pekalongan"};
        int[] ids = {R.id.mMadura, R.id.mJawa, R.id.mSunda, R.id.mMbojo, R.id.mPekalongan};
        // languages and ids are parallel arrays, so index t pairs a tile with its sheet, for
        // example mSunda with YOUR_SUNDA_SCRIPT_ID.tsv.
        for (int t = 0; t < languages.length; t++) {
            menu.findViewById(ids[t]).performClick();
            Intent started = awaitStarted(menu);
            // The list has already been started by the time awaitStarted returns, so the progress
            // dialog must already be closed.
            assertFalse(menu.progressDialog.isShowing());
            assertEquals(LangListMenu.class.getName(), started.getComponent().getClassName());
            LangListMenu list = Robolectric.buildActivity(LangListMenu.class, started).setup().get();

            // The rows must match the sheet's indonesia column cell for cell and in file order.
            assertEquals(sheetWords(languages[t]), shownWords(list));
            TextView label = row(list, 0).findViewById(R.id.nameLabel);
            assertEquals("Indonesia - " + languages[t], label.getText().toString());
        }
    }

    @Test
    public void failedRequestOrIncompleteSheetClosesTheDialogAndOpensNothing() throws Exception {
        PrimaryMenu menu = launch();
        Path sheets = Files.createTempDirectory("sheets");
        Files.write(sheets.resolve("YOUR_JAWA_SCRIPT_ID.tsv"),
                Arrays.asList("id\tindonesia\trendah\thalus\thalus_tinggi", "1\tmakan\tmangan\tnedha\tdhahar"));
        // The old server is stopped before serve replaces both the field and the host property
        // with the temporary folder's server.
        server.stop(0);
        serve(sheets);
        menu.findViewById(R.id.mJawa).performClick();
        // A wrong sheet still gets a 200 answer, so only the app's own check can close the dialog
        // without starting the list.
        idleUntil(() -> !menu.progressDialog.isShowing());
        assertFalse(menu.progressDialog.isShowing());
        assertNull(shadowOf(menu).getNextStartedActivity());

        server.stop(0);
        // Set to null so that stopServer does not stop this server a second time; any request now
        // fails to connect and reaches the error callback.
        server = null;
        menu.findViewById(R.id.mJawa).performClick();
        // The dialog is shown during the click itself, before any answer can arrive.
        assertTrue(menu.progressDialog.isShowing());
        idleUntil(() -> !menu.progressDialog.isShowing());
        assertFalse(menu.progressDialog.isShowing());
        assertNull(shadowOf(menu).getNextStartedActivity());
    }

    @Test
    public void leavingTheMenuWhileLoadingClosesItsDialog() throws Exception {
        ActivityController<PrimaryMenu> controller = Robolectric.buildActivity(PrimaryMenu.class, launcher()).setup();
        PrimaryMenu menu = controller.get();
        menu.findViewById(R.id.mJawa).performClick();
        // The activity is torn down while the request is still in flight, and the dialog must be
        // closed by that teardown alone.
        controller.pause().stop().destroy();
        assertFalse(menu.progressDialog.isShowing());
        // The late answer must still start the word list after destroy, and waiting for it also
        // lets the request finish before stopServer runs.
        awaitStarted(menu);
    }

    @Test
    public void searchNarrowsByIndonesianWordAndEmptyQueryRestores() throws Exception {
        LangListMenu list = openJawa();
        SearchView search = list.findViewById(R.id.search);
        // Upper-case "UMA" keeps only "rumah", so the match ignores case and can start mid-word;
        // submit is false, so the text change alone filters.
        search.setQuery("UMA", false);
        assertEquals(Arrays.asList("rumah"), shownWords(list));
        // An empty query brings back every row in sheet order.
        search.setQuery("", false);
        assertEquals(sheetWords("Jawa"), shownWords(list));
    }

    @Test
    public void rowTappedAfterSearchOpensThatEntrysFourLevels() throws Exception {
        // openRumahDetail taps row 0 after filtering, so these values come from the rumah entry
        // and not from the first sheet row.
        DetailTranslate detail = openRumahDetail();
        assertEquals("Indonesia - Jawa", text(detail, R.id.tJudul));
        assertEquals("rumah (Indonesia)", text(detail, R.id.tIndo));
        assertEquals("omah (Rendah)", text(detail, R.id.tS));
        // Each field shows its value, then the level name in parentheses; here the Menengah cell
        // comes out as "-".
        assertEquals("- (Menengah)", text(detail, R.id.tD));
        assertEquals("griya (Halus)", text(detail, R.id.tT));
        assertEquals("dalem (Halus Tinggi)", text(detail, R.id.tE));
    }

    @Test
    public void shareButtonSharesTheWordOnlyOnYa() throws Exception {
        DetailTranslate detail = openRumahDetail();
        detail.findViewById(R.id.btnShare).performClick();
        // "No" must start nothing, and the same button works again afterwards.
        answer(AlertDialog.BUTTON_NEGATIVE);
        assertNull(shadowOf(detail).getNextStartedActivity());

        detail.findViewById(R.id.btnShare).performClick();
        answer(AlertDialog.BUTTON_POSITIVE);
        String shared = sharedText(shadowOf(detail).getNextStartedActivity());
        // Only a prefix is checked, so the shared text can go on after the five lines.
        assertTrue(shared, shared.startsWith("Kamus : Indonesia - Jawa\n- Indonesia : rumah (Indonesia)\n"
                + "- Rendah : omah (Rendah)\n- Menengah : - (Menengah)\n- Halus : griya (Halus)\n"
                + "- Halus Tinggi : dalem (Halus Tinggi)\n"));
    }

    @Test
    public void actionBarShareItemSharesTheApp() throws Exception {
        PrimaryMenu menu = launch();
        // Idling runs the work that setup posted to the main looper before the action item is
        // looked up and clicked.
        shadowOf(Looper.getMainLooper()).idle();
        View shareItem = menu.findViewById(R.id.action_share);
        shareItem.performClick();
        answer(AlertDialog.BUTTON_NEGATIVE);
        assertNull(shadowOf(menu).getNextStartedActivity());

        shareItem.performClick();
        answer(AlertDialog.BUTTON_POSITIVE);
        String shared = sharedText(shadowOf(menu).getNextStartedActivity());
        assertTrue(shared, shared.startsWith("Ingin mengenal dan belajar tentang bahasa daerah di Indonesia ?"));
    }

    @Test
    public void aboutShowsThreePhotosAndTheInterstitialTheMenuLoaded() throws Exception {
        PrimaryMenu menu = launch();
        // Idling runs the ad load posted during setup, which makes isLoaded true.
        shadowOf(Looper.getMainLooper()).idle();
        MyLoadHelper app = (MyLoadHelper) menu.getApplication();
        InterstitialAd loadedByMenu = app.getInterstitialAd();
        assertTrue(loadedByMenu.isLoaded());

        menu.findViewById(R.id.mTentang).performClick();
        Intent started = shadowOf(menu).getNextStartedActivity();
        AboutUs about = Robolectric.buildActivity(AboutUs.class, started).setup().get();
        // The application object must still hold the very instance the menu loaded, and opening
        // About must have shown it, which leaves it no longer loaded.
        assertSame(loadedByMenu, app.getInterstitialAd());
        assertFalse("shown, so spent", loadedByMenu.isLoaded());
        for (int id : new int[] {R.id.g1, R.id.g2, R.id.g3}) {
            ImageView photo = about.findViewById(id);
            // Each of the three photos must be a bitmap 96 pixels wide.
            assertEquals(96, ((BitmapDrawable) photo.getDrawable()).getBitmap().getWidth());
        }
    }

    private static PrimaryMenu launch() {
        return Robolectric.buildActivity(PrimaryMenu.class, launcher()).setup().get();
    }

    private static Intent launcher() {
        return RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
    }

    private static LangListMenu openJawa() throws Exception {
        PrimaryMenu menu = launch();
        menu.findViewById(R.id.mJawa).performClick();
        return Robolectric.buildActivity(LangListMenu.class, awaitStarted(menu)).setup().get();
    }

    private static DetailTranslate openRumahDetail() throws Exception {
        LangListMenu list = openJawa();
        ((SearchView) list.findViewById(R.id.search)).setQuery("uma", false);
        row(list, 0).performClick();
        // A row tap starts the detail screen with no network wait, so the intent is already
        // queued.
        Intent started = shadowOf(list).getNextStartedActivity();
        return Robolectric.buildActivity(DetailTranslate.class, started).setup().get();
    }

    /** Lets the main looper run until the network answer has started the next activity. */
    private static Intent awaitStarted(Activity activity) throws InterruptedException {
        // peek leaves the intent queued, so polling does not consume it; the get below takes it.
        idleUntil(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent started = shadowOf(activity).getNextStartedActivity();
        // On a ten-second timeout the queue is still empty, and the test fails here.
        assertNotNull("no activity started", started);
        return started;
    }

    /** Runs the main looper while the network answer is awaited, for ten seconds at most. */
    private static void idleUntil(BooleanSupplier done) throws InterruptedException {
        // This is a wall-clock limit: at about 10 ms per pass, this gives roughly a thousand
        // passes at most.
        long deadline = System.currentTimeMillis() + 10_000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < deadline) {
            // The sleep gives the background request thread time to post its answer, and idle then
            // runs the posted callbacks on the paused main looper.
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    private static void answer(int button) {
        // The dialog the last click opened.
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        dialog.getButton(button).performClick();
        // AlertDialog buttons reach their listener through a message to the main looper, so the
        // listener has run only after this idle.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String sharedText(Intent chooser) {
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser wraps the real ACTION_SEND intent, which carries the type and the text.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("text/plain", send.getType());
        return send.getStringExtra(Intent.EXTRA_TEXT);
    }

    private static View row(LangListMenu list, int position) {
        ListView listView = list.findViewById(R.id.listview);
        // A null convertView makes the adapter inflate a fresh row, so rows can be read without
        // laying out the ListView.
        return listView.getAdapter().getView(position, null, listView);
    }

    private static List<String> shownWords(LangListMenu list) {
        ListAdapter adapter = ((ListView) list.findViewById(R.id.listview)).getAdapter();
        List<String> words = new ArrayList<>();
        // getCount follows the current filter, so only rows that pass the search are read.
        for (int i = 0; i < adapter.getCount(); i++) {
            words.add(((TextView) row(list, i).findViewById(R.id.name)).getText().toString());
        }
        return words;
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** The Indonesian words of a script id's sheet, in its order. */
    private static List<String> sheetWords(String language) throws Exception {
        // Locale.ROOT makes the upper-casing the same on every machine, for example "Jawa" becomes
        // YOUR_JAWA_SCRIPT_ID.tsv.
        List<String> rows = Files.readAllLines(
                Paths.get("stubs/webapp/YOUR_" + language.toUpperCase(Locale.ROOT) + "_SCRIPT_ID.tsv"), StandardCharsets.UTF_8);
        List<String> cells = new ArrayList<>();
        // subList(1, …) skips the header row; each later row needs at least two cells, or index 1
        // throws.
        for (String row : rows.subList(1, rows.size())) {
            // Cell 1 is the indonesia column, and the -1 limit keeps empty trailing cells.
            cells.add(row.split("\t", -1)[1]);
        }
        return cells;
    }
}
