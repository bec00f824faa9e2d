/*
 * Goes from launch through Start into the gallery and taps three thumbnails while moving the main
 * looper's clock forward. After each tap it counts the lines logged under the MaxInterstitialAd
 * tag, and each line marks one interstitial shown.
 */
package com.calnozo.dog.wallPapers;

import static com.calnozo.dog.wallPapers.CalnozoStart.follow;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;

import java.time.Duration;

/**
 * The app's package is instrumented so that AppLovinManager reads Robolectric's clock; this is
 * the only test on that configuration, so it gets an ad manager of its own.
 */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = "com.calnozo.dog.wallPapers")
public class AdTest {

    @Test
    public void thumbnailTapShowsAnInterstitialAtMostOncePer30Seconds() {
        Activity home = CalnozoStart.launch();
        home.findViewById(R.id.StartBtn).performClick();
        CalnozoGallery gallery = follow(home, CalnozoGallery.class);
        RecyclerView grid = gallery.findViewById(R.id.wallyRec);

        // Moving the clock 31 s also runs the work queued on the main looper, so the first tap
        // happens more than 30 s after start and an ad is shown.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(31));
        grid.findViewHolderForAdapterPosition(0).itemView.performClick();
        assertEquals(1, ShadowLog.getLogsForTag("MaxInterstitialAd").size());
        // This takes the intent from the start queue and opens the viewer, so the next follow
        // checks only the next tap's intent.
        follow(gallery, CalnozoShowTimeActivity.class);

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(20));
        grid.findViewHolderForAdapterPosition(1).itemView.performClick();
        // Only 20 s have passed since the ad shown above, which is inside the 30 s window, so the
        // count stays at 1.
        assertEquals(1, ShadowLog.getLogsForTag("MaxInterstitialAd").size());
        follow(gallery, CalnozoShowTimeActivity.class);

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(11));
        grid.findViewHolderForAdapterPosition(2).itemView.performClick();
        // Now 20 + 11 = 31 s have passed since the first ad, which is past 30 s, so a second line
        // is logged.
        assertEquals(2, ShadowLog.getLogsForTag("MaxInterstitialAd").size());
    }
}
