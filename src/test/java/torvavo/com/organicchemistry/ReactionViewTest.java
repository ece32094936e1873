/*
 * Follows row taps from the main screen into ReactionView and checks three things: which page its
 * WebView loads, that both screens load a banner, and how ad clicks that leave the app are
 * recorded in a local SQLite table. open() resolves each intent against the package manager before
 * building the activity, so a test fails if the manifest stops routing the row intent's action to
 * ReactionView. Row intents come from MainActivityTest.tapRow on a main screen reached through
 * AppStart.startMain.
 */
package torvavo.com.organicchemistry;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.webkit.WebView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.text.SimpleDateFormat;
import java.util.Date;

@RunWith(RobolectricTestRunner.class)
public class ReactionViewTest {

    /** Follows a row tap's intent to the activity that the manifest registers for it. */
    private static ReactionView open(Intent intent) throws Exception {
        // resolveActivity returns null when nothing matches, which ends the test with a
        // NullPointerException.
        String name = intent.resolveActivity(RuntimeEnvironment.getApplication().getPackageManager()).getClassName();
        assertEquals(ReactionView.class.getName(), name);
        return Robolectric.buildActivity(ReactionView.class, intent).setup().visible().get();
    }

    @Test
    public void rowTapOpensReactionViewOnItsAssetPage() throws Exception {
        // Row 3's page is expected to be benzene.htm, and the row intent's action is the package
        // name itself.
        Intent intent = MainActivityTest.tapRow(AppStart.startMain(), 3);
        assertEquals("torvavo.com.organicchemistry", intent.getAction());
        // No offline state was set up, so no Oops dialog may have appeared.
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        WebView page = open(intent).findViewById(R.id.webView2);
        // The page must be loaded as a file URL under the app's assets.
        assertEquals("file:///android_asset/benzene.htm", shadowOf(page).getLastLoadedUrl());
    }

    @Test
    public void aUrlOutsideTheAssetsIsNotLoaded() throws Exception {
        Intent intent = new Intent("torvavo.com.organicchemistry").putExtra("url", "https://example.com/alkane.htm");
        WebView page = open(intent).findViewById(R.id.webView2);
        // A null last URL means loadUrl was never called for a page outside the assets.
        assertNull(shadowOf(page).getLastLoadedUrl());
    }

    @Test
    public void bothScreensLoadTheirBanners() throws Exception {
        MainActivity main = AppStart.startMain();
        // AdView's loadAd sets its text to "Test ad", so this text shows that the screen called
        // loadAd on its banner.
        assertEquals("Test ad", ((TextView) main.findViewById(R.id.adView1)).getText().toString());
        ReactionView reaction = open(MainActivityTest.tapRow(main, 0));
        assertEquals("Test ad", ((TextView) reaction.findViewById(R.id.adView2)).getText().toString());
    }

    @Test
    public void adClicksThatLeaveTheAppStoreTodayAsTheSingleRow() throws Exception {
        ReactionView reaction = open(MainActivityTest.tapRow(AppStart.startMain(), 5));
        // Each tap on an AdView calls onAdLeftApplication on the listener set for it, so two taps
        // give two such calls.
        reaction.findViewById(R.id.adView2).performClick();
        reaction.findViewById(R.id.adView2).performClick();

        // Opens the same private database file by name to read what ReactionView stored.
        SQLiteDatabase db = reaction.openOrCreateDatabase("DateDb.db", ReactionView.MODE_PRIVATE, null);
        try (Cursor rows = db.rawQuery("SELECT * FROM TimeTableOrganic", null)) {
            // Two clicks still leave a single row, whose first column is 1 and whose second holds
            // today's date in yyyy:MM:dd form.
            assertEquals(1, rows.getCount());
            rows.moveToFirst();
            assertEquals(1, rows.getInt(0));
            assertEquals(new SimpleDateFormat("yyyy:MM:dd").format(new Date()), rows.getString(1));
        } finally {
            // Try-with-resources has already closed the cursor by the time the database is closed
            // here.
            db.close();
        }
    }
}
