package com.calnozo.dog.wallPapers;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The app's start under Robolectric, its host here: the package manager's launch intent starts
 * the launcher activity, and the words of its buttons are printed. The tests start the app here too.
 */
@RunWith(RobolectricTestRunner.class)
public class CalnozoStart {

    @Test
    public void start() {
        print(launch().getWindow().getDecorView());
    }

    static Activity launch() {
        Context context = RuntimeEnvironment.getApplication();
        // Starts whichever activity the manifest marks as launcher, so the tests follow the
        // manifest rather than a fixed class.
        return open(context.getPackageManager().getLaunchIntentForPackage(context.getPackageName()));
    }

    /** Opens the activity that the given one started last, as the system would. */
    static <T extends Activity> T follow(Activity from, Class<T> expected) {
        // Each call consumes one recorded start, so follow calls must come in the order the
        // activities were started.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        return expected.cast(open(intent));
    }

    @SuppressWarnings("unchecked")
    private static Activity open(Intent intent) {
        try {
            Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
            // Passing the intent keeps its extras for getIntent; setup drives the activity to
            // resumed and visible, so views exist and take clicks.
            return Robolectric.buildActivity(cls, intent).setup().get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    private static void print(View view) {
        // Only clickable text views, i.e. buttons, are printed; groups are walked depth-first in
        // child order.
        if (view instanceof TextView && view.isClickable()) {
            System.out.println("[" + ((TextView) view).getText() + "]");
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
