/*
 * Results are read back from two places: the strings sent to the Unity engine in
 * UnityPlayer.messages, and TaggedArgs events posted on the default EventBus. start resets the
 * shared statics the platform keeps, namely recorded messages and server requests, the login
 * answerer, the platform service and touch mode, and loads an app id and a fee table into
 * RemoteConfig before building the activity. stop blanks that config, clears the login flag and
 * float-window state and tears the activity down. Asynchronous answers are awaited by stepping the
 * main looper.
 */
package com.game.bridge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.Looper;

import com.unity3d.player.UnityPlayer;
import com.xiaomi.ad.common.onetrack.OneTrackManager;
import com.xiaomi.gamecenter.sdk.AppInfoHelper;
import com.xiaomi.gamecenter.sdk.IGameCenterSDK;
import com.xiaomi.gamecenter.sdk.MiCommplatform;
import com.xiaomi.gamecenter.sdk.SDKConnection;
import com.xiaomi.gamecenter.sdk.entry.MiAccountInfo;
import com.xiaomi.gamecenter.sdk.entry.MiBuyInfo;
import com.xiaomi.gamecenter.sdk.protocol.ServerStandIn;
import com.xiaomi.gamecenter.sdk.statistics.DataCollectFactory;
import com.xiaomi.gamecenter.sdk.statistics.OneTrackNumBean;
import com.xiaomi.gamecenter.sdk.ui.ActionTransferUtils;
import com.xiaomi.gamecenter.sdk.ui.PayListActivity;
import com.xiaomi.gamecenter.sdk.ui.mifloat.floatwindow.MiFloatManager;
import com.xiaomi.onetrack.config.TrackConfig;
import com.xiaomi.onetrack.retry.WorkThreadRunner;
import com.xiaomi.onetrack.util.TaskExecutor;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONArray;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import ObvoLix.model.bridge.PayBridge;
import ObvoLix.model.bridge.TaggedArgs;
import ObvoLix.model.common.common.config.RemoteConfig;

/** The game's login and pay calls, through UnityGameActivity and PayBridge, to the game-center platform and back. */
@RunWith(RobolectricTestRunner.class)
public class GameCenterJoinTest {
    /**
     * Captured when the class loads, so each test can put back the default answerer, which the
     * first login test shows gives no account.
     */
    private static final ActionTransferUtils.Answerer NOT_LOGGED_IN = ActionTransferUtils.answerer;
    private ActivityController<UnityGameActivity> controller;
    private UnityGameActivity game;
    private MiBuyInfo bought;
    /**
     * Filled by answered; JUnit builds a new instance for each test, so it starts empty every
     * time.
     */
    private final List<Object[]> answers = new ArrayList<>();

    /** The bridge's answers to the game, as posted (the engine's messages carry only some of each). */
    @Subscribe
    public void answered(TaggedArgs result) {
        // The whole argument array is kept; unknownOrderIsAnsweredUnpaid reads indexes 0 and 3.
        answers.add(result.getArgs());
    }

    @Before
    public void start() {
        UnityPlayer.messages.clear();
        ServerStandIn.received.clear();
        ActionTransferUtils.answerer = NOT_LOGGED_IN;
        // With no service, no charge succeeds unless a test installs one through paidByTheService.
        SDKConnection.setService(SDKConnection.getInstance(), null);
        MiCommplatform.getInstance().setTouch(false);
        RemoteConfig.getInstance().put("appid", "2882303761999");
        // The fee table maps group 0 to one item, id 5 priced 6, which the pay and fee tests order
        // and look up.
        RemoteConfig.getInstance().put("feeInfo", "{\"0\":[{\"id\":5,\"price\":\"6\"}]}");
        // Built only after the config is in place, since the platform is set up from it during
        // setup.
        controller = Robolectric.buildActivity(UnityGameActivity.class).setup();
        game = controller.get();
    }

    @After
    public void stop() {
        RemoteConfig.getInstance().put("appid", "");
        RemoteConfig.getInstance().put("feeInfo", "");
        MiCommplatform.IS_LOGGED_IN = false;
        // MiFloatManager is a singleton, so its login state is reset along with the flag.
        MiFloatManager.getInstance().onLoginFailed();
        controller.pause().stop().destroy();
    }

    private static void await(BooleanSupplier done) throws InterruptedException {
        // Up to 1000 rounds of 10 ms, about ten seconds; unlike the other waits it fails the test
        // with timed out.
        for (int i = 0; i < 1000 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        // One last idle runs whatever the final round posted before the check.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue("timed out", done.getAsBoolean());
    }

    private static String lastMessage() {
        // Index 2 of each recorded engine message is its text; only the newest is read.
        return UnityPlayer.messages.get(UnityPlayer.messages.size() - 1)[2];
    }

    /** The game-center app with a platform service that has charged the order: tests alone hand it in. */
    private void paidByTheService() {
        // A package under the game-center package name is installed with version code 7000500, so
        // the platform finds that app present.
        PackageInfo info = new PackageInfo();
        info.packageName = AppInfoHelper.packageName;
        info.setLongVersionCode(7000500);
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = AppInfoHelper.packageName;
        shadowOf(game.getPackageManager()).installPackage(info);
        // A dynamic proxy acts as the platform service: every method except miUniPay returns null,
        // while miUniPay keeps the buy info in bought and returns 0.
        SDKConnection.setService(SDKConnection.getInstance(), (IGameCenterSDK) Proxy.newProxyInstance(
                IGameCenterSDK.class.getClassLoader(), new Class[]{IGameCenterSDK.class},
                (proxy, method, args) -> {
                    if (!method.getName().equals("miUniPay")) {
                        return null;
                    }
                    bought = (MiBuyInfo) args[0];
                    return 0;
                }));
    }

    @Test
    public void startInitsThePlatformWithTheBridgesAppId() throws Exception {
        // The platform's app id is the one put into RemoteConfig in start, and the init request
        // recorded by the server carries it too.
        assertEquals("2882303761999", MiCommplatform.getInstance().getMiAppInfo().getAppId());
        assertTrue(game.isPayReady());
        await(() -> ServerStandIn.received.stream().anyMatch(r -> r.startsWith("init 2882303761999")));
    }

    @Test
    public void loginWithoutAccountIsRefusedAndWithAnAccountGivesTheUserInfo() throws Exception {
        game.loginAndGetUserInfo(0);
        await(() -> UnityPlayer.messages.size() == 1);
        // Without an account the engine gets an empty answer and the login flag stays false.
        assertEquals("", lastMessage());
        assertFalse(MiCommplatform.IS_LOGGED_IN);

        // The answerer now puts an account built from 1001, s and n into the action's bundle,
        // giving the uid and session id checked below.
        ActionTransferUtils.answerer = (key, action) -> action.bundle.putParcelable("", new MiAccountInfo("1001", "s", "n"));
        game.loginAndGetUserInfo(0);
        await(() -> UnityPlayer.messages.size() == 2);
        assertTrue(lastMessage().contains("\"uid\":\"1001\""));
        // getUserInfo after the login answers from that account, as the session id shows.
        game.getUserInfo(0);
        await(() -> UnityPlayer.messages.size() == 3);
        assertTrue(lastMessage().contains("\"sessionId\":\"s\""));
    }

    @Test
    public void payStopsAtTheRealNameGateAndIsUnpaid() throws Exception {
        assertTrue(game.isBillingPointExist("5"));
        game.orderPay(5);
        shadowOf(Looper.getMainLooper()).idle();
        // Robolectric only records the started intent, so the pay screen is built from it by hand.
        Intent payScreen = shadowOf(game).getNextStartedActivity();
        assertEquals(PayListActivity.class.getName(), payScreen.getComponent().getClassName());
        Robolectric.buildActivity(PayListActivity.class, payScreen).setup();
        await(() -> UnityPlayer.messages.size() == 1);
        // The pay screen answers the engine without a charge, so nothing is paid or waiting to
        // ship.
        assertEquals(0, game.GetPayList().length);
        assertEquals("[]", game.getUnshippedOrderList());
    }

    @Test
    public void paidOrderStaysLostUntilTheGameConsumesIt() throws Exception {
        paidByTheService();
        DataCollectFactory.getInstance().sent.clear();
        game.orderPay(5, 0, "2");
        await(() -> UnityPlayer.messages.size() == 1);
        // The engine's answer to a paid order is its order id.
        String orderId = lastMessage();
        // the paid order is tracked as such (3091)
        assertTrue(DataCollectFactory.getInstance().sent.stream().anyMatch(e -> Integer.valueOf(3091).equals(e.get("num"))));
        // Until it is consumed the order stays in the unshipped list, with its id and the fee
        // table's price 6.
        JSONArray lost = new JSONArray(game.getUnshippedOrderList());
        assertEquals(orderId, lost.getJSONObject(0).getString("orderId"));
        assertEquals("6", lost.getJSONObject(0).getString("price"));

        // getLostOrderData answers with the order id on the main thread, delivered once the looper
        // is idled.
        game.getLostOrderData();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(orderId, lastMessage());
        game.getUnshippedOrderListInThread();
        // The in-thread variant runs on PayBridge's worker; an empty task submitted to that worker
        // is awaited before the looper is idled to deliver the answer.
        PayBridge.getInstance().worker.submit(() -> { }).get();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("10", lastMessage());

        // The first consume returns the order with state 2; a second consume of the same id gives
        // an empty string and the list empties, so an order is consumed once.
        assertTrue(game.consumePayOrder(orderId).contains("\"state\":2"));
        assertEquals("", game.consumePayOrder(orderId));
        assertEquals("[]", game.getUnshippedOrderList());
    }

    @Test
    public void payTypeChosenFirstIsTheOrdersPayType() throws Exception {
        paidByTheService();
        game.setPayWxFirst();
        // The default pay type set here is carried by the order into the service call captured in
        // bought.
        assertEquals(PayBridge.PAY_TYPE_WX, game.getDefaultPayType());
        game.orderPay(5);
        await(() -> UnityPlayer.messages.size() == 1);
        assertEquals(PayBridge.PAY_TYPE_WX, bought.getPayType());
        game.setPayZfbFirst();
        assertEquals(PayBridge.PAY_TYPE_ZFB, game.getDefaultPayType());
    }

    @Test
    public void unknownOrderIsAnsweredUnpaid() {
        // Both look-ups post their answers on the bus before returning, so both arrive before
        // unregistering; each has -18003 at index 0 and the order id at index 3.
        EventBus.getDefault().register(this);
        game.checkOrderId("o9");
        game.getOrderData("o9");
        EventBus.getDefault().unregister(this);
        assertEquals(2, answers.size());
        for (Object[] answer : answers) {
            assertEquals("-18003 o9", answer[0] + " " + answer[3]);
        }
    }

    @Test
    public void feeTableAnswersTheGame() {
        // The default item for group 0 is its one entry; id 6 is not in the table.
        assertEquals("{\"id\":5,\"price\":\"6\"}", game.getDefaultFeeItem(0));
        assertFalse(game.isBillingPointExist("6"));
        EventBus.getDefault().register(this);
        // The whole fee table is posted on the bus at once, while the engine message follows only
        // after the looper is idled.
        game.getProdouctData();
        EventBus.getDefault().unregister(this);
        assertEquals("{\"0\":[{\"id\":5,\"price\":\"6\"}]}", answers.get(0)[0]);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("0", lastMessage());
    }

    @Test
    public void platformTrackingReachesOneTrackOnceItIsStarted() throws Exception {
        OneTrackManager.getInstance().init(game.getApplication());
        // Log lines are counted before tracking, so the check below sees only stores attempted by
        // this test.
        int before = storeAttempts();
        DataCollectFactory.getInstance().trackNum(new OneTrackNumBean.Builder().num(3091).build());
        CountDownLatch built = new CountDownLatch(1);
        // Waiting for a task queued on TaskExecutor, then one on WorkThreadRunner, gives the build
        // and store steps queued before them time to run, each within 20 seconds.
        TaskExecutor.execute(built::countDown);
        assertTrue(built.await(20, TimeUnit.SECONDS));
        CountDownLatch stored = new CountDownLatch(1);
        WorkThreadRunner.post(stored::countDown);
        assertTrue(stored.await(20, TimeUnit.SECONDS));
        assertTrue(storeAttempts() > before);
        // the store's database name is hidden and the key exchange cannot succeed, so uploads wait
        assertFalse(TrackConfig.isReady());
    }

    /**
     * Counts log messages naming RecordSaveTask.run, one per attempted store; entries without a
     * message are skipped.
     */
    private static int storeAttempts() {
        int n = 0;
        for (ShadowLog.LogItem item : ShadowLog.getLogs()) {
            if (item.msg != null && item.msg.contains("RecordSaveTask.run")) {
                n++;
            }
        }
        return n;
    }
}
