package com.startapp.sdk.adsbase;

import android.app.Activity;
import android.util.Log;

/** Stand-in for the StartApp SDK (an ad service that is not rebuilt here): shows no ad. */
public class StartAppAd {
    public static void onBackPressed(Activity activity) {
        Log.i("StartAppAd", "back pressed on " + activity.getClass().getSimpleName());
    }
}
