/*
 * Drives the main screen through its UI with Robolectric. Each test reaches MainActivity the way
 * the app does, through AppStart.startMain, then taps a list row or a button of the floating menu
 * and reads back the intent that the tap started through AppStart.nextStarted. Network state,
 * registered activities and activity checking are set on Robolectric shadows before the tap they
 * should affect, so the order of steps inside a test matters. The tests read MainActivity's
 * package-visible fields (fab, the menu buttons, isOpen and the animations) directly, and
 * ReactionViewTest reuses tapRow.
 */
package torvavo.com.organicchemistry;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Looper;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

import java.util.HashSet;
import java.util.Set;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /** Taps the one row of a group, as a person would after expanding it. */
    static Intent tapRow(MainActivity main, int group) throws InterruptedException {
        ExpandableListView list = main.findViewById(R.id.explv);
        // expandGroup returns false when the group is already expanded, so the collapse at the end
        // of this method keeps it true for the next call on the same group.
        assertTrue(list.expandGroup(group));
        // The flat position counts every visible header and child, so it is computed only after
        // the group has been expanded.
        int flat = list.getFlatListPosition(ExpandableListView.getPackedPositionForChild(group, 0));
        // A freshly inflated child view goes to the list's click handling together with the flat
        // position and id 0, which reaches the activity's child-click listener without any layout
        // pass.
        list.performItemClick(list.getExpandableListAdapter().getChildView(group, 0, true, null, list), flat, 0);
        list.collapseGroup(group);
        // Throws AssertionError if the tap starts nothing within 5 s.
        return AppStart.nextStarted();
    }

    /** Opens fab's menu and taps one of its buttons; returns the intent that the button starts. */
    private static Intent tapMenu(MainActivity main, View button) throws InterruptedException {
        // Opens the menu first, as a user must. The menu stays open afterwards, so a second
        // tapMenu call in the same test would close it again.
        main.fab.performClick();
        button.performClick();
        return AppStart.nextStarted();
    }

    @Test
    public void mainScreenShowsActionBarAndSixteenGroupsOfOneRow() throws Exception {
        MainActivity main = AppStart.startMain();
        Toolbar bar = main.findViewById(R.id.action_bar);
        // The title is a single space, not empty.
        assertEquals(" ", main.getSupportActionBar().getTitle());
        // Fails with ClassCastException if the toolbar's background is anything but a plain
        // colour.
        assertEquals(Color.parseColor("#00BFFF"), ((ColorDrawable) bar.getBackground()).getColor());
        assertNotNull(bar.getLogo());

        ExpandableListView list = main.findViewById(R.id.explv);
        ExpandableListAdapter adapter = list.getExpandableListAdapter();
        // assertSame below needs the rows to hold this very instance, not just an equal font.
        Typeface font = Typeface.createFromAsset(main.getAssets(), "fonts/sandaru_normal3.ttf");
        assertEquals(16, adapter.getGroupCount());
        for (int group = 0; group < 16; group++) {
            // A null convertView makes the adapter inflate a new row for each group, so no row is
            // checked through a recycled view.
            View row = adapter.getGroupView(group, false, null, list);
            TextView title = row.findViewById(R.id.tvGroup);
            // The title text must equal the group's data object, which ties the shown label to
            // getGroup.
            assertEquals(adapter.getGroup(group), title.getText().toString());
            assertSame(font, title.getTypeface());
            assertNotNull(((ImageView) row.findViewById(R.id.organicimg)).getDrawable());
            assertEquals(1, adapter.getChildrenCount(group));
            TextView child = adapter.getChildView(group, 0, true, null, list).findViewById(R.id.tvChild);
            assertSame(font, child.getTypeface());
        }
    }

    @Test
    public void everyRowOpensItsOwnPageInAssets() throws Exception {
        MainActivity main = AppStart.startMain();
        Set<String> pages = new HashSet<>();
        for (int group = 0; group < 16; group++) {
            Uri url = Uri.parse(tapRow(main, group).getStringExtra("url"));
            main.getAssets().open(url.getPath().substring("/android_asset/".length())).close();
            pages.add(url.getPath());
        }
        // Sixteen distinct paths mean no two rows share a page.
        assertEquals(16, pages.size());
    }

    @Test
    public void offlineTapShowsOopsAndCloseFinishesMainScreen() throws Exception {
        MainActivity main = AppStart.startMain();
        ConnectivityManager connectivity = (ConnectivityManager) main.getSystemService(MainActivity.CONNECTIVITY_SERVICE);
        // Both connection types are marked disconnected, so neither Wi-Fi nor mobile counts as
        // online.
        for (int type : new int[] {ConnectivityManager.TYPE_WIFI, ConnectivityManager.TYPE_MOBILE}) {
            shadowOf(connectivity).setNetworkInfo(type, ShadowNetworkInfo.newInstance(
                    NetworkInfo.DetailedState.DISCONNECTED, type, 0, true, NetworkInfo.State.DISCONNECTED));
        }
        // tapRow still waits for a started intent, so the row must start its page even while the
        // dialog is shown.
        tapRow(main, 2);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Oops !!", shadowOf(dialog).getTitle().toString());
        // Back cannot dismiss the dialog; only its button closes it.
        assertFalse(shadowOf(dialog).isCancelable());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling runs the work that the button click queued before finishing is checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(main.isFinishing());
    }

    @Test
    public void fabOpensAndClosesTheMenu() throws Exception {
        MainActivity main = AppStart.startMain();
        // The five buttons toggle together; each is checked against the same animation instance
        // the activity keeps.
        View[] menu = {main.fabshare, main.fababout, main.fabrate, main.fabmoreapps, main.fabvideo};
        main.fab.performClick();
        assertTrue(main.isOpen);
        assertSame(main.rotateBackward, main.fab.getAnimation());
        for (View button : menu) {
            assertSame(main.fabOpen, button.getAnimation());
            assertTrue(button.isClickable());
        }
        // A second tap reverses every state the first one set.
        main.fab.performClick();
        assertFalse(main.isOpen);
        assertSame(main.rotateForward, main.fab.getAnimation());
        for (View button : menu) {
            assertSame(main.fabClose, button.getAnimation());
            assertFalse(button.isClickable());
        }
    }

    @Test
    public void shareSendsTheDownloadText() throws Exception {
        MainActivity main = AppStart.startMain();
        Intent share = tapMenu(main, main.fabshare);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("text/plain", share.getType());
        // Only the start of the share text is fixed.
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).startsWith("Download ORGANIC SINHALA app"));
    }

    @Test
    public void aboutOffersAnEmailInAChooser() throws Exception {
        MainActivity main = AppStart.startMain();
        Intent chooser = tapMenu(main, main.fababout);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The mail intent travels inside the chooser as its EXTRA_INTENT.
        Intent mail = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("message/rfc822", mail.getType());
        assertArrayEquals(new String[] {"contact@organicapp.example"}, mail.getStringArrayExtra(Intent.EXTRA_EMAIL));
        assertEquals("About Organic sinhala app", mail.getStringExtra(Intent.EXTRA_SUBJECT));
    }

    @Test
    public void rateOpensTheMarketPageOfThisApp() throws Exception {
        MainActivity main = AppStart.startMain();
        assertEquals("market://details?id=torvavo.com.organicchemistry", tapMenu(main, main.fabrate).getDataString());
    }

    @Test
    public void moreAppsOpensTheMarketDeveloperPage() throws Exception {
        MainActivity main = AppStart.startMain();
        assertEquals("market://pub:Example Developer", tapMenu(main, main.fabmoreapps).getDataString());
    }

    @Test
    public void rateAndMoreAppsFallBackToTheWebWhereNoAppTakesMarket() throws Exception {
        MainActivity main = AppStart.startMain();
        // With activity checking on, starting an intent that no activity resolves throws
        // ActivityNotFoundException, so the market: intents cannot be handled. The browser
        // registered below accepts only http and https views, which is what makes the web fallback
        // resolve.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        ComponentName browser = new ComponentName("example.browser", "example.browser.Browser");
        shadowOf(main.getPackageManager()).addActivityIfNotPresent(browser);
        IntentFilter web = new IntentFilter(Intent.ACTION_VIEW);
        // The default category is needed because implicit intents passed to startActivity are
        // matched with it.
        web.addCategory(Intent.CATEGORY_DEFAULT);
        web.addDataScheme("http");
        web.addDataScheme("https");
        shadowOf(main.getPackageManager()).addIntentFilterForActivity(browser, web);

        assertEquals("http://play.google.com/store/apps/details?id=torvavo.com.organicchemistry",
                tapMenu(main, main.fabrate).getDataString());
        // The button is tapped directly because tapMenu left the menu open; tapping fab again
        // would close it.
        main.fabmoreapps.performClick();
        assertEquals("https://play.google.com/store/apps/developer?id=Example Developer",
                AppStart.nextStarted().getDataString());
    }

    @Test
    public void videoShowsMsTubeDialogWhoseButtonOpensTheChannel() throws Exception {
        MainActivity main = AppStart.startMain();
        main.fab.performClick();
        main.fabvideo.performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("MS tube", ((TextView) dialog.findViewById(R.id.alertTitle)).getText().toString());
        assertNotNull(((ImageView) dialog.findViewById(android.R.id.icon)).getDrawable());
        assertFalse(shadowOf(dialog).isCancelable());
        ((android.support.v7.app.AlertDialog) dialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertEquals("https://www.youtube.com/channel/CHANNEL_ID?sub_confirmation=1",
                AppStart.nextStarted().getDataString());

        // From here on, nothing is registered for the channel link, so the same button's intent no
        // longer resolves and a toast is expected instead.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        // The menu is still open from the first tap on fab, so fabvideo is tapped without
        // reopening it.
        main.fabvideo.performClick();
        ((android.support.v7.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(ShadowToast.getTextOfLatestToast());
    }
}
