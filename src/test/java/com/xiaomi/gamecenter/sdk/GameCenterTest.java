/*
 * Tests the game-center SDK facade MiCommplatform under Robolectric: init, login, pay, the
 * real-name check, the floating ball, exit, fault notices, rewards and data reports. Server
 * answers come from ServerStandIn.answers keyed by request name, and ServerStandIn.received
 * records each request. Tests named for the plugin run with no service set and answer through
 * ActionTransferUtils.answerer. Tests named for the service install the host app and hand in a
 * proxy with SDKConnection.setService. Callbacks append to results, and await pumps the main
 * looper until a condition holds; setUp resets the statics that tests change.
 */
package com.xiaomi.gamecenter.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.view.ViewGroup;

import com.xiaomi.gamecenter.gamesdk.datasdk.bean.EventBean;
import com.xiaomi.gamecenter.gamesdk.datasdk.datasdk.DataSDK;
import com.xiaomi.gamecenter.sdk.anti.MiAntiSDK;
import com.xiaomi.gamecenter.sdk.entry.LoginResult;
import com.xiaomi.gamecenter.sdk.entry.MiAccountInfo;
import com.xiaomi.gamecenter.sdk.entry.MiAppInfo;
import com.xiaomi.gamecenter.sdk.entry.MiBuyInfo;
import com.xiaomi.gamecenter.sdk.protocol.ServerStandIn;
import com.xiaomi.gamecenter.sdk.statistics.DataCollectFactory;
import com.xiaomi.gamecenter.sdk.ui.ActionTransferUtils;
import com.xiaomi.gamecenter.sdk.ui.ForceInterceptActivity;
import com.xiaomi.gamecenter.sdk.ui.MiVerifyActivity;
import com.xiaomi.gamecenter.sdk.ui.PayListActivity;
import com.xiaomi.gamecenter.sdk.ui.fault.ViewFaultNoticeActivity;
import com.xiaomi.gamecenter.sdk.ui.mifloat.floatwindow.FloatLayoutListener;
import com.xiaomi.gamecenter.sdk.ui.mifloat.floatwindow.MiFloatKeyboardListener;
import com.xiaomi.gamecenter.sdk.ui.mifloat.floatwindow.MiFloatManager;
import com.xiaomi.gamecenter.sdk.ui.mifloat.floatwindow.MiFloatView;
import com.xiaomi.gamecenter.sdk.ui.mifloat.utils.FloatSettingUtils;
import com.xiaomi.gamecenter.sdk.utils.ReportData;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Proxy;
import java.time.Duration;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;

@RunWith(RobolectricTestRunner.class)
public class GameCenterTest {
    /**
     * Captured once when the class loads, so each test can put back the default answerer after
     * another test replaced it.
     */
    private static final ActionTransferUtils.Answerer DEFAULT_ANSWERER = ActionTransferUtils.answerer;
    /**
     * Callbacks can add from other threads while the test thread reads, which a copy-on-write list
     * tolerates.
     */
    private final List<Object> results = new CopyOnWriteArrayList<>();
    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        ServerStandIn.answers.clear();
        ServerStandIn.received.clear();
        DataCollectFactory.getInstance().sent.clear();
        DataSDK.sent.clear();
        ActionTransferUtils.answerer = DEFAULT_ANSWERER;
        SDKConnection.setService(SDKConnection.getInstance(), null);
        MiCommplatform.IS_LOGGED_IN = false;
        MiCommplatform.crashNotice = null;
        MiCommplatform.getInstance().setTouch(false);
        // Takes the float manager down the path a failed login takes, so a ball shown by an
        // earlier test is detached before the next test.
        MiFloatManager.getInstance().onLoginFailed();
    }

    private void init() {
        MiAppInfo info = new MiAppInfo();
        info.setAppId("2882303761517");
        info.setAppKey("key");
        MiCommplatform.Init(app, info, new OnInitProcessListener() {
            public void onMiSplashEnd() {
            }

            public void finishInitProcess(List<String> denied, int code) {
                // Init reports here first, so results.get(0) is "init <code>" and later tests read
                // their own callbacks from index 1.
                results.add("init " + code);
            }
        });
    }

    private void await(BooleanSupplier done) throws InterruptedException {
        // Up to 1000 rounds of idling the main looper and sleeping 10 ms, about 10 s, which lets
        // both main-thread posts and background threads progress.
        for (int i = 0; i < 1000 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        shadowOf(Looper.getMainLooper()).idle();
        // One last idle and check, then the test fails with "timed out" if the condition still
        // does not hold.
        assertTrue("timed out", done.getAsBoolean());
    }

    private Activity game() {
        // setup takes the activity to the resumed state, so it becomes the foreground activity the
        // SDK uses.
        return Robolectric.buildActivity(Activity.class).setup().get();
    }

    /** A platform service of this process, as the remote one would answer; tests alone hand it in. */
    private IGameCenterSDK service(LoginResult login, int pay) {
        // Each call is recorded as its method name, plus the second argument when there are
        // exactly two; for example, a two-argument call ending in false is recorded as
        // "disableAnti false". miLogin returns the given login, miUniPay returns the boxed pay
        // code, and every other method returns null.
        return (IGameCenterSDK) Proxy.newProxyInstance(IGameCenterSDK.class.getClassLoader(), new Class[]{IGameCenterSDK.class},
                (proxy, method, args) -> {
                    results.add(method.getName() + (args != null && args.length == 2 ? " " + args[1] : ""));
                    return method.getName().equals("miLogin") ? login : method.getName().equals("miUniPay") ? pay : null;
                });
    }

    /** The game-center app that hosts the platform service, as if installed. */
    private void installServiceApp() {
        PackageInfo info = new PackageInfo();
        info.packageName = AppInfoHelper.packageName;
        info.setLongVersionCode(7000500);
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = AppInfoHelper.packageName;
        // Registering this package under AppInfoHelper.packageName is what makes the service app
        // appear installed.
        shadowOf(app.getPackageManager()).installPackage(info);
    }

    private boolean hasNum(int num) {
        for (Map<String, Object> event : DataCollectFactory.getInstance().sent) {
            // Events are maps, and the Integer "num" entry is compared with the requested number.
            if (Integer.valueOf(num).equals(event.get("num"))) {
                return true;
            }
        }
        return false;
    }

    @Test
    public void initFillsDeviceInfoAndShowsCrashNoticeOnTheForegroundActivity() throws Exception {
        // The init answer carries a crash notice with status 1, which is expected to open the
        // notice screen.
        ServerStandIn.answers.put("init", "{\"code\":200,\"crashNotice\":{\"status\":1,\"title\":\"down\"}}");
        shadowOf(Looper.getMainLooper()).idle();
        shadowOf(app).clearNextStartedActivities(); // the consent screen, when this test is the first to start the app
        init();
        Activity activity = game();
        // The notice is stored on the background path, so the test waits for the field before
        // checking what it caused.
        await(() -> MiCommplatform.crashNotice != null);
        assertEquals("init 0", results.get(0));
        assertTrue(ServerStandIn.received.stream().anyMatch(r -> r.startsWith("init 2882303761517")));
        assertEquals(AppInfoHelper.md5DeviceId, DataSDK.getHeader().fields.get("ImeiMd5"));
        assertEquals(AppInfoHelper.deviceInfo, DataSDK.getHeader().fields.get("Ua"));
        assertTrue(hasNum(4160));
        // The notice screen is started from the foreground game activity as
        // ForceInterceptActivity.
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(ForceInterceptActivity.class.getName(), started.getComponent().getClassName());
    }

    @Test
    public void initRefusedWithCode1549ShowsTheToast() throws Exception {
        // Code 1549 refuses init: a toast is shown and no crash notice is stored.
        ServerStandIn.answers.put("init", "{\"code\":1549}");
        init();
        await(() -> ShadowToast.getLatestToast() != null);
        assertNull(MiCommplatform.crashNotice);
    }

    @Test
    public void loginWithoutAccountAnswersNotLoggedInAndLoginWithAccountShowsTheFloat() throws Exception {
        init();
        Activity activity = game();
        // The default answerer adds no account, so login answers -102 and no ball is attached.
        MiCommplatform.getInstance().miLogin(activity, (code, account) -> results.add(code));
        await(() -> results.size() == 2);
        assertEquals(-102, results.get(1));
        assertFalse(MiCommplatform.IS_LOGGED_IN);
        assertNull(MiFloatManager.mFloatView.getParent());

        MiAccountInfo account = new MiAccountInfo("1001", "s", "n");
        // The answerer now puts an account into the action's bundle under "", which the login path
        // reads.
        ActionTransferUtils.answerer = (key, action) -> action.bundle.putParcelable("", account);
        MiCommplatform.getInstance().miLogin(activity, (code, acc) -> results.add(acc));
        // Both the callback and the ball's attachment are awaited, because they arrive on
        // different posts.
        await(() -> results.size() == 3 && MiFloatManager.mFloatView.getParent() != null);
        assertEquals("1001", ((MiAccountInfo) results.get(2)).getUid());
        assertTrue(MiCommplatform.IS_LOGGED_IN);
        // The ball is attached to the activity's content view.
        assertSame(activity.findViewById(android.R.id.content), MiFloatManager.mFloatView.getParent());
    }

    @Test
    public void pluginLoginCanceledWithAnAccountIsNotALogin() throws Exception {
        init();
        MiAccountInfo account = new MiAccountInfo("1001", "s", "n");
        ActionTransferUtils.answerer = (key, action) -> {
            action.bundle.putParcelable("", account);
            // A result code of -12 with an account present is passed on as -12 and does not count
            // as a login.
            action.resultCode = -12;
        };
        MiCommplatform.getInstance().miLogin(game(), (code, acc) -> results.add(code));
        await(() -> results.size() == 2);
        assertEquals(-12, results.get(1));
        assertFalse(MiCommplatform.IS_LOGGED_IN);
    }

    @Test
    public void serviceLoginErrorWithAnAccountIsNotALogin() throws Exception {
        init();
        installServiceApp();
        MiAccountInfo account = new MiAccountInfo("1001", "s", "n");
        SDKConnection.setService(SDKConnection.getInstance(), service(new LoginResult(-18006, account), 0));
        // Setting the service makes two calls on the proxy, each with false as its second
        // argument, right after init's callback.
        assertEquals(List.of("init 0", "disableAnti false", "disableHeartBeatReport false"), results);
        MiCommplatform.getInstance().miLogin(game(), (code, acc) -> results.add(code));
        await(() -> results.size() == 5);
        // Indexes 3 and 4 hold the proxy's miLogin record and the callback's code, since the first
        // three entries come from init and service setup.
        assertEquals(List.of("miLogin", -18006), results.subList(3, 5));
        assertFalse(MiCommplatform.IS_LOGGED_IN);
        // This path reports event 4012.
        assertTrue(hasNum(4012));
    }

    @Test
    public void serviceLoginFailingAsTheServiceGoesAwayAnswersWhenTheScreenIsClosed() throws Exception {
        init();
        installServiceApp();
        // On miLogin this proxy removes the host app and then throws, so the service is gone in
        // the middle of the call.
        SDKConnection.setService(SDKConnection.getInstance(), (IGameCenterSDK) Proxy.newProxyInstance(IGameCenterSDK.class.getClassLoader(),
                new Class[]{IGameCenterSDK.class}, (proxy, method, args) -> {
                    if (method.getName().equals("miLogin")) {
                        shadowOf(app.getPackageManager()).removePackage(AppInfoHelper.packageName);
                        throw new IllegalStateException("service gone");
                    }
                    return null;
                }));
        Activity activity = game();
        // The activity is finished before login, so the answer has to come without an open game
        // screen: -102, with event 4014 reported.
        activity.finish();
        MiCommplatform.getInstance().miLogin(activity, (code, acc) -> results.add(code));
        await(() -> results.size() == 2);
        assertEquals(-102, results.get(1));
        assertTrue(hasNum(4014));
    }

    @Test
    public void pluginPayIsRefusedAtTheRealNameGate() throws Exception {
        init();
        Activity activity = game();
        MiBuyInfo buy = new MiBuyInfo();
        buy.setCpOrderId("o1");
        buy.setFeeValue(600);
        MiCommplatform.getInstance().miUniPay(activity, buy, results::add);
        // The plugin path opens PayListActivity, and building it runs the real-name gate that
        // refuses with -18003.
        Intent payScreen = shadowOf(activity).getNextStartedActivity();
        assertEquals(PayListActivity.class.getName(), payScreen.getComponent().getClassName());
        Robolectric.buildActivity(PayListActivity.class, payScreen).setup();
        await(() -> results.size() == 2);
        assertEquals(-18003, results.get(1));
        // A refused pay never reports event 3080.
        assertFalse(hasNum(3080));
    }

    @Test
    public void servicePayKeepsTheOrderAndUserChangedGates() throws Exception {
        init();
        installServiceApp();
        Activity activity = game();
        SDKConnection.setService(SDKConnection.getInstance(), service(null, 0));
        results.clear();
        MiCommplatform.getInstance().miUniPay(activity, new MiBuyInfo(), results::add);
        // The buy info is empty and no one is logged in, so the pay is refused with -18003 before
        // the proxy is called, and no "miUniPay" entry is recorded.
        await(() -> results.size() == 1);
        assertEquals(List.of(-18003), results);

        MiBuyInfo buy = new MiBuyInfo();
        buy.setCpOrderId("o2");
        buy.setProductCode("gem");
        buy.setCount(1);
        MiCommplatform.IS_LOGGED_IN = true;
        // The service now answers CODE_USER_CHANGED, which logs the user out, shows a dialog and
        // answers -18003.
        SDKConnection.setService(SDKConnection.getInstance(), service(null, MiCommplatform.CODE_USER_CHANGED));
        results.clear();
        MiCommplatform.getInstance().miUniPay(activity, buy, results::add);
        await(() -> results.size() == 2 && ShadowAlertDialog.getLatestAlertDialog() != null);
        assertEquals(List.of("miUniPay", -18003), results);
        assertFalse(MiCommplatform.IS_LOGGED_IN);
    }

    @Test
    public void aLoggedInAccountNotVerifiedIsCheckedOnTheRealNameScreenAndRefused() throws Exception {
        init();
        Activity activity = game();
        // Clearing the user info means the final assertions see only what the verify flow filled
        // in.
        MiAntiSDK.userInfo = null;
        MiCommplatform.appInfo.setAccount(new MiAccountInfo("u1", "s1", "nick"));
        results.clear();
        MiCommplatform.getInstance().realNameVerify(new OnRealNameVerifyProcessListener() {
            public void onSuccess() {
                results.add("verified");
            }

            public void onFailure() {
                results.add("refused");
            }

            public void closeProgress() {
                results.add("closed");
            }
        });
        // The verify screen is started asynchronously, so the test waits until an activity is
        // queued.
        await(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent screen = shadowOf(activity).getNextStartedActivity();
        assertEquals(MiVerifyActivity.class.getName(), screen.getComponent().getClassName());
        Robolectric.buildActivity(MiVerifyActivity.class, screen).setup();
        await(() -> results.size() == 2);
        // closeProgress is called before onFailure.
        assertEquals(List.of("closed", "refused"), results);
        assertEquals("u1", MiAntiSDK.userInfo.uid);
        assertFalse(MiAntiSDK.userInfo.verified);
        assertEquals(app.getPackageName(), MiAntiSDK.startedFor);
    }

    @Test
    public void floatHidesAtTheEdgeComesBackOnClickOpensTheMenuAndSavesItsPosition() throws Exception {
        init();
        Activity activity = game();
        MiFloatManager.getInstance().onLoginSuccess();
        await(() -> MiFloatManager.mFloatView.getParent() != null);
        MiFloatView ball = MiFloatManager.mFloatView;
        // After 3 s of idle time the ball hides at the left edge.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertTrue(ball.isLeftHidden());
        // The first click brings the ball back to NORMAL, and the second click opens the menu.
        ball.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(MiFloatView.STATUS.NORMAL, ball.status);
        ball.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ViewGroup content = activity.findViewById(android.R.id.content);
        assertSame(content, MiFloatManager.getMenuView(MiFloatManager.getInstance()).getParent());
        ViewGroup.MarginLayoutParams menu = (ViewGroup.MarginLayoutParams) MiFloatManager.getMenuView(MiFloatManager.getInstance()).getLayoutParams();
        // The menu's left margin equals the ball's width, placing it just beside the ball.
        assertEquals(ball.getFloatWidth(), menu.leftMargin);
        // A position change is saved, and the stored y reads back as 300.
        MiFloatView.getFloatListener(ball).onPositionChanged(40, 300);
        assertEquals(300, FloatSettingUtils.getPosition(app).getY());
        MiFloatKeyboardListener keyboard = new MiFloatKeyboardListener(ball);
        // With windowBounds.height - 100 passed in, the ball moves to y = 100 minus its height, so
        // its bottom edge sits at 100.
        keyboard.onSoftKeyboardOpened(MiFloatManager.getInstance().windowBounds.height - 100);
        assertEquals(100 - ball.getFloatHeight(), ball.getFloatY());
        keyboard.onSoftKeyboardClosed(0);
        // Closing the keyboard returns the ball to the saved y of 300.
        assertEquals(300, ball.getFloatY());
    }

    @Test
    public void confirmedExitLetsTheFloatGoOfTheGameScreen() {
        init();
        game();
        assertNotNull(MiFloatManager.getContainer(MiFloatManager.getInstance()));
        MiCommplatform.getInstance().finishExit(MiCommplatform.EXIT_CONFIRMED);
        shadowOf(Looper.getMainLooper()).idle();
        // A confirmed exit drops the container that holds the ball on the game screen.
        assertNull(MiFloatManager.getContainer(MiFloatManager.getInstance()));
        // With no container, a layout change re-measures the window from the display metrics, so
        // its width becomes widthPixels.
        new FloatLayoutListener(MiFloatManager.getInstance(), app).onLayoutChanged(0);
        assertEquals(app.getResources().getDisplayMetrics().widthPixels, MiFloatManager.getInstance().windowBounds.width);
    }

    @Test
    public void exitDialogThatCannotBeShownKeepsTheGameRunning() throws Exception {
        init();
        MiCommplatform.getInstance().miAppExit(game(), results::add);
        await(() -> results.size() == 2);
        // The second result is the exit callback's code, EXIT_CANCELED, so the game keeps running.
        assertEquals(MiCommplatform.EXIT_CANCELED, results.get(1));
    }

    @Test
    public void faultOpensTheFaultPageAndOtherwiseTheNoticeIsShownAndTracked() {
        init();
        Activity activity = game();
        // Fault status 0 opens the fault page from the foreground activity.
        ServerStandIn.answers.put("fault", "{\"status\":0}");
        new FaultNoticeTask(MiCommplatform.getInstance(), MiCommplatform.appInfo).run();
        assertEquals(ViewFaultNoticeActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        // Status 1 with a notice instead tracks event 210 and starts no activity.
        ServerStandIn.answers.put("fault", "{\"status\":1}");
        ServerStandIn.answers.put("notice", "{\"noticeId\":\"n7\",\"dialogType\":1}");
        new FaultNoticeTask(MiCommplatform.getInstance(), MiCommplatform.appInfo).run();
        assertTrue(hasNum(210));
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void rewardQueryWithoutServerReportsAnError() throws Exception {
        init();
        MiCommplatform.getInstance().requestReward("1001", new RewardListener() {
            public void onSuccess(String id, String data, boolean rewarded) {
                results.add("reward");
            }

            public void onError(int code) {
                results.add(code);
            }
        });
        await(() -> results.size() == 2);
        assertEquals(-1, results.get(1));
    }

    @Test
    public void reportDataSendsClicksAndNoticeClicksWithTheRefreshedHeader() throws Exception {
        init();
        // The fuid set here appears in the header as the string "42" once a click has been
        // reported.
        GeneralStatInfo.setFuid(42L);
        ReportData.createClickData("pay", "home");
        await(() -> !DataSDK.sent.isEmpty());
        assertEquals("pay", ((EventBean) DataSDK.sent.get(0)).eventName);
        assertEquals("42", DataSDK.getHeader().fields.get("Fuid"));

        // The notice click's event name is the second argument and its referring page is the
        // first.
        ReportData.createNoticeClickData("notice", "open", "n7");
        await(() -> DataSDK.sent.size() == 2);
        assertEquals("open", ((EventBean) DataSDK.sent.get(1)).eventName);
        assertEquals("notice", ((EventBean) DataSDK.sent.get(1)).refPageName);
    }
}
