// Stand-in for the StartApp SDK, which no registry here serves: an ad service, not rebuilt.
// Each show only logs what it would have shown.
package com.startapp.sdk.adsbase;

import android.content.Context;
import android.util.Log;

public class StartAppAd {

    public static void showAd(Context context) {
        Log.i("StartApp", "shows interstitial");
    }

    public static void disableSplash() {
    }

    public static void onBackPressed(Context context) {
        Log.i("StartApp", "shows exit ad on back");
    }
}
