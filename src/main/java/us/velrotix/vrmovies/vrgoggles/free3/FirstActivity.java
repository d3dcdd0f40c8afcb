package us.velrotix.vrmovies.vrgoggles.free3;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import com.flurry.android.FlurryAgent;
import com.startapp.sdk.adsbase.StartAppAd;
import com.startapp.sdk.adsbase.StartAppSDK;
import com.unity3d.ads.IUnityAdsInitializationListener;
import com.unity3d.ads.IUnityAdsLoadListener;
import com.unity3d.ads.UnityAds;
import com.unity3d.ads.UnityAdsShowOptions;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.URL;

public class FirstActivity extends Activity {

    Context context = this;
    ImageView play;
    Activity activity = this;
    SharedPreferences prefs;
    boolean unityReady = false;

    public static final long time = 1695193200000L;
    public static final String admobAds = "YOUR_ADMOB_AD_UNIT_ID";
    public static final String admobApp = "YOUR_ADMOB_APP_ID";
    public static final String flurry = "YOUR_FLURRY_API_KEY";
    public static final String appnext = "YOUR_APPNEXT_PLACEMENT_ID";
    public static final String unity = "YOUR_UNITY_GAME_ID";

    private void ads(){

            if(System.currentTimeMillis() > time && prefs.getBoolean("ads", true)){
                if(unityReady){
                    unityReady = false;
                    UnityAds.show(activity,"Interstitial_Android", new UnityAdsShowOptions(), null);
                }else {
                    StartAppAd.showAd(activity);
                }
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        UnityAds.initialize(getApplicationContext(), unity, false, new IUnityAdsInitializationListener() {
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
                .build(this, flurry);
        StartAppSDK.setUserConsent (this,
                "pas",
                System.currentTimeMillis(),
                true);
        StartAppAd.disableSplash();

        setContentView(R.layout.firstactivity);

        prefs = getSharedPreferences(getPackageName(), Context.MODE_PRIVATE);
        new UpdateVideosLists().execute();
        new DownloadWebPageTask().execute();

        if(!isNetworkAvailable()) {
            new AlertDialog.Builder(context)
                    .setTitle("NO INTERNET") //Set the title
                    .setMessage("To watch videos you must turn on the Internet!")
                    .setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() { //set positive button
                        public void onClick(DialogInterface dialog, int whichButton) {
                            finish();
                        }
                    })
                    .setCancelable(false)
                    .setIcon(android.R.drawable.ic_dialog_alert).show();
        }
        play = findViewById(R.id.play);
        play.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Alternates between opening the video list and showing an ad
                boolean showList = prefs.getBoolean("aa", true);
                if (showList) {
                    Intent i = new Intent(getApplicationContext(), MainActivity.class);
                    startActivity(i);
                } else {
                    ads();
                }
                prefs.edit().putBoolean("aa", !showList).commit();
            }
        });
    }

    public class UpdateVideosLists extends AsyncTask<String, Void, Boolean> {
        String urlPrefix = "https://www.googleapis.com/youtube/v3/videos?part=contentDetails&id=";
        String urlSuffix = "&key=YOUR_YOUTUBE_API_KEY";

        @Override
        protected Boolean doInBackground(String... urls) {


            boolean playable;
            for (int i = 0; i < MainActivity.YTlinks.length; i++) {
                playable = false;
                try {

                    URL url = new URL(urlPrefix + MainActivity.YTlinks[i] + urlSuffix);
                    BufferedReader reader = new BufferedReader(new InputStreamReader(url.openStream()));
                    String result = "";
                    String line;
                    while ((line = reader.readLine()) != null) {
                        result += line;
                    }
                    playable = result.contains("contentDetails");
                    reader.close();
                } catch (Exception e) {
                }
                if (!playable) {
                    prefs.edit().putBoolean("url" + i, false).commit();

                } else {
                    prefs.edit().putBoolean("url" + i, true).commit();
                }
            }
            return false;
        }
    }


    private class DownloadWebPageTask extends AsyncTask<String, Void, String> {
        @Override
        protected String doInBackground(String... urls) {
            try {
                URL url = new URL("http://ip-api.com/json");
                BufferedReader reader = new BufferedReader(new InputStreamReader(url.openStream()));
                String result = "";
                String line;
                while ((line = reader.readLine()) != null) {
                    result += line;
                }
                reader.close();

                return result;
            } catch (Exception e) {
            }
            return null;
        }

        @Override
        protected void onPostExecute(String response) {
            if (response != null) {
                response = response.toLowerCase();
                if (response.contains("google") || response.contains("amazon")) {
                    prefs.edit().putBoolean("ads", false).commit();
                } else {
                    prefs.edit().putBoolean("ads", true).commit();
                }

            }
        }
    }

    private boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager
                = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        return activeNetworkInfo != null && activeNetworkInfo.isConnected();
    }
}
