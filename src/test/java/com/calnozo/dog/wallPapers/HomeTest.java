/*
 * Launches the app through CalnozoStart before each test. It then checks the home screen: the
 * labels of its three buttons, Start opening the gallery, the privacy page and its back arrow, the
 * rate dialog, and back press.
 */
package com.calnozo.dog.wallPapers;

import static com.calnozo.dog.wallPapers.CalnozoStart.follow;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.webkit.WebView;
import android.widget.Button;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class HomeTest {
    Activity home;

    @Before
    public void launch() {
        home = CalnozoStart.launch();
    }

    @Test
    public void launcherShowsHomeWithItsThreeButtons() {
        assertTrue(home instanceof CalnozoHomeActivity);
        assertEquals("Start", ((Button) home.findViewById(R.id.StartBtn)).getText().toString());
        assertEquals("Privacy Policy", ((Button) home.findViewById(R.id.PPBtn)).getText().toString());
        assertEquals("Rate", ((Button) home.findViewById(R.id.rateBtn)).getText().toString());
    }

    @Test
    public void startOpensTheGallery() {
        home.findViewById(R.id.StartBtn).performClick();
        follow(home, CalnozoGallery.class);
    }

    @Test
    public void policyLoadsItsPageAndBackArrowGoesBackThenCloses() {
        home.findViewById(R.id.PPBtn).performClick();
        Policy policy = follow(home, Policy.class);
        WebView page = policy.findViewById(R.id.Privacy_page);
        // The policy activity loads this fixed URL into its WebView during setup.
        assertEquals("https://policy.example/privacy", shadowOf(page).getLastLoadedUrl());

        shadowOf(page).setCanGoBack(true);
        policy.findViewById(R.id.PrivacybackArrow).performClick();
        assertEquals(1, shadowOf(page).getGoBackInvocations());
        // When the page has history, one arrow tap calls goBack once and leaves the activity open.
        assertFalse(policy.isFinishing());

        shadowOf(page).setCanGoBack(false);
        policy.findViewById(R.id.PrivacybackArrow).performClick();
        // When the page has no history, the same arrow tap finishes the activity.
        assertTrue(policy.isFinishing());
    }

    @Test
    public void rateDialogIsNotCancelableAndClosesThroughItsButtons() {
        home.findViewById(R.id.rateBtn).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof RateDia);
        // The dialog is not cancelable, so back or a touch outside can't close it and only its two
        // buttons do.
        assertFalse(shadowOf(dialog).isCancelable());
        dialog.findViewById(R.id.rateNowBtn).performClick();
        // The intent is recorded on home rather than the dialog because RateDia starts it from the
        // activity it was given.
        Intent store = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("market://details?id=com.calnozo.dog.wallPapers", store.getDataString());
        assertFalse(dialog.isShowing());

        home.findViewById(R.id.rateBtn).performClick();
        // Fetched again after the second tap so that Later is clicked on the dialog that is
        // showing now.
        dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.laterBtn).performClick();
        assertFalse(dialog.isShowing());
        // The store intent from the first round was already taken from the queue, so null here
        // means Later started nothing.
        assertNull(shadowOf(home).getNextStartedActivity());
    }

    @Test
    public void backPressFinishesHome() {
        home.onBackPressed();
        // Calling onBackPressed directly must leave home finishing.
        assertTrue(home.isFinishing());
    }
}
