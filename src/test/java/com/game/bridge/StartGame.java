/*
 * Boots the app the way the system would, but under Robolectric. It takes the Application that the
 * test runtime built from the manifest, resolves the package's launch intent to an activity class,
 * and drives that activity through setup. Once the main looper has been drained, it prints the
 * visible view tree with sizes and text. It then prints the messages held in UnityPlayer's static
 * messages list. Everything goes to standard output and nothing is asserted.
 */
package com.game.bridge;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.unity3d.player.UnityPlayer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.robolectric.Shadows.shadowOf;

/** The start (README): the Application from the manifest, then its launcher activity; prints the screen and the engine's messages. */
@RunWith(RobolectricTestRunner.class)
public class StartGame {
    @Test
    public void start() throws Exception {
        android.app.Application app = RuntimeEnvironment.getApplication();
        System.out.println("Application: " + app.getClass().getName());
        // getLaunchIntentForPackage returns null when the manifest declares no launcher activity,
        // and the next line would then throw NullPointerException.
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        String name = launch.getComponent().getClassName();
        System.out.println("Launcher: " + name);
        // asSubclass throws ClassCastException if the launcher class is not an Activity. setup()
        // then runs create, start, postCreate, resume and visible in order.
        Activity activity = Robolectric.buildActivity(Class.forName(name).asSubclass(Activity.class), launch).setup().get();
        // Runs the tasks already due on the main looper, so work that the activity posted during
        // setup has run before the screen is printed. Delayed tasks are not advanced.
        shadowOf(Looper.getMainLooper()).idle();
        System.out.println("Screen:");
        print(activity.getWindow().getDecorView(), "  ");
        System.out.println("Engine received " + UnityPlayer.messages.size() + " message(s):");
        for (String[] message : UnityPlayer.messages) {
            // Each message is read as an array of three strings and printed as
            // first.second(third).
            System.out.println("  " + message[0] + "." + message[1] + "(" + message[2] + ")");
        }
    }

    private static void print(View view, String indent) {
        // A hidden or gone view is skipped together with all its children, so only views that can
        // be visible are printed.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        String text = view instanceof TextView ? " \"" + ((TextView) view).getText() + "\"" : "";
        System.out.println(indent + view.getClass().getSimpleName() + " " + view.getWidth() + "x" + view.getHeight() + text);
        if (view instanceof ViewGroup) {
            // Each level adds two spaces. A child of the decor view, which itself starts at two
            // spaces, therefore prints with four.
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i), indent + "  ");
            }
        }
    }
}
