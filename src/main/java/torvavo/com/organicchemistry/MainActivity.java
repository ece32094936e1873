/*
 * Builds the main screen. It makes sure the date table in DateDb.db exists, styles the toolbar,
 * wires a floating button that fans out five secondary buttons, loads a banner ad, and fills an
 * expandable list of sixteen topic groups. fillList fills the title list, child map and image list
 * that ExpLvAdapter reads by group position. Tapping a child runs the onInternet check and then
 * starts an intent with action torvavo.com.organicchemistry, carrying a bundled page address under
 * the key url. animateFab flips the shared isOpen flag to show or hide the button menu.
 */
package torvavo.com.organicchemistry;

import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Bundle;
import android.support.design.widget.FloatingActionButton;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.webkit.WebView;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.Toast;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class MainActivity extends AppCompatActivity {

    private ExpandableListView explv;
    /**
     * Group titles in display order, where a title's index is the groupPosition used by the
     * adapter and by onChildClick.
     */
    private ArrayList<String> listCatogory;
    private Map<String,ArrayList<String>> mapChild;
    /**
     * Image resource ids, one per group, at the same index as that group's title.
     */
    private ArrayList<Integer> organic_pic;
    private ExpLvAdapter adapter;
    WebView webview;
    String fontPath = "fonts/sandaru_normal3.ttf";
     FloatingActionButton fab,fabshare,fababout,fabrate,fabmoreapps,fabvideo;
    Animation fabOpen,fabClose,rotateForward,rotateBackward;
    /**
     * Starts false, so the first tap on fab runs the opening branch of animateFab.
     */
    boolean isOpen=false;
    ImageView headerviewimg;
  String date,createtable,insertsql,updatesql,inserttodaysql;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        // ReactionView's ad listener writes today's date into this table.
        createtable="CREATE TABLE IF NOT EXISTS TimeTableOrganic (id INTEGER PRIMARY KEY, date TEXT)";
        // IF NOT EXISTS makes the statement harmless on every launch after the first, and
        // MODE_PRIVATE keeps the database file to this app.
        SQLiteDatabase db = openOrCreateDatabase("DateDb.db", MODE_PRIVATE, null);
        db.execSQL(createtable);
        db.close();


        Toolbar toolbar = findViewById(R.id.action_bar);
        // A single space instead of text keeps the bar's title blank, so only the logo set below
        // stands out.
        getSupportActionBar().setTitle(" ");
         toolbar.setBackgroundColor(Color.parseColor("#00BFFF"));
        toolbar.setLogo(R.drawable.actionbarimg);
        fab = findViewById(R.id.fab);
        fabshare = findViewById(R.id.fabshare);
        fababout = findViewById(R.id.fababout);
        fabrate = findViewById(R.id.fabrate);
        fabmoreapps = findViewById(R.id.fabmoreapps);
        fabvideo = findViewById(R.id.fabvideo);


        // The four animations are loaded once here and reused on every toggle in animateFab.
        fabOpen = AnimationUtils.loadAnimation(this, R.anim.fab_open);
        fabClose = AnimationUtils.loadAnimation(this, R.anim.fab_close);
        rotateForward = AnimationUtils.loadAnimation(this, R.anim.rotate_forward);
        rotateBackward = AnimationUtils.loadAnimation(this, R.anim.rotate_backward);


        fab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                animateFab();
            }
        });
        fabshare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Shares a fixed text through any app that accepts plain text, without a chooser
                // title.
                Intent sendIntent = new Intent();
                sendIntent.setAction(Intent.ACTION_SEND);
                sendIntent.putExtra(Intent.EXTRA_TEXT, "Download ORGANIC SINHALA app http://play.google.com/store/apps/details?id=com.torvavo.pm");
                sendIntent.setType("text/plain");
                startActivity(sendIntent);
            }
        });

        fababout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                Intent sendIntent2 = new Intent(Intent.ACTION_SEND);
                // EXTRA_EMAIL takes an array of addresses, and the message/rfc822 type steers the
                // chooser toward email apps.
                sendIntent2.putExtra(Intent.EXTRA_EMAIL, new String[] { "contact@organicapp.example" });
                sendIntent2.putExtra(Intent.EXTRA_SUBJECT, "About Organic sinhala app");
                sendIntent2.putExtra(Intent.EXTRA_TEXT, "message ");
                sendIntent2.setType("message/rfc822");
                MainActivity.this.startActivity(Intent.createChooser(sendIntent2, "Choose an Email client :"));
            }
        });

        fabrate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // The market: scheme asks an installed store app for this package's page, and
                // because the id comes from getPackageName the link follows the app's own id.
                String url = "market://details?id="+getPackageName();
                try {
                    Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                    startActivity(i);
                }
                catch (ActivityNotFoundException e)
                {
                    // When no app handles market: links, the ActivityNotFoundException path opens
                    // the same store page as a web address.
                    Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + getPackageName()));
                    startActivity(i);
                }

            }
        });
        fabmoreapps.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Follows the same store-app-then-web fallback as the rate button, aimed at the
                // publisher's page.
                String url = "market://pub:Example Developer";
                try
                {
                    Intent i  = new Intent(Intent.ACTION_VIEW, Uri.parse(url));

                    startActivity(i);
                }
                catch (ActivityNotFoundException e)
                {
                    Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/developer?id=Example Developer"));

                    startActivity(i);
                }

            }
        });

        fabvideo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                AlertDialog.Builder alb = new AlertDialog.Builder(MainActivity.this);

                alb.setTitle("MS tube");
                alb.setMessage(" *Marking schemes\n *Maths  \n *Maths tricks \n *Physics \n *chemistry...\n"+"\u0dad\u0dd2\u0dba\u0dd9\u0db1 \u0dc0\u0dd3\u0da9\u0dd2\u0dba\u0ddd \u0db6\u0dbd\u0dbd\u0dcf \u0d85\u0dbd\u0dd4\u0dad\u0dca \u0dc0\u0dd3\u0da9\u0dd2\u0dba\u0ddd \u0db6\u0dbd\u0db1\u0dca\u0db1 \u0db8\u0dd9 MS Tube \u0da0\u0dd0\u0db1\u0dbd\u0dca \u0d91\u0d9a subscribe \u0d9a\u0dbb\u0dbd\u0dcf \u0dad\u0dd2\u0dba\u0dcf\u0d9c\u0db1\u0dca\u0db1 ");
                alb.setIcon(R.drawable.youtubeicon);
                // The dialog cannot be cancelled, so Back and outside taps do nothing. The single
                // button is the only way to close it, and it also opens the channel.
                alb.setCancelable(false);
                alb.setPositiveButton("Ms Tube", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {

                        //click for sub channel
                        String url = "https://www.youtube.com/channel/CHANNEL_ID";
                        // This query suffix asks YouTube to prompt the viewer to subscribe when
                        // the channel opens.
                        String url2 = "?sub_confirmation=1";
                        try
                        {
                            Intent i2  = new Intent(Intent.ACTION_VIEW, Uri.parse(url+url2));

                            startActivity(i2);
                        }
                        catch (ActivityNotFoundException e)
                        {
                            // When no app can view the link, a toast shows the channel address
                            // instead of the activity start failing.
                            Toast.makeText(MainActivity.this, "No app can open " + url, Toast.LENGTH_LONG).show();
                        }

                    }
                });

                alb.create().show();

            }
        });



        // The Mobile Ads SDK is initialised with the app id from resources before the banner below
        // requests its first ad.
        MobileAds.initialize(this,
                getString(R.string.admob_app_id));
        AdView mAdView = findViewById(R.id.adView1);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);
         // The callback is empty here, so an ad click from this screen writes nothing to
         // DateDb.db.
         mAdView.setAdListener(new AdListener() {

            @Override
            public void onAdLeftApplication() {
            }

        });
        // The three collections are created empty here. fillList then fills them and sets the
        // adapter, so it must run after explv is found.
        explv = findViewById(R.id.explv);
        listCatogory = new ArrayList<String>();
        organic_pic=new ArrayList<Integer>();
        mapChild = new HashMap<String, ArrayList<String>>();

        fillList();


        explv.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
            @Override
            public boolean onChildClick( ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {

                // url starts as the alkane page, so a click that no branch below matches still
                // opens that page.
                String url = "file:///android_asset/alkane.htm";
                // Each branch runs onInternet and picks the page for its group. fillList gives
                // every group one child, so childPosition is 0 and the inner check matches. For
                // example, group 3 with child 0 gives benzene.htm.
                if(groupPosition==0) {//alkane

                    // onInternet returns no result, so the intent below is started whether or not
                    // its offline dialog appears.
                    MainActivity.this.onInternet();
                    if(childPosition==0) {

                        url = "file:///android_asset/alkane.htm";
                    }

                }
                else if(groupPosition==1) {//alkene

                    MainActivity.this.onInternet();
                    if(childPosition==0) {
                        url = "file:///android_asset/alkene.htm";
                    }

                }
                else if(groupPosition==2) {//alkyne

                    MainActivity.this.onInternet();


                    if(childPosition==0) {
                        url = "file:///android_asset/alkyne.htm";
                    }
                }
                else if(groupPosition==3) {//Benzene

                    MainActivity.this.onInternet();

                    if(childPosition==0) {
                        url = "file:///android_asset/benzene.htm";

                    }
                }
                else if(groupPosition==4) {//alkyl halide

                    MainActivity.this.onInternet();

                    if(childPosition==0) {
                        url = "file:///android_asset/alkyl.htm";

                    }
                }
                else if(groupPosition==5) {//alcohol

                    MainActivity.this.onInternet();

                    if(childPosition==0) {
                        url = "file:///android_asset/alcohol.htm";

                    }
                }
                else if(groupPosition==6) {//phenol

                    MainActivity.this.onInternet();

                    if(childPosition==0) {
                        url = "file:///android_asset/phenol.htm";

                    }
                }

                else if(groupPosition==7) {//aldehyde

                    MainActivity.this.onInternet();

                    if(childPosition==0) {
                        url = "file:///android_asset/aldihyde.htm";

                    }
                }
                else if(groupPosition==8) {//ketone

                    MainActivity.this.onInternet();

                    if(childPosition==0) {
                        url = "file:///android_asset/keton.htm";

                    }
                }

                else if(groupPosition==9) {//carboxylic

                    MainActivity.this.onInternet();

                    if(childPosition==0) {
                        url = "file:///android_asset/carboxylic.htm";

                    }
                }
                else if(groupPosition==10) {//carboxylic_acid

                    MainActivity.this.onInternet();

                    if(childPosition==0) {
                        url = "file:///android_asset/carboxylic_acid.htm";

                    }
                }

                else if(groupPosition==11) {//ester

                    MainActivity.this.onInternet();

                    if(childPosition==0) {
                        url = "file:///android_asset/ester.htm";

                    }
                }
                else if(groupPosition==12) {//amide

                    MainActivity.this.onInternet();

                    if(childPosition==0) {
                        url = "file:///android_asset/amide.htm";

                    }
                }

                else if(groupPosition==13) {//amine

                    MainActivity.this.onInternet();

                    if(childPosition==0) {
                        url = "file:///android_asset/amine.htm";

                    }
                }

                else if(groupPosition==14) {//aniline

                    MainActivity.this.onInternet();

                    if(childPosition==0) {
                        url = "file:///android_asset/aniline.htm";

                    }
                }

                else if(groupPosition==15) {//benzene diazonium

                    MainActivity.this.onInternet();

                    if(childPosition==0) {
                        // The space in this file name still passes ReactionView's isAssetPage,
                        // which tests scheme, authority, path prefix and '..' only.
                        url = "file:///android_asset/benzene diazoniam.htm";

                    }
                }

                // This is an implicit intent, so it reaches whichever activity is registered for
                // this action string. ReactionView reads its page from an extra under the same url
                // key.
                Intent myIntent = new Intent("torvavo.com.organicchemistry");
                myIntent.putExtra("url", url);
                startActivity(myIntent);


                // Returning false reports the child click as not consumed by this listener.
                return false;
            }
        });


        explv.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
            @Override
            public boolean onGroupClick( ExpandableListView parent, View v, int groupPosition,long id) {

                // Returning false leaves expand and collapse to the list's default handling.
                return false;
            }
        });


        explv.setOnGroupCollapseListener(new ExpandableListView.OnGroupCollapseListener() {
            @Override
            public void onGroupCollapse(int groupPosition) {

            }
        });



    }

    //Fills the group icons, group titles and child rows, then sets the adapter
    private void fillList() {

        // One list per group, each later given a single child row.
        ArrayList<String> child1 = new ArrayList<String>();
        ArrayList<String> child2 = new ArrayList<String>();
        ArrayList<String> child3 = new ArrayList<String>();
        ArrayList<String> child4 = new ArrayList<String>();
        ArrayList<String> child5 = new ArrayList<String>();
        ArrayList<String> child6 = new ArrayList<String>();
        ArrayList<String> child7 = new ArrayList<String>();
        ArrayList<String> child8 = new ArrayList<String>();
        ArrayList<String> child9 = new ArrayList<String>();
        ArrayList<String> child10 = new ArrayList<String>();
        ArrayList<String> child11 = new ArrayList<String>();
        ArrayList<String> child12 = new ArrayList<String>();
        ArrayList<String> child13 = new ArrayList<String>();
        ArrayList<String> child14 = new ArrayList<String>();
        ArrayList<String> child15 = new ArrayList<String>();
        ArrayList<String> child16 = new ArrayList<String>();

        // The order must match listCatogory because the adapter looks images up by group position.
        // Positions 7 and 8 share one drawable, and so do 9 and 10.
        organic_pic.add(R.drawable.alkane);
        organic_pic.add(R.drawable.alkene);
        organic_pic.add(R.drawable.alkyne);
        organic_pic.add(R.drawable.benzen);
        organic_pic.add(R.drawable.alkylhalide);
        organic_pic.add(R.drawable.alcohol);
        organic_pic.add(R.drawable.phenol);
        organic_pic.add(R.drawable.aldehyde);
        organic_pic.add(R.drawable.aldehyde);
        organic_pic.add(R.drawable.carboxylicacid);
        organic_pic.add(R.drawable.carboxylicacid);
        organic_pic.add(R.drawable.ester);
        organic_pic.add(R.drawable.amide);
        organic_pic.add(R.drawable.amine);
        organic_pic.add(R.drawable.aniline);
        organic_pic.add(R.drawable.benzenediazonium);


        // Insertion order fixes group positions 0 to 15, which the branches in onChildClick and
        // the images above are matched to.
        listCatogory.add("we,aflak");
        listCatogory.add("we,alSk");
        listCatogory.add("we,alhsk");
        listCatogory.add("fnkaiSka");
        listCatogory.add("we,als,a fya,hsv");
        listCatogory.add("we,afldfyd,a^uOHidr&");
        listCatogory.add("*Sfkda,a");
        listCatogory.add("we,a\u00e4yhsv");
        listCatogory.add("lSfgdak");
        listCatogory.add("ldfndlais,sla w\u00ef,");
        listCatogory.add("ldfndlais,sla w\u00ef, laf,darhsv");
        listCatogory.add("tiag\u00be");
        listCatogory.add("tauhsv");
        listCatogory.add("we\u00f3k");
        listCatogory.add("weks,Ska");
        listCatogory.add("fnkaiSka vhfidaksh\u00ef laf,darhs\u00e2");

        // Every group gets the same single child text, so each group expands to exactly one row.
        child1.add("m%;sl%shd idrdxYh");
        child2.add("m%;sl%shd idrdxYh");
        child3.add("m%;sl%shd idrdxYh");
        child4.add("m%;sl%shd idrdxYh");
        child5.add("m%;sl%shd idrdxYh");
        child6.add("m%;sl%shd idrdxYh");
        child7.add("m%;sl%shd idrdxYh");
        child8.add("m%;sl%shd idrdxYh");
        child9.add("m%;sl%shd idrdxYh");
        child10.add("m%;sl%shd idrdxYh");
        child11.add("m%;sl%shd idrdxYh");
        child12.add("m%;sl%shd idrdxYh");
        child13.add("m%;sl%shd idrdxYh");
        child14.add("m%;sl%shd idrdxYh");
        child15.add("m%;sl%shd idrdxYh");
        child16.add("m%;sl%shd idrdxYh");

        // Children are keyed by title, so all sixteen titles must differ. A repeated title would
        // make the later put replace the earlier list, and both groups would then show it.
        mapChild.put(listCatogory.get(0), child1);
        mapChild.put(listCatogory.get(1), child2);
        mapChild.put(listCatogory.get(2), child3);
        mapChild.put(listCatogory.get(3), child4);
        mapChild.put(listCatogory.get(4), child5);
        mapChild.put(listCatogory.get(5), child6);
        mapChild.put(listCatogory.get(6), child7);
        mapChild.put(listCatogory.get(7), child8);
        mapChild.put(listCatogory.get(8), child9);
        mapChild.put(listCatogory.get(9), child10);
        mapChild.put(listCatogory.get(10), child11);
        mapChild.put(listCatogory.get(11), child12);
        mapChild.put(listCatogory.get(12), child13);
        mapChild.put(listCatogory.get(13), child14);
        mapChild.put(listCatogory.get(14), child15);
        mapChild.put(listCatogory.get(15), child16);


        // The adapter keeps these same collections rather than copies, which is why they are
        // complete before setAdapter runs.
        adapter = new ExpLvAdapter(this,listCatogory,mapChild,organic_pic);

        explv.setAdapter(adapter);

    }

    /**
     * Checks Wi-Fi first, then mobile data, and treats connecting as connected. Only when both are
     * down does it show a dialog that cannot be dismissed except by CLOSE, which finishes
     * MainActivity. Callers get no result back and carry on either way.
     */
    public void onInternet(){
        ConnectivityManager connectMngr = (ConnectivityManager)getSystemService(CONNECTIVITY_SERVICE);
        android.net.NetworkInfo wifi = connectMngr.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
        boolean isWifi = wifi.isConnectedOrConnecting();
        if (isWifi){

        }
        else{
            // Anything thrown while checking mobile data, such as a null NetworkInfo on a device
            // without that network type, is swallowed, and then no dialog is shown.
            try{

                android.net.NetworkInfo mobile = connectMngr.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
                boolean isMobile = mobile.isConnectedOrConnecting();
                if(isMobile){

                }

                else{
                    final android.app.AlertDialog.Builder alb = new android.app.AlertDialog.Builder(this);
                    alb.setTitle("Oops !!");
                    alb.setMessage("PLEASE CONNECT THE INTERNET..");
                    alb.setCancelable(false);
                    alb.setPositiveButton("CLOSE", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {

                            MainActivity.this.finish();

                        }
                    });
                    alb.create().show();


                }
            }catch (Exception e){

            }

        }
    }
   /**
    * Plays the open or close animations on the five secondary buttons and flips isOpen.
    * Clickability is switched along with them because a view animation changes only how a view is
    * drawn, not whether it takes touches.
    */
   private void animateFab() {

        if (isOpen) {

            fab.startAnimation(rotateForward);
            fababout.startAnimation(fabClose);
            fabrate.startAnimation(fabClose);
            fabshare.startAnimation(fabClose);
            fabmoreapps.startAnimation(fabClose);
            fabvideo.startAnimation(fabClose);
            fababout.setClickable(false);
            fabrate.setClickable(false);
            fabshare.setClickable(false);
            fabmoreapps.setClickable(false);
            fabvideo.setClickable(false);

            isOpen = false;



        } else {

            // Opening pairs rotateBackward on fab with fabOpen on the others, the reverse of the
            // closing branch's pairing.
            fab.startAnimation(rotateBackward);
            fabshare.startAnimation(fabOpen);
            fabrate.startAnimation(fabOpen);
            fababout.startAnimation(fabOpen);

            fabmoreapps.startAnimation(fabOpen);
            fabvideo.startAnimation(fabOpen);

            fabshare.setClickable(true);
            fababout.setClickable(true);
            fabrate.setClickable(true);

            fabmoreapps.setClickable(true);
            fabvideo.setClickable(true);

            isOpen = true;
        }
    }
}
