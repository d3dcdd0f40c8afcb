// Stand-in for the StartApp SDK, which no registry here serves: an ad service, not rebuilt.
package com.startapp.sdk.adsbase;

import android.content.Context;

public class StartAppSDK {

    public static void setUserConsent(Context context, String consentType, long timestamp, boolean enabled) {
    }
}
