/*
 * Exercises several shell pieces on Robolectric: the exit service's confirm dialog, a message
 * activity that shows text from its intent, launching another installed app by package, a WebView
 * wrapper that registers a JavaScript interface, and a lifecycle delegate that mirrors a game
 * activity. Each test builds its own activity and reads results from Robolectric shadows such as
 * dialogs, broadcasts, started activities and loaded URLs. Several keys are computed with the
 * decrypt helper, so the tests look them up through that same call instead of literals.
 */
package app;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Lifecycle;

import com.android.lib.string.decrypt.HexDecryptUtils;
import com.selderix.ui.MessageDialogActivity;
import com.yh.kxxfk.mi.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import adsdk.core.feed.ui.internal.js.callee.JsCallee;
import app.bootstrap.ExitService;
import app.bootstrap.Services;
import app.exit.dialog.ExitConfirmDialog;
import app.launch.AppLauncher;
import app.module.exit.ExitController;
import app.pay.bridge.ActivityLifecycleDelegate;
import app.pay.bridge.DeepLinkState;
import app.web.bridge.BridgeWebView;

@RunWith(RobolectricTestRunner.class)
public class ShellJobsTest {
    /**
     * The shadow of this application records the broadcasts checked below, and the message test
     * reads its preferences.
     */
    final Application application = RuntimeEnvironment.getApplication();

    @Test
    public void exitServiceShowsTheExitDialogAndItsButtonDispatchesAndCloses() {
        // The activity is built first so a resumed activity exists when the dialog is shown.
        Robolectric.buildActivity(Activity.class).setup();
        ExitController.getInstance().scheduleCheck(false);
        Services.get(ExitService.class).showExitDialog();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof ExitConfirmDialog && dialog.isShowing());
        // Clicking the dialog's button is expected to dismiss it and send exactly one broadcast.
        dialog.findViewById(R.id.ile).performClick();
        assertFalse(dialog.isShowing());
        assertEquals(1, shadowOf(application).getBroadcastIntents().size());
    }

    @Test
    public void topMessageShowsTheIntentTextAndATapClosesAndRecordsIt() {
        // The computed key serves both as the intent extra name and as the preferences file name
        // read at the end.
        String key = HexDecryptUtils.decrypt(new byte[]{}, 57);
        Intent intent = new Intent(application, MessageDialogActivity.class).putExtra(key, "Server notice");
        MessageDialogActivity activity = Robolectric.buildActivity(MessageDialogActivity.class, intent).setup().get();
        assertEquals("Server notice", ((TextView) activity.findViewById(R.id.tct)).getText().toString());
        // A tap on this view should finish the activity and store true under a second computed
        // key; the read uses false as its default, so only a stored true passes.
        activity.findViewById(R.id.bf_).performClick();
        assertTrue(activity.isFinishing());
        assertTrue(application.getSharedPreferences(key, Context.MODE_PRIVATE).getBoolean(HexDecryptUtils.decrypt(new byte[]{}, 88), false));
    }

    @Test
    public void appLauncherOpensAnInstalledAppAndRefusesAMissingOne() {
        // The package manager shadow resolves a launch intent only for an activity that is
        // registered with a MAIN and LAUNCHER filter, so both are added.
        ComponentName main = new ComponentName("org.example.game", "org.example.game.Main");
        shadowOf(application.getPackageManager()).addActivityIfNotPresent(main);
        // Double-brace initialisation creates an anonymous IntentFilter subclass so the category
        // can be added inline.
        shadowOf(application.getPackageManager()).addIntentFilterForActivity(main, new IntentFilter(Intent.ACTION_MAIN) {{
            addCategory(Intent.CATEGORY_LAUNCHER);
        }});
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        assertTrue(AppLauncher.launchApp(host, "org.example.game"));
        assertEquals(main, shadowOf(host).getNextStartedActivity().getComponent());
        // A package with no launcher activity makes launchApp return false.
        assertFalse(AppLauncher.launchApp(host, "org.example.absent"));
    }

    @Test
    public void bridgeWebViewLoadsAPageWithItsJsInterfaceOnlyForAValidName() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        final boolean[] destroyed = {false};
        // The callee records only onDestroy, so the test can see whether release reaches it.
        JsCallee callee = new JsCallee() {
            @Override
            public void onDestroy() {
                destroyed[0] = true;
            }
        };
        BridgeWebView invalid = new BridgeWebView(host);
        // The asserts look the interface up by a computed name, not by the name passed in; a name
        // with a leading digit and a space leaves nothing registered there.
        invalid.addJsInterface("1 bad", callee);
        assertNull(shadowOf(invalid).getJavascriptInterface(HexDecryptUtils.decrypt(new byte[]{}, 242)));
        BridgeWebView web = new BridgeWebView(host);
        web.addJsInterface("game", callee);
        web.loadUrl("http://127.0.0.1/page.html");
        // After the page loads, JavaScript is enabled and the same callee instance is registered.
        assertTrue(web.getSettings().getJavaScriptEnabled());
        assertSame(callee, shadowOf(web).getJavascriptInterface(HexDecryptUtils.decrypt(new byte[]{}, 242)));
        assertEquals("http://127.0.0.1/page.html", shadowOf(web).getLastLoadedUrl());
        // release is expected to hand destruction on to the callee.
        web.release();
        assertTrue(destroyed[0]);
    }

    @Test
    public void lifecycleDelegateFollowsTheGameActivityTakesItsDeepLinksAndBackOpensTheExitDialog() {
        // The delegate is fed the game activity's callbacks by hand, in the order Android delivers
        // them.
        FragmentActivity game = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        ActivityLifecycleDelegate delegate = new ActivityLifecycleDelegate(game);
        delegate.onCreate(null, game);
        delegate.onStart();
        // The intent is replaced before onResume, which reads its extras into the deep-link state;
        // the int 3 comes back as the string "3".
        game.setIntent(new Intent(application, FragmentActivity.class).putExtra("level", 3).putExtra("from", "push"));
        delegate.onResume(game);
        assertEquals(Lifecycle.State.RESUMED, delegate.getLifecycle().getCurrentState());
        assertEquals("3", DeepLinkState.getInstance().deeplinkParams.get("level"));
        assertEquals("push", DeepLinkState.getInstance().deeplinkParams.get("from"));
        // a link meant for another activity is not taken
        delegate.onNewIntent(game, new Intent().setClassName(application, "other.Screen").putExtra("level", 9));
        assertEquals("3", DeepLinkState.getInstance().deeplinkParams.get("level"));
        delegate.onWindowFocusChanged(true);
        // After focus and a restart, idling the looper runs posted work, and the latest dialog is
        // the exit confirm dialog.
        delegate.onRestart();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(ShadowDialog.getLatestDialog() instanceof ExitConfirmDialog);
        delegate.onPause(game);
        delegate.onStop();
        delegate.onDestroy();
        // After onPause, onStop and onDestroy, the delegate's own lifecycle reports DESTROYED.
        assertEquals(Lifecycle.State.DESTROYED, delegate.getLifecycle().getCurrentState());
    }
}
