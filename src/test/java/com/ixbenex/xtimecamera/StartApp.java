/*
 * Follows the app's start-up chain under Robolectric: it launches the launcher activity and, while
 * each screen finishes itself, moves on to the activity that screen started, printing each
 * screen's class name, then prints the visible text of the last screen.
 */
package com.ixbenex.xtimecamera;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The start command: see the README. */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        Activity activity = null;
        while (intent != null) {
            Class<? extends Activity> screen = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
            activity = Robolectric.buildActivity(screen, intent).setup().get();
            // Runs the work queued on the main looper, so a finish or next start that a screen
            // posts happens before the check below.
            shadowOf(Looper.getMainLooper()).idle();
            System.out.println("screen: " + screen.getSimpleName());
            // A screen that stays open, or that finishes without starting another, ends the loop.
            intent = activity.isFinishing() ? shadowOf(activity).getNextStartedActivity() : null;
        }
        print(activity.getWindow().getDecorView());
    }

    private static void print(View view) {
        // Walks the tree depth first in child order, and buttons print too, since they are
        // TextViews.
        if (view instanceof TextView && view.isShown() && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
