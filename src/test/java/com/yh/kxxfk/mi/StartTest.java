/*
 * Robolectric tests of the app start. StartupService.onInit sets the application on the shared
 * helpers and opens the consent screen. The tests then drive that screen's buttons through onClick
 * with tagged views. Each test resets the task runner, the ControlCore init flag, the agreement
 * type and the recorded AdCore calls before onInit. This lets a test tell whether init ran because
 * of its own click. consent() takes the started consent intent, so each test can call it only
 * once.
 */
package com.yh.kxxfk.mi;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;

import com.adcore.AdCore;
import com.android.envcheck.EnvCheckManager;
import com.miui.zeus.mimo.sdk.MimoSdk;
import com.ralrovik.AgreementActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import app.ads.control.control.core.ControlCore;
import app.bootstrap.ExitService;
import app.bootstrap.Services;
import app.exit.dialog.ExitConfirmDialog;
import app.startup.core.base.ad.app.StartupService;
import app.utils.AppState;
import sdk.core.common.api.config.AgreementConfig;

@RunWith(RobolectricTestRunner.class)
public class StartTest {
    App program;

    @Before
    public void start() {
        program = (App) RuntimeEnvironment.getApplication();
        // singletons outlive the Application between tests: start the task runner and ad control afresh
        app.startup.task.TaskManager.getInstance().initialized = false;
        // Only the init flag is reset here, which is all these tests check through isInitialized.
        ControlCore.getInstance().initialized = false;
        // Type -1 counts as 6, so the decline tag opens the confirm dialog unless a test sets
        // another type first.
        AgreementConfig.getConfig().agreementType = -1;
        AdCore.calls.clear();
        Services.get(StartupService.class).onInit(program);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The consent screen as the start opens it; its title colours are hidden strings ("" here), so onCreate stops there. */
    AgreementActivity consent() {
        Intent next = shadowOf(program).getNextStartedActivity();
        assertEquals(AgreementActivity.class.getName(), next.getComponent().getClassName());
        ActivityController<AgreementActivity> controller = Robolectric.buildActivity(AgreementActivity.class, next);
        assertThrows(StringIndexOutOfBoundsException.class, controller::create);
        return controller.get();
    }

    /**
     * The tag tells onClick which button was pressed: 1 asks for the confirm dialog at type -1, 2
     * agrees, and 3 declines.
     */
    static View tagged(Activity activity, int tag) {
        View view = new View(activity);
        view.setTag(tag);
        return view;
    }

    @Test
    public void startSetsContextsCreatesServicesRunsTasksAndAsksConsentBeforeInit() {
        assertSame(program, AppState.context);
        assertSame(program, ControlCore.getInstance().getApplication());
        assertSame(program, EnvCheckManager.getInstance().application);
        assertSame(program, MimoSdk.context);
        assertNotNull(Services.get(ExitService.class));
        consent();
        // Being asked for consent is not enough; ControlCore init waits for the agree click.
        assertFalse(ControlCore.getInstance().isInitialized());
    }

    @Test
    public void agreeRunsTheServicesInit() {
        AgreementActivity activity = consent();
        activity.onClick(tagged(activity, 2));
        assertTrue(activity.isFinishing());
        assertTrue(ControlCore.getInstance().isInitialized());
        // Agreeing also starts the ad engine, which shows in the recorded AdCore calls.
        assertTrue(AdCore.calls.contains("initEngine"));
    }

    @Test
    public void declineShowsTheExitDialogAndNoInit() {
        // A game screen is opened and paused before consent, and resumed after the decline. The
        // exit dialog is expected to appear on that resumed screen.
        ActivityController<Activity> game = Robolectric.buildActivity(Activity.class).setup().pause();
        // With type 1, tag 3 declines at once instead of opening the confirm dialog.
        AgreementConfig.getConfig().agreementType = 1;
        AgreementActivity activity = consent();
        activity.onClick(tagged(activity, 3));
        assertTrue(activity.isFinishing());
        game.resume();
        assertFalse(ControlCore.getInstance().isInitialized());
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof ExitConfirmDialog);
        assertTrue(dialog.isShowing());
    }

    @Test
    public void typesThatForceTheConfirmDialogDoNotDeclineAtOnceAndBackIsBlocked() {
        AgreementActivity activity = consent();
        // onKeyDown returns true, so the back key is consumed and the consent screen stays open.
        assertTrue(activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        // type -1 (as set at the start) counts as 6: the confirm dialog is built (and stops at its hidden colours)
        // instead of declining
        assertThrows(StringIndexOutOfBoundsException.class, () -> activity.onClick(tagged(activity, 1)));
        // The exception stops the click before the screen finishes or init runs, so both stay
        // false.
        assertFalse(activity.isFinishing());
        assertFalse(ControlCore.getInstance().isInitialized());
    }
}
