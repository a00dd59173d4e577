/*
 * Shows an activate popup through DialogPopup over a live activity, then checks the order of
 * listener calls and that a positive activate result dismisses it. The activity and app-state
 * callbacks are registered before the activity is set up, so they see it come to the front, and
 * the popup can then show over it.
 */
package app.ads.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.view.View;

import com.miui.zeus.mimo.sdk.activate.view.ActivatePopupStyleViewA;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import adsdk.core.internal.shared.impl.activate.ActivateInfo;
import adsdk.core.internal.shared.impl.activate.popup.ActivatePopup;
import adsdk.core.internal.shared.impl.activate.popup.DialogPopup;
import adsdk.core.internal.shared.impl.lifecycle.ActivateManager;
import app.ad.mimo.sdk.track.lifecycle.AppStateMonitor;
import app.ad.mimo.sdk.track.report.ActivityCallbacks;

@RunWith(RobolectricTestRunner.class)
public class ActivatePopupTest {

    // The popup shows over the front activity; "open" reaches the listener; the app being opened dismisses it.
    @Test
    public void popupShowsAndClosesWhenTheAppWasOpened() {
        // The controller is built but not yet set up, so its application is available for the
        // callbacks to register first.
        org.robolectric.android.controller.ActivityController<Activity> controller = Robolectric.buildActivity(Activity.class);
        ActivityCallbacks.init(controller.get().getApplication());
        AppStateMonitor.init(controller.get().getApplication());
        controller.setup();
        final List<String> calls = new ArrayList<>();
        // Each listener method only records its name, so the list shows the order of calls.
        new DialogPopup().show(new ActivateInfo("Game", null, 60000), new ActivatePopup.Listener() {
            @Override public void onAttached() { calls.add("attached"); }
            @Override public void onDetached() { calls.add("detached"); }
            @Override public void onCancelClick(View v) { calls.add("cancel"); }
            @Override public void onOpenClick(View view) { calls.add("open"); }
        });
        // Idling runs the posted show, so the dialog exists before it is read.
        shadowOf(Looper.getMainLooper()).idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // The style view is the first child of the dialog's content frame, and its open button is
        // clicked directly.
        ActivatePopupStyleViewA popup = (ActivatePopupStyleViewA) ((android.view.ViewGroup) dialog.getWindow().getDecorView().findViewById(android.R.id.content)).getChildAt(0);
        popup.openButton.performClick();

        // A true result on the activate manager closes the dialog; after idling, detached follows
        // open in the recorded calls.
        ActivateManager.getInstance().onResult(true);
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isShowing());
        assertEquals("[attached, open, detached]", calls.toString());
    }
}
