package com.calnozo.dog.wallPapers;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.ads.MaxInterstitialAd;
import com.applovin.sdk.AppLovinSdk;
import com.applovin.sdk.AppLovinSdkConfiguration;

import java.util.concurrent.TimeUnit;

/**
 * Holds one interstitial ad for the whole app; activities register themselves through
 * setCurrentActivity so the ad is shown over whichever screen is in front.
 */
public class AppLovinManager {

    private Context context;
    private static AppLovinManager instance;
    private MaxInterstitialAd interstitialAd;
    private Activity currentActivity; // Store the current activity reference
    private Activity adActivity; // The activity that interstitialAd was made with
String IntersId = "YOUR_AD_UNIT_ID";
    // Static method to get the singleton instance of AppLovinManager
    public static synchronized AppLovinManager getInstance(Context context) {
        // Only the first caller's context reaches the constructor; later callers get the same
        // instance and must call setCurrentActivity themselves.
        if (instance == null) {
            instance = new AppLovinManager(context);
        }
        return instance;
    }

    // Initializes the AppLovin SDK and loads the first ad once it is ready
    public AppLovinManager(Context context) {
        // The cast fails with ClassCastException unless the first caller of getInstance passes an
        // Activity, not an application context.
        currentActivity = (Activity) context;
        this.context = context;
        AppLovinSdk.getInstance(context).setMediationProvider("max");
        // Ad creation waits for SDK initialization, so ready() returns false and showInter does
        // nothing until the callback has run.
        AppLovinSdk.initializeSdk(this.context, new AppLovinSdk.SdkInitializationListener() {
            @Override
            public void onSdkInitialized(final AppLovinSdkConfiguration configuration) {
                // AppLovin SDK is initialized, start loading ads
                createInterstitialAd();
            }
        });
    }

    // Method to create an interstitial ad
    public void createInterstitialAd() {


        // The ad is bound to the activity current at creation time; setCurrentActivity makes it
        // again once that activity has been destroyed.
        interstitialAd = new MaxInterstitialAd(IntersId, currentActivity);
        adActivity = currentActivity;

        interstitialAd.setListener(new MaxAdListener() {
            @Override
            public void onAdLoaded(MaxAd ad) {
                // Interstitial ad is ready to be shown. interstitialAd.isReady() will now return 'true'
                retryAttempt = 0;
            }



            // Loading again after the ad closes keeps one ad buffered for the next showInter call.
            @Override
            public void onAdHidden(MaxAd ad) {
                // Interstitial ad is hidden. Pre-load the next ad
                interstitialAd.loadAd();
            }

            @Override
            public void onAdLoadFailed(final String adUnitId, final MaxError error) {
                // Interstitial ad failed to load
                // Retry with exponentially higher delays up to a maximum delay (in this case 64 seconds)
                retryAttempt++;
                // Delay doubles per failure and caps at 2^6 seconds: attempts 1, 2, 6 and 9 give
                // 2s, 4s, 64s and 64s.
                long delayMillis =  TimeUnit.SECONDS.toMillis((long) Math.pow(2, Math.min(6, retryAttempt)));

                // This Handler binds to the calling thread's looper, so the retry runs on the same
                // thread that delivered the failure.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        interstitialAd.loadAd();
                    }
                }, delayMillis);
            }

            @Override
            public void onAdDisplayFailed(final MaxAd ad, final MaxError error) {
                // Interstitial ad failed to display. Load the next ad
                interstitialAd.loadAd();
            }

            @Override
            public void onAdClicked(final MaxAd ad) {}

            @Override
            public void onAdDisplayed(final MaxAd ad) {}
        });

        interstitialAd.loadAd();
    }

    // Method to set the current activity reference
    public void setCurrentActivity(Activity activity, Context c) {
        this.currentActivity = activity;
        context = c;
        if (interstitialAd != null && adActivity.isDestroyed()) {
            createInterstitialAd();
        }
    }

    /**
     * Starts at zero, so the first showInter call always passes the 30 second gap check.
     */
    private long lastAdShownTimeMillis;
    // Method to show an interstitial ad with a 30-second interval
    public void showInter() {
        long currentTimeMillis = System.currentTimeMillis();
        long elapsedTimeMillis = currentTimeMillis - lastAdShownTimeMillis;

        // Check if the currentActivity is not null
        if (currentActivity != null) {
            // All three checks must hold; otherwise the call does nothing and the caller carries
            // on without waiting.
            if (interstitialAd != null && interstitialAd.isReady() &&
                    elapsedTimeMillis >= TimeUnit.SECONDS.toMillis(30)) {
                // The ad can be shown, and at least 30 seconds have passed since the last ad.
                interstitialAd.showAd();
                // The timestamp is updated only when an ad is actually shown; a skipped call does
                // not restart the 30 second wait.
                lastAdShownTimeMillis = currentTimeMillis; // Update the last ad shown time
            }
        }
    }

    // Method to check if an interstitial ad is ready
    public boolean ready() {
        return interstitialAd != null && interstitialAd.isReady();
    }

    /**
     * Reset to zero on every successful load, so backoff starts again from 2 seconds after any
     * success.
     */
    private int retryAttempt = 0;
}
