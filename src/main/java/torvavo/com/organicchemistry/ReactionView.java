/*
 * Shows one bundled HTML page in a WebView, taking its address from the url extra of the starting
 * intent and loading it only if isAssetPage accepts it. The toolbar is styled as on the main
 * screen and a banner ad is loaded. When a click on that ad leaves the app, the listener writes
 * the date prepared in onCreate into the TimeTableOrganic table of DateDb.db.
 */
package torvavo.com.organicchemistry;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;

public class ReactionView extends AppCompatActivity {

    WebView webview;
     String date,inserttodaysql;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.img_reaction);

        Toolbar toolbar = findViewById(R.id.action_bar);
        getSupportActionBar().setTitle(" ");
        toolbar.setBackgroundColor(Color.parseColor("#00BFFF"));
        toolbar.setLogo(R.drawable.actionbarimg);


         //get current date
        DateFormat dateFormat = new SimpleDateFormat("yyyy:MM:dd");

        Calendar cal = Calendar.getInstance();
         date=dateFormat.format(cal.getTime());

        // The SQL is built once here, so a later ad click stores the day this screen opened, as
        // year, month and day separated by colons. INSERT OR REPLACE on id 1 overwrites the same
        // row each time, so this code keeps a single date row.
        inserttodaysql="Insert Or replace into TimeTableOrganic values ( 1,"+"'"+date+"')";


        AdView mAdView = findViewById(R.id.adView2);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);
        mAdView.setAdListener(new AdListener() {

            // Runs when an ad click leaves the app. It stores today's date in DateDb.db, whose
            // TimeTableOrganic table MainActivity creates.
            @Override
            public void onAdLeftApplication() {
                SQLiteDatabase db = openOrCreateDatabase("DateDb.db", Context.MODE_PRIVATE, null);
                db.execSQL(inserttodaysql);
              db.close();


            }

        });

        // getExtras must not be null. A missing url extra gives null, which isAssetPage rejects,
        // and the WebView then loads nothing.
        String url = getIntent().getExtras().getString("url");

        webview = findViewById(R.id.webView2);

        //ZOOM
        webview.getSettings().setSupportZoom(true);
        webview.getSettings().setBuiltInZoomControls(true);
        webview.getSettings().setUseWideViewPort(true);
        // JavaScript and DOM storage are switched on before the page is loaded.
        webview.getSettings().setJavaScriptEnabled(true);

        webview.getSettings().setDomStorageEnabled(true);
        if (isAssetPage(url)) {
            webview.loadUrl(url);
        }

        // From API 11 on, pinch zoom stays enabled while the on-screen zoom buttons are hidden.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {

            webview.getSettings().setDisplayZoomControls(false);

        }

        webview.setWebViewClient(new WebViewClient()
        {
            public boolean shouldOverrideUrlLoading(WebView view, String url){

                // Returning false keeps link navigation inside this WebView instead of handing it
                // to another app.
                return false;
            }
            @Override
            public void onPageFinished(WebView view, String url) {


            }
        });

    }

    private static boolean isAssetPage(String url) {
        if (url == null) {
            return false;
        }
        Uri uri = Uri.parse(url);
        String path = uri.getPath();
        return "file".equalsIgnoreCase(uri.getScheme())
                && TextUtils.isEmpty(uri.getAuthority())
                && path != null
                && path.startsWith("/android_asset/")
                && !path.contains("..");
    }
}
