/*
 * Follows the splash screen's first hand-off to show what a user would see. The splash activity is
 * set up and one second of main-loop time is idled. The intent it started is then replayed to
 * build and set up the activity it names. That activity's visible texts are printed depth-first
 * from its window's root view.
 */
package com.alvino.main;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Starts the app from its launcher against the stand-in API server and prints the screen that
 * opens: `mvn -q test -Dtest=StartApp` (not part of the test suite).
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp extends AppTestBase {

    @Test
    public void start() throws Exception {
        Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        idleFor(1000);
        Intent next = shadowOf(splash).getNextStartedActivity();
        // Resolves the started component by name; this throws if the splash started nothing (next
        // is null) or if the class is not an Activity.
        Class<? extends Activity> opened = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
        // Passing the captured intent hands its extras to the new screen, as a real start would.
        Activity screen = Robolectric.buildActivity(opened, next).setup().get();
        System.out.println("Screen: " + screen.getClass().getSimpleName());
        printTexts(screen.getWindow().getDecorView());
    }

    static void printTexts(View view) {
        // A view that is not VISIBLE is skipped along with all its children, so texts in a hidden
        // drawer or collapsed section are not printed.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
