package us.velrotix.vrmovies.vrgoggles.free3;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.flurry.android.FlurryAgent;
import com.squareup.picasso.Picasso;
import com.startapp.sdk.adsbase.StartAppAd;
import com.startapp.sdk.adsbase.StartAppSDK;
import com.unity3d.ads.IUnityAdsInitializationListener;
import com.unity3d.ads.IUnityAdsLoadListener;
import com.unity3d.ads.UnityAds;
import com.unity3d.ads.UnityAdsShowOptions;

import java.util.ArrayList;

public class MainActivity extends Activity {

    ArrayList<String> onlineNames;
    ArrayList<String> onlineUrls;
    private ListView list;
    public static final String[] YTlinks = {"5esbOyJ82jI","VP32HthTvbc","24dH-8TI0s4","v7mBfbqA3Ug","P4leVAL3ojg",
            "8zQfnqwpEyk","FaChYGoTQyg","kItphYFC9Ic","IbaeF2H6lLg","7RXUxhc6e1U","TIzYprjPUV4","vkwaA3MYoMU",
            "FjPgoGpKytg","pF_5PzzYsLs","K6xyPOttq7o","aoZWn0NoYtE","obzgKTGqzuE","FsgWMERipTY","5svBQ3VqdUk",
            "CZaXW4VQ4tY","LpQYs54IY5Q","hjuaoGI1a3I","DDmcvJqza9w","1voV-DLw22s","dQGhflN6Ob0","RVY5JtwrG1Y",
            "E3Bvkj6s7-I","Fz2j0Jj124o","WbcrShkH53I","PSg-9h-_hgk","nJx0Qx4j5Rg","TXeIpdY_xAg","RKS8-KW-lQ0",
            "tZrkmfB4uGE","czcqQ_aOiz8","mvrvxGrk7Qw","JcQxVMUOMZo","ZGAoyknAT1c","HKPwigI6XHI","lVyb697y8Qc",
            "eCvs_pkRAl4","ix9Ioymijfw","K-DnHeCxegI","IGZ3dtf--Ns","ix9Ioymijfw","xbEHzUI5gLo","Gy9dE_PHJKs",
            "ra6Z_Jp-C-0","Wq8I082V2b0","2u9IwfOo1mY"};
    public static final String[] YTTitles = {"Ocean Descent","Galapagos","Five Nights At Freddys","Minecraft",
            "Zombie car","Canadian Nature","Wet'n Wild","Nature","Home","Relaxing trippy","Jurassic World Dinosaurs",
            "EXTREME IMMERSION","STAR WARS 7","GTA Tennis","Ocean World 3D","Lava Roller Coaster","Jungle Dinosaurs",
            "Random Shorts","Escape Pennywise","World's Best","Underwater","GTA V","Real Roller Coaster","3D Roller coaster",
            "Extreme Effects Compilation","Dinosaurs Jurassic","Yoga Workout Fit Girls","Sports Illustrated Swimsuit","3D Universe",
            "Norway a paradise lost","Star Wars Battlefront","Scary effects","Infinity war","Parachute jump","Face your fears",
            "Project cars","Dreamdeck","World Cities Compilation","Terror at Home","Psychodelic","FPS Horror","3D Roller Coasters",
            "Elevator Horror","Jump from Mountain","Tron Roller Coasters","Paris","Barcelona","Grand Canyon","Mystic Mountains","Mexico City"
    };



    SharedPreferences prefs;
    Context context = this;
    String RATED = "vrvr";
    Activity activity = this;
    boolean unityReady = false;
    public final static String youtubeThumbnailStart =
            "https://img.youtube.com/vi/";
    public final static String youtubeThumbnailEnd =
            "/0.jpg";
    private final String getThumbnailLink(String VIDEO_ID) {
        return youtubeThumbnailStart + VIDEO_ID + youtubeThumbnailEnd;
    }
    private void ads(){

            if(System.currentTimeMillis() > FirstActivity.time && prefs.getBoolean("ads", true)){
                if(unityReady){
                    unityReady = false;
                    UnityAds.show(activity,"Interstitial_Android", new UnityAdsShowOptions(), null);
                }else {
                    StartAppAd.showAd(activity);
                }
            }
    }
    @Override
    public void onBackPressed() {
        StartAppAd.onBackPressed(this);
        super.onBackPressed();
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        UnityAds.initialize(getApplicationContext(), FirstActivity.unity, false, new IUnityAdsInitializationListener() {
            @Override
            public void onInitializationComplete() {
                UnityAds.load("Interstitial_Android", new IUnityAdsLoadListener() {
                    @Override
                    public void onUnityAdsAdLoaded(String placementId) {
                        unityReady = true;
                    }
                    @Override
                    public void onUnityAdsFailedToLoad(String placementId, UnityAds.UnityAdsLoadError error, String message) {

                    }
                });
            }

            @Override
            public void onInitializationFailed(UnityAds.UnityAdsInitializationError error, String message) {
            }
        });
        new FlurryAgent.Builder()
                .withLogEnabled(true)
                .withCaptureUncaughtExceptions(true)
                .build(this, FirstActivity.flurry);

        StartAppSDK.setUserConsent (this,
                "pas",
                System.currentTimeMillis(),
                true);
        StartAppAd.disableSplash();
        setContentView(R.layout.videos);



        prefs = getSharedPreferences(getPackageName(), Context.MODE_PRIVATE);
        onlineUrls = new ArrayList<String>();
        onlineNames = new ArrayList<String>();
        for(int i=0;i<YTlinks.length;i++) {
            if(prefs.getBoolean("url"+i, true)) {
                    onlineNames.add(YTTitles[i]);
                    onlineUrls.add(YTlinks[i]);
            }
        }
        list = findViewById(R.id.listview);
        MySimpleArrayAdapter adapter = new MySimpleArrayAdapter(MainActivity.this);
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> a, View v, int position, long id) {
                String path = onlineUrls.get(position);
                watchYoutubeVideo(path);
            }
        });

        list.setAdapter(adapter);
        if(!isOnline()) {
            new AlertDialog.Builder(context)
            .setTitle("No connection") //Set the title
            .setMessage("Please TURN ON THE INTERNET to use this app")
            .setCancelable(false)
            .setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() { //set positive button
                public void onClick(DialogInterface dialog, int whichButton) {
                    finish();
                }
            })
            .setIcon(android.R.drawable.ic_dialog_alert).show();
        }
    }

    public void watchYoutubeVideo(String id){
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("vnd.youtube:" + id));
        Intent webIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://www.youtube.com/watch?v=" + id));
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException ex) {
            context.startActivity(webIntent);
        }
        if (prefs.getBoolean("first", true)) {
            prefs.edit().putBoolean("first", false).commit();
        } else {
            if(!prefs.getBoolean(RATED, false)) {
                new AlertDialog.Builder(context)
                        .setTitle("Rating") //Set the title
                        .setMessage("Please rate our application to help us!")
                        .setNegativeButton("Cancel", new
                                android.content.DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        ads();
                                    }
                                })
                        .setPositiveButton("OK", new
                                android.content.DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        try {
                                            Intent i = new Intent(Intent.ACTION_VIEW);
                                            i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                            i.setData(Uri.parse("market://details?id=" + context.getPackageName()));
                                            context.startActivity(i);
                                        } catch (Exception e) {
                                             ads();
                                        }
                                        SharedPreferences.Editor e = prefs.edit();
                                        e.putBoolean(RATED, true);
                                        e.commit();
                                    }
                                }).show();
            } else {
                ads();
            }
        }
    }

    public boolean isOnline() {
        ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo netInfo = cm.getActiveNetworkInfo();
        return netInfo != null && netInfo.isConnectedOrConnecting();
    }

    class MySimpleArrayAdapter extends ArrayAdapter<String> {
        private final Context context;

        public MySimpleArrayAdapter(Context context) {
            super(context, R.layout.single_row, onlineNames);
            this.context = context;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View rowView = inflater.inflate(R.layout.single_row, parent, false);
            TextView textView = rowView.findViewById(R.id.label);
            ImageView imageView = rowView.findViewById(R.id.icon);
            textView.setText(onlineNames.get(position));
            Picasso.with(context).load(getThumbnailLink(onlineUrls.get(position))).into(imageView);
            return rowView;
        }
    }
}
