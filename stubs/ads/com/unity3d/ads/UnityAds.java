// Stand-in for the Unity Ads SDK, which no registry here serves: an ad service, not rebuilt.
// Initialisation completes and every placement loads; a show uses up the loaded ad and only logs
// what it would have shown, or that the placement is not ready.
package com.unity3d.ads;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import java.util.HashSet;
import java.util.Set;

public class UnityAds {

    private static final Set<String> loaded = new HashSet<>();

    public enum UnityAdsInitializationError { INTERNAL_ERROR }

    public enum UnityAdsLoadError { NO_FILL }

    public static void initialize(Context context, String gameId, boolean testMode,
                                  IUnityAdsInitializationListener listener) {
        listener.onInitializationComplete();
    }

    public static void load(String placementId, IUnityAdsLoadListener listener) {
        loaded.add(placementId);
        listener.onUnityAdsAdLoaded(placementId);
    }

    public static void show(Activity activity, String placementId, UnityAdsShowOptions options,
                            IUnityAdsShowListener listener) {
        if (loaded.remove(placementId)) {
            Log.i("UnityAds", "shows interstitial " + placementId);
        } else {
            Log.w("UnityAdsShow", "not ready: " + placementId);
        }
    }
}
