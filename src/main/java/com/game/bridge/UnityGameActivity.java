/*
 * Hosts the Unity player and relays calls in both directions between Unity script and the
 * PayBridge singleton. Unity calls the public methods, and most of them forward their arguments to
 * PayBridge.getInstance(), either directly or wrapped in a Runnable for AdLogger.post. Results
 * come back asynchronously: PayBridge callbacks post TaggedArgs, GameAdEvent or String events to
 * the default EventBus. The three @Subscribe methods receive these on the main thread and route
 * them to the *CallUnity methods, which build delimited strings and send them with
 * UnityPlayer.UnitySendMessage. Lifecycle callbacks are mirrored into ActivityLifecycleDelegate,
 * whose Lifecycle PayBridge observes, and payment results are kept in three in-memory lists.
 */
package com.game.bridge;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.qq.e.base.IStart;
import com.unity3d.player.UnityPlayer;
import com.unity3d.player.UnityPlayerActivity;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import ObvoLix.model.common.common.bridge.StartSettings;
import ObvoLix.model.common.common.config.RemoteConfig;
import ObvoLix.model.common.util.model.DisplayUtils;
import app.ad.mimo.sdk.track.report.AdLogger;
import ObvoLix.model.common.util.tools.AuthDecoder;
import com.xiaomi.onetrack.util.Logger2;
import app.pay.bridge.ActivityLifecycleDelegate;
import ObvoLix.model.bridge.PayBridge;
import ObvoLix.model.bridge.GameAdEvent;
import ObvoLix.model.bridge.TaggedArgs;
import ObvoLix.model.bridge.tools.DebugTool;

/**
 * Satisfies LifecycleOwner by handing out the Lifecycle of gameLifecycle instead of keeping its
 * own, so any observer added in init() follows the states that the overridden callbacks push into
 * the delegate.
 */
public class UnityGameActivity extends UnityPlayerActivity implements LifecycleOwner, IStart {
    /**
     * Set only by init(), which onCreate calls, so it is null until then. onKeyDown, onKeyUp,
     * onPause, onResume and isExistModule read this field and would throw NullPointerException if
     * reached earlier; the other wrappers call PayBridge.getInstance() themselves.
     */
    public PayBridge gameManager;
    /**
     * Built in the constructor, so it already exists when onCreate and the other lifecycle
     * overrides forward to it.
     */
    public ActivityLifecycleDelegate gameLifecycle;
    /**
     * Log tag shared by most Logger2 and Log calls here; its text is produced by
     * Base64DecryptUtils when the instance is constructed.
     */
    private String TAG = Base64DecryptUtils.decrypt(new byte[]{}, 102);

    /**
     * Number of taps on the corner view from test() counted inside the current two-second window;
     * onCreate resets it to 0, and reaching 5 resets it again.
     */
    private int clickCount;
    /**
     * Time in milliseconds of the tap that opened the current window. Its start value of 0 makes
     * the first tap always fall outside the window, so counting restarts at 1.
     */
    private long clickStartTime;
    /**
     * Pay codes of payments that matched the first result type in PayResultCallUnity, in arrival
     * order and with duplicates kept. Unity reads them with GetPayList and removes them one at a
     * time with ClearPayList. The list is held only in memory and is lost when the activity
     * instance is recreated.
     */
    public ArrayList<Integer> payList;
    /**
     * One entry per recorded payment, formed as tradeId plus a separator plus payCode.
     * ClearTradeIdList matches entries by substring.
     */
    public ArrayList<String> tradeList;
    /**
     * Like tradeList but with the price appended after a second separator, so one payment adds one
     * entry to each of the three lists.
     */
    public ArrayList<String> tradeInfoList;


    /**
     * Runs before onCreate. It passes the not yet created activity to the delegate and prepares
     * the lists, so Unity calls that reach the list methods never see null lists.
     */
    public UnityGameActivity() {
        gameLifecycle = new ActivityLifecycleDelegate(this);
        payList = new ArrayList<>();
        tradeList = new ArrayList<>();
        tradeInfoList = new ArrayList<>();
    }

    /**
     * Builds the permission result message for Unity. For each permission it concatenates fixed
     * fragments around the permission name and its grant result and parses the text with new
     * JSONObject. It then adds the request code, the action chosen in onRequestPermissionsResult
     * and the array. Any exception, including a grantResults array shorter than permissions, is
     * caught and printed, and in that case nothing at all is sent to Unity.
     */
    private void requestPermissionsCallUnity(int requestCode, String[] permissions, int[] grantResults, int action) {
        try {
            JSONObject ret = new JSONObject();
            JSONArray permissionsArray = new JSONArray();
            for (int i = 0; i < permissions.length; i++) {
                // Pairs permissions[i] with grantResults[i] by index, so both arrays must be in
                // the order Android returned them.
                String p = HexDecryptUtils.decrypt(new byte[]{}, 118) + permissions[i] + Base64DecryptUtils.decrypt(new byte[]{}, 56) + grantResults[i] + Base64DecryptUtils.decrypt(new byte[]{}, 42);
                JSONObject jsonObject = new JSONObject(p);
                permissionsArray.put(jsonObject);
            }
            ret.put(Base64DecryptUtils.decrypt(new byte[]{}, 202), requestCode);
            ret.put(HexDecryptUtils.decrypt(new byte[]{}, 138), action);
            ret.put(HexDecryptUtils.decrypt(new byte[]{}, 19), permissionsArray);
            Logger2.debug(TAG, HexDecryptUtils.decrypt(new byte[]{}, 79) + ret.toString());
            // Sent only after the whole array has been built, so Unity gets all permissions of one
            // request in a single message.
            UnityPlayer.UnitySendMessage(Base64DecryptUtils.decrypt(new byte[]{}, 108), Base64DecryptUtils.decrypt(new byte[]{}, 32), ret.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //广告点击回调
    public void AdClickedCall(String ad_name) {
        // Passes the ad name through unchanged as the message payload; it is reached from adevent
        // for event type 0.
        UnityPlayer.UnitySendMessage(HexDecryptUtils.decrypt(new byte[]{}, 29), HexDecryptUtils.decrypt(new byte[]{}, 45), ad_name);
    }

    //广告结果回调,比如视频广告播放完成或错误
    public void AdResultCall(boolean isSuccess, GameAdEvent adData) {
        // Fills a format template with eight values in this fixed order: name, isSuccess, count,
        // url, category, path, content and enabled. The template must use its specifiers in that
        // order; if it asks for more than eight, String.format throws
        // MissingFormatArgumentException.
        String ad_json = String.format(HexDecryptUtils.decrypt(new byte[]{}, 120), adData.getName(), isSuccess, adData.getCount(), adData.getUrl(), adData.getCategory(), adData.getPath(), adData.getContent(), adData.getEnabled());
        UnityPlayer.UnitySendMessage(HexDecryptUtils.decrypt(new byte[]{}, 13), Base64DecryptUtils.decrypt(new byte[]{}, 187), ad_json);

        // Sends a second message carrying adData.toString(), so each ad result produces two Unity
        // messages, one with the formatted text and one with the object's own string form.
        UnityPlayer.UnitySendMessage(Base64DecryptUtils.decrypt(new byte[]{}, 95), Base64DecryptUtils.decrypt(new byte[]{}, 243), adData.toString());
    }

    /**
     * 返回cdkey使用开关
     */
    public boolean CDKeyIsSupport() {
        // Returns PayBridge's CDKey switch without caching, so each call reflects its current
        // value.
        return PayBridge.getInstance().CDKeyIsSupport();
    }

    // 清除付费列表
    public void ClearPayList(final int index) {
        // Finds the position of the first entry equal to index and removes by that position.
        // Passing the int straight to payList.remove would remove by position, not by value, which
        // is why the search comes first. Example: payList [3, 5, 3] with index 3 removes position
        // 0 and leaves [5, 3]; with index 7 nothing changes.
        int flag = -1;
        for (int i = 0; i < payList.size(); i++) {
            int value = payList.get(i);
            if (value == index) {
                flag = i;
                break;
            }
        }
        if (flag >= 0) {
            payList.remove(flag);
        }
    }

    // 清除掉单订单ID列表
    public void ClearTradeIdList(String key) {
        // Removes only the first entry that contains key as a substring, so a short key can match
        // a longer trade id: key "A1" matches an entry starting with "A12". An empty key matches
        // the first entry, and a null key throws NullPointerException from contains.
        int flag = -1;
        for (int i = 0; i < tradeList.size(); i++) {
            String value = tradeList.get(i);
            if (value.contains(key)) {
                flag = i;
                break;
            }
        }
        if (flag >= 0) {
            tradeList.remove(flag);
        }
    }

    // 清除掉单订单信息列表
    public void ClearTradeInfoList(String key) {
        // Same first-substring-match rule as ClearTradeIdList, applied to tradeInfoList; the two
        // lists are cleared separately, so Unity has to call both to drop one payment from each.
        int flag = -1;
        for (int i = 0; i < tradeInfoList.size(); i++) {
            String value = tradeInfoList.get(i);
            if (value.contains(key)) {
                flag = i;
                break;
            }
        }
        if (flag >= 0) {
            tradeInfoList.remove(flag);
        }
    }

    // 获取掉单的内购Id列表
    public String[] GetLostTradeIdList() {
        // Copies tradeList into a new array of the same size, logging each entry at error level on
        // the way; an empty list gives a zero-length array, not null.
        String resultArrs[] = new String[tradeList.size()];
        for (int i = 0; i < tradeList.size(); i++) {
            Log.e(TAG, HexDecryptUtils.decrypt(new byte[]{}, 103) + tradeList.get(i));
            resultArrs[i] = tradeList.get(i);
        }
        return resultArrs;
    }

    // 获取掉单订单信息
    public String[] GetLostTradeInfoList() {
        // Snapshot copy of tradeInfoList; later changes to the list do not affect an array already
        // returned.
        String resultArrs[] = new String[tradeInfoList.size()];
        for (int i = 0; i < tradeInfoList.size(); i++) {
            resultArrs[i] = tradeInfoList.get(i);
        }
        return resultArrs;
    }

    /**
     * 获取付费信息
     */
    public int[] GetPayList() {
        // Unboxes each Integer into a new int array in list order; an empty list yields a
        // zero-length array.
        int resultArrs[] = new int[payList.size()];
        for (int i = 0; i < payList.size(); i++) {
            resultArrs[i] = payList.get(i);
        }
        return resultArrs;
    }

    //打开h5游戏
    public void OpenWebGLGame(String webUrl) {
        // Hands the URL to PayBridge unchanged.
        PayBridge.getInstance().OpenWebGLGame(webUrl);
    }

    //计费回调
    public void PayResultCallUnity(String resultType, int payCode, String price, String tradeId) {
        // Converts one payment result into a Unity message. result starts as a default string and
        // is replaced by whichever of three resultType values matches; only the first of them also
        // records the payment in payList, tradeList and tradeInfoList. resultType must not be
        // null, since equals is called on it. Example: payCode 4, price "6.00", tradeId "T9" on
        // the first branch stores "T9" plus separator plus "4" in tradeList and sends "4" plus
        // separator plus "6.00", then a separator and "T9".
        String result = HexDecryptUtils.decrypt(new byte[]{}, 37);
        if (resultType.equals(HexDecryptUtils.decrypt(new byte[]{}, 53))) {
            payList.add(payCode);
            tradeList.add(tradeId + Base64DecryptUtils.decrypt(new byte[]{}, 214) + payCode);
            tradeInfoList.add(tradeId + HexDecryptUtils.decrypt(new byte[]{}, 211) + payCode + Base64DecryptUtils.decrypt(new byte[]{}, 170) + price);
            Log.e(TAG, HexDecryptUtils.decrypt(new byte[]{}, 155) + tradeId + HexDecryptUtils.decrypt(new byte[]{}, 169) + payCode + Base64DecryptUtils.decrypt(new byte[]{}, 112) + price);
            result = payCode + Base64DecryptUtils.decrypt(new byte[]{}, 127) + price;
        } else if (resultType.equals(HexDecryptUtils.decrypt(new byte[]{}, 158))) {
            result = payCode + Base64DecryptUtils.decrypt(new byte[]{}, 205) + price;
        } else if (resultType.equals(Base64DecryptUtils.decrypt(new byte[]{}, 50))) {
            result = payCode + HexDecryptUtils.decrypt(new byte[]{}, 113) + price;
        }
        // Appended after every branch, including the unmatched one, so the trade id is always the
        // last field Unity receives.
        String comma = HexDecryptUtils.decrypt(new byte[]{}, 101);
        result = result + comma + tradeId;
        Log.e(TAG, HexDecryptUtils.decrypt(new byte[]{}, 100) + result);
        UnityPlayer.UnitySendMessage(Base64DecryptUtils.decrypt(new byte[]{}, 205), Base64DecryptUtils.decrypt(new byte[]{}, 11), result);
    }

    //领取奖励
    public void TJBonus(double coins, int bonus) {
        // Numeric bonus overload; the string-keyed overload further down calls a different
        // PayBridge bonus method.
        PayBridge.getInstance().bonus(coins, bonus);
    }

    //购买道具
    public void TJBuy(String item, int itemnumber, double priceInVirtualCurrency) {
        // Arguments pass through in the same order: item, count and unit price in virtual
        // currency.
        PayBridge.getInstance().buy(item, itemnumber, priceInVirtualCurrency);
    }

    //设置充值结果
    public void TJChargeResult(String orderid) {
        PayBridge.getInstance().TJChargeResult(orderid);
    }

    //自定义事件
    public void TJCustomEvent(String eventId) {
        PayBridge.getInstance().TJCustomEvent(eventId);
    }

    //自定义事件
    public void TJEventValue(String eventId, HashMap<String, String> map, int value) {
        PayBridge.getInstance().TJEventValue(eventId, map, value);
    }

    //物品兑换货币
    public void TJPay(double coins, double priceInVirtualCurrency, int num) {
        PayBridge.getInstance().TJPay(coins, priceInVirtualCurrency, num);
    }

    //物品兑换货币以及购买道具
    public void TJPayAndBuy(double coins, String item, int itemNum, double unitPrice, int payType) {
        PayBridge.getInstance().TJPayAndBuy(coins, item, itemNum, unitPrice, payType);
    }

    //充值
    public void TJPayCharge(String currencyType, int currencyAmount, int isSuccess) {
        // Inserts PayBridge's current default pay type between currency type and amount, so Unity
        // does not supply the pay type itself.
        PayBridge.getInstance().reportPayResult(currencyType, PayBridge.getInstance().getDefaultPayType(), currencyAmount, isSuccess);
    }

    //玩家登录接口
    public void TJProfileSignIn(String account, String source) {
        // Arguments forwarded in order: account first, then source.
        PayBridge.getInstance().profileSignIn(account, source);
    }

    //退出登录接口
    public void TJProfileSignOff() {
        PayBridge.getInstance().profileSignOff();
    }

    //玩家游戏币消耗接口
    public void TJUse(String item, int itemNumber, double priceInVirtualCurrency) {
        // Mirrors TJBuy's parameter order: item, count, then price in virtual currency.
        PayBridge.getInstance().use(item, itemNumber, priceInVirtualCurrency);
    }


    //账号的等级信息
    public void accountLevelUnity(String level) {
        // level is already a String, so the empty-string concatenation only turns a null level
        // into the text "null" instead of passing null to UnitySendMessage.
        Logger2.info(TAG, Base64DecryptUtils.decrypt(new byte[]{}, 252) + level);
        UnityPlayer.UnitySendMessage(Base64DecryptUtils.decrypt(new byte[]{}, 116), Base64DecryptUtils.decrypt(new byte[]{}, 188), "" + level);
    }

    /**
     * Receives GameAdEvent posts on the main thread. Event type 0 reports a click. Type 3 reports
     * a result, except for one ad type that is skipped, and a result code of 0 counts as success
     * while any other code counts as failure. Other event types are only logged. For type 3 a null
     * ad type throws NullPointerException from equals.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void adevent(final GameAdEvent adData) {
        if (adData != null) {
            final String ad_name = adData.getName();
            final String ad_type = adData.getAdType();
            int count = adData.getResult();
            Logger2.debug(Base64DecryptUtils.decrypt(new byte[]{}, 161), Base64DecryptUtils.decrypt(new byte[]{}, 75) + adData.getEventType() + Base64DecryptUtils.decrypt(new byte[]{}, 121) + ad_name);
            if (adData.getEventType() == 0) {
                AdClickedCall(ad_name);
            } else if (adData.getEventType() == 3) {
                if (!ad_type.equals(Base64DecryptUtils.decrypt(new byte[]{}, 215))) {
                    Logger2.debug(HexDecryptUtils.decrypt(new byte[]{}, 27), Base64DecryptUtils.decrypt(new byte[]{}, 201) + count);
                    // Example: getResult() returning 0 sends AdResultCall(true, ...); returning 2
                    // or -1 sends AdResultCall(false, ...).
                    if (count == 0) {
                        AdResultCall(true, adData);
                    } else {
                        AdResultCall(false, adData);
                    }
                }
            }
        }
    }

    /*
     * 退出应用，注意用户数据保存
     * */
    public void applicationExit() {
        // Hands the PayBridge call to AdLogger.post as a Runnable instead of calling it inline;
        // the other posted wrappers below follow the same pattern, which needs every captured
        // argument to be final.
        AdLogger.post(new Runnable() {
            @Override
            public void run() {
                PayBridge.getInstance().applicationExit();
            }
        });
    }

    //认证结果回调
    public void authCertifyCallUnity(String deal_data) {
        // Reports the certification result to Unity. code defaults to 1 and certify to 0. When
        // deal_data holds a code field equal to 0 and a user info field, that field is decoded
        // with AuthDecoder, parsed again, and its certify value read. Whatever has been read so
        // far is sent as code, deal_data and certify joined by separators. A null or empty
        // deal_data takes the else branch and sends a message with no code field.
        Logger2.info(TAG, deal_data);
        if (!TextUtils.isEmpty((deal_data))) {
            int code = 1;
            int certify = 0; //0未认证，1已认证
            boolean parseFailed = false;
            // Two nested try blocks: the inner one turns a JSONException into parseFailed, and the
            // outer one reports any RuntimeException or Error to Unity and then rethrows it, so
            // Unity is told either way.
            try {
                try {
                    JSONObject result = new JSONObject(deal_data);
                    if (result.has(Base64DecryptUtils.decrypt(new byte[]{}, 41))) {
                        // Example: a code field of 2 leaves certify at 0, and Unity receives "2"
                        // plus separator plus deal_data plus separator plus "0".
                        code = result.getInt(HexDecryptUtils.decrypt(new byte[]{}, 60));
                        if (code == 0) {
                            if (result.has(Base64DecryptUtils.decrypt(new byte[]{}, 55))) {
                                String userInfoStr = result.getString(HexDecryptUtils.decrypt(new byte[]{}, 219));
                                // The decoded text must itself be a JSON object; if it is not, the
                                // next line throws JSONException and the parseFailed path runs.
                                String userInfoStrAes = AuthDecoder.decodeAuthData(userInfoStr);
                                JSONObject UserInfo = new JSONObject(userInfoStrAes);
                                if (UserInfo.has(HexDecryptUtils.decrypt(new byte[]{}, 187))) {
                                    certify = UserInfo.getInt(HexDecryptUtils.decrypt(new byte[]{}, 191));
                                }
                            }
                        }
                    }
                } catch (JSONException e) {
                    // code keeps whatever value was read before the failure. If the code field
                    // parsed as 0 but the decoded user info did not, the message carries 0 and a
                    // certify of "0".
                    parseFailed = true;
                    Logger2.info(TAG, HexDecryptUtils.decrypt(new byte[]{}, 147));
                }
            } catch (RuntimeException | Error e) {
                // 其他异常时仍通知Unity，再抛出
                UnityPlayer.UnitySendMessage(Base64DecryptUtils.decrypt(new byte[]{}, 254), Base64DecryptUtils.decrypt(new byte[]{}, 33), code + Base64DecryptUtils.decrypt(new byte[]{}, 50) + deal_data + Base64DecryptUtils.decrypt(new byte[]{}, 209) + "0");
                throw e;
            }
            // Checked after the outer try, so this send happens outside the rethrow handler, and
            // the success message below is skipped.
            if (parseFailed) {
                UnityPlayer.UnitySendMessage(HexDecryptUtils.decrypt(new byte[]{}, 13), HexDecryptUtils.decrypt(new byte[]{}, 147), code + Base64DecryptUtils.decrypt(new byte[]{}, 27) + deal_data + Base64DecryptUtils.decrypt(new byte[]{}, 87) + "0");
                return;
            }
            UnityPlayer.UnitySendMessage(HexDecryptUtils.decrypt(new byte[]{}, 11), HexDecryptUtils.decrypt(new byte[]{}, 147), code + HexDecryptUtils.decrypt(new byte[]{}, 129) + deal_data + HexDecryptUtils.decrypt(new byte[]{}, 85) + certify);
        } else {
            // Sent when deal_data is null or empty; the payload wraps deal_data in two fixed
            // fragments and carries no code or certify field.
            UnityPlayer.UnitySendMessage(HexDecryptUtils.decrypt(new byte[]{}, 139), Base64DecryptUtils.decrypt(new byte[]{}, 54), HexDecryptUtils.decrypt(new byte[]{}, 103) + deal_data + HexDecryptUtils.decrypt(new byte[]{}, 50));
        }
    }

    /*
     * 返回实名认证的状态
     * */
    public int authState() {
        // Returns PayBridge's int state directly; its meaning is defined there.
        return PayBridge.getInstance().authState();
    }

    /***
     /* 请求换现信息
     /* @param coinSum 领取数额
     /* @param appName  渠道的产品名字
     /* @param appPkg	渠道的产品包名
     /* @param cashRate 人民币/金币汇率
     /* @param cashType  用于区分是第几种领取汇率
     */
    public void cashMoney(int coinSum, String appName, String appPkg, float cashRate, int cashType) {
        // Arguments pass straight through; the doc block above describes each of them.
        PayBridge.getInstance().cashMoney(coinSum, appName, appPkg, cashRate, cashType);
    }

    /***
     /*实名认证
     /* @param userName      用户名
     /* @param userIdCard    用户身份证
     */
    public void certification(final String userName, final String userIdCard) {
        // Name and id card are passed as they are; the outcome reaches Unity later through
        // authCertifyCallUnity via event code 24.
        PayBridge.getInstance().certification(userName, userIdCard);
    }


    public void checkOrderId(String orderId) {
        // Forwards the order id unchanged; any result is reported by PayBridge, not returned here.
        PayBridge.getInstance().checkOrderId(orderId);
    }

    //关闭账号
    public void closeAccount() {
        // Deferred through AdLogger.post like the other account and UI actions, so the method
        // returns before PayBridge closes the account.
        AdLogger.post(new Runnable() {
            @Override
            public void run() {
                PayBridge.getInstance().closeAccount();
            }
        });
    }

    /**
     * 关闭广告
     *
     * @param ad_name
     */
    public void closeAd(final String ad_name) {
        // ad_name is final so the anonymous Runnable can capture it for the deferred call.
        AdLogger.post(new Runnable() {
            @Override
            public void run() {
                PayBridge.getInstance().closeAd(ad_name);
            }
        });
    }

    //关闭自动弹窗
    public void closeAutoPos(String type) {
        // Unlike closeAd this call is not posted, so PayBridge runs on the caller's thread.
        PayBridge.getInstance().closeAutoPos(type);
    }

    //关闭飞行字样广告
    public void closeMSGAD(String ad_name) {
        PayBridge.getInstance().closeMSGAD(ad_name);
    }

    /**
     * 消耗指定订单的消耗品item
     */
    public String consumePayOrder(String orderId) {
        // Returns PayBridge's string for the consumed order as it is.
        return PayBridge.getInstance().consumePayOrder(orderId);
    }


    //冷启动广告播放状态
    public void coolSplashCallUnity(String ad_pkname, String codename) {
        // Logs, then sends the ad package name and code name joined by one separator in a single
        // message.
        Logger2.info(TAG, Base64DecryptUtils.decrypt(new byte[]{}, 3) + ad_pkname + HexDecryptUtils.decrypt(new byte[]{}, 214) + codename);
        UnityPlayer.UnitySendMessage(Base64DecryptUtils.decrypt(new byte[]{}, 13), HexDecryptUtils.decrypt(new byte[]{}, 40), ad_pkname + Base64DecryptUtils.decrypt(new byte[]{}, 230) + codename);
    }


    /*
     *
     * @param appId 商店ID
     * */
    public void downloadApp(String appId) {
        // Forwards the store id to PayBridge.
        PayBridge.getInstance().downloadApp(appId);
    }

    /**
     * 处理EventBus发来的SDK回调消息，转发给Unity
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void event(final TaggedArgs taggedArgs) {
        if (taggedArgs != null) {
            final Object[] args = taggedArgs.getArgs();
            final int tag = taggedArgs.getCode();
            switch (tag) {
                case 0: {
                    // Code 0 is posted by login() with a single Boolean, so only args[0] is read.
                    boolean result = (boolean) args[0];
                    loginResultCallUnity(result);
                    break;
                }
                case 1:
                // Codes 1 and 2 share one handler because getUserInfo and loginAndGetUserInfo both
                // post a Boolean and a String.
                case 2: {
                    boolean result = (boolean) args[0];
                    String msg = (String) args[1];
                    getUserInfoResultCallUnity(result, msg);
                    break;
                }
                case 3: {
                    boolean result = (boolean) args[0];
                    requestPushInfoCallUnity(result);
                    break;
                }
                case 4: {
                    String deal_data = (String) args[0];
                    // The cast to int unboxes an Integer; a null in this slot throws
                    // NullPointerException.
                    int state = (int) args[1];
                    requestGameParamCallUnity(deal_data, state);
                    break;
                }
                case 5: {
                    int coin_sum = (int) args[0];
                    int cash_rmb = (int) args[1];
                    String deal_data = (String) args[2];
                    requestCashInfoCallUnity(coin_sum, cash_rmb, deal_data);
                    break;
                }
                case 6: {
                    String deal_data = (String) args[0];
                    String data = (String) args[1];
                    requestIntegralDataCallUnity(deal_data, data);
                    break;
                }
                case 7: {
                    int state = (int) args[0];
                    String deal_data = (String) args[1];
                    String data = (String) args[2];
                    requestNetCashInfoCallUnity(state, deal_data, data);
                    break;
                }
                case 8: {
                    int state = (int) args[0];
                    String deal_data = (String) args[1];
                    String data = (String) args[2];
                    requestInviteInfoCallUnity(state, deal_data, data);
                    break;
                }
                case 9: {
                    requestGetSceneNameCallUnity();
                    break;
                }
                // The only route in this class into PayResultCallUnity, and so into the three
                // payment lists.
                case 11: {
                    String result = (String) args[0];
                    int payCode = (int) args[1];
                    String price = (String) args[2];
                    String orderid = (String) args[3];
                    PayResultCallUnity(result, payCode, price, orderid);
                    break;
                }
                case 12: {
                    int state = (int) args[0];
                    String deal_data = (String) args[1];
                    String data = (String) args[2];
                    requestHbGroupInfoCallUnity(state, deal_data, data);
                    break;
                }
                case 13: {
                    String deal_data = (String) args[0];
                    String data = (String) args[1];
                    requestQuestionCallUnity(deal_data, data);
                    break;
                }
                case 14: {
                    // The three strings are passed in the order they arrive; requestCDKeyCallUnity
                    // joins its parameters in that same order.
                    String state = (String) args[0];
                    String deal_data = (String) args[1];
                    String content = (String) (String) args[2];
                    requestCDKeyCallUnity(state, deal_data, content);
                    break;
                }
                case 15: {
                    int state = (int) args[0];
                    String deal_data = (String) args[1];
                    String data = (String) args[2];
                    requestPvpInfoCallUnity(state, deal_data, data);
                    break;
                }
                case 16: {
                    String deal_data = (String) args[0];
                    String data = (String) args[1];
                    requestSurveyCallUnity(deal_data, data);
                    break;
                }
                case 17: {
                    String deal_data = (String) args[0];
                    requestApkUpdateCallUnity(deal_data);
                    break;
                }
                // Code 18 carries no arguments; args is not read.
                case 18:
                    requestGetNodeInfoCallUnity();
                    break;
                case 20: {
                    boolean result = (boolean) args[0];
                    String data = (String) args[1];
                    onAdStart(result, data);
                    break;
                }
                case 21: {
                    String msgdata = (String) args[0];
                    msgAdResultCall(msgdata);
                    break;
                }
                case 22: {
                    String customerIsOnline = (String) args[0];
                    String customerCode = (String) args[1];
                    openWxCustomerResultCallUnity(customerIsOnline, customerCode);
                    break;
                }
                case 23: {
                    String enterSpt = (String) args[0];
                    // isEnterGame fills the second parameter of reportUserDataCallUnity, which
                    // uses it as the 0 or non-0 selector for the status text.
                    int isEnterGame = (int) args[1];
                    String secondLevel = (String) args[2];
                    reportUserDataCallUnity(enterSpt, isEnterGame, secondLevel);
                    break;
                }
                case 24: {
                    String mInfo = (String) args[0];
                    authCertifyCallUnity(mInfo);
                    break;
                }
                case 25: {
                    String ad_pkname = (String) args[0];
                    String codename = (String) args[1];
                    coolSplashCallUnity(ad_pkname, codename);
                    break;
                }
                case 26: {
                    String isDayALi = (String) args[0];
                    String isDayWx = (String) args[1];
                    unshippedCallUnity(isDayALi, isDayWx);
                    break;
                }
                case 27: {
                    boolean finish = (boolean) args[0];
                    questionnaireUnity(finish);
                    break;
                }
                case 28: {
                    String accountLevelInfo = (String) args[0];
                    accountLevelUnity(accountLevelInfo);
                    break;
                }
                // Unknown codes, including 10 and 19, are ignored without any log.
                default:
                    break;
            }
        }
    }

    /**
     * 曝光广告
     *
     * @param scene  场景
     * @param source 广告池名
     */
    public void exposure(String scene, String source) {
        // Scene and ad pool name are forwarded in that order.
        PayBridge.getInstance().exposure(scene, source);
    }


    //关卡失败
    public void failLevel(final String levelName, final String begin) {
        // Posted through AdLogger.post like finishLevel and startLevel, so level events are queued
        // instead of run on the calling thread.
        AdLogger.post(new Runnable() {
            @Override
            public void run() {
                PayBridge.getInstance().failLevel(levelName, begin);
            }
        });
    }

    //完成等级
    public void finishLevel(final String levelName, final String begin) {
        AdLogger.post(new Runnable() {
            @Override
            public void run() {
                PayBridge.getInstance().finishLevel(levelName, begin);
            }
        });
    }

    //监听假期广告状态
    public void gameHolidays() {
        // Forwards directly; results, if any, come back through other paths.
        PayBridge.getInstance().gameHolidays();
    }


    /**
     * @param deviceNumber 用户设备序列号
     * @param pageId       推送页面id
     * @param uuid         用户id
     */
    public void gameSystemBind(String deviceNumber, String pageId, String uuid, String userToken, String appid, int registerPosition) {
        // All six values are forwarded in declared order.
        PayBridge.getInstance().gameSystemBind(deviceNumber, pageId, uuid, userToken, appid, registerPosition);
    }

    /**
     * 游戏系统登录
     */
    public void gameSystemLogin(String phoneNumber, String pageId, String userToken, String appid, int registerPosition, int userRegisterStartTime,
                                int userLoginTime, int userMonthlyCard, HashMap<String, String> params, String gameType, String cloudModuleId, String cloudMonitoringGameId) {
        // Request code 1001 selects the login flavour of PayBridge.gameSystemLogin;
        // gameSystemQuery uses the same call with 1002.
        PayBridge.getInstance().gameSystemLogin(1001, phoneNumber, pageId, userToken, appid,
                registerPosition, userRegisterStartTime, userLoginTime, userMonthlyCard, params, gameType, cloudModuleId, cloudMonitoringGameId);
    }


    /**
     * 游戏系统查询
     */
    public void gameSystemQuery(String phoneNumber, String pageId, String userToken, String appid, int registerPosition, int userRegisterStartTime,
                                int userLoginTime, int userMonthlyCard, HashMap<String, String> params, String gameType, String cloudModuleId, String cloudMonitoringGameId) {
        // Same arguments as gameSystemLogin; only the leading request code 1002 differs.
        PayBridge.getInstance().gameSystemLogin(1002, phoneNumber, pageId, userToken, appid,
                registerPosition, userRegisterStartTime, userLoginTime, userMonthlyCard, params, gameType, cloudModuleId, cloudMonitoringGameId);
    }

    /**
     * 注册用户
     *
     * @param email                   用户email
     * @param userName                用户名
     * @param pageId                  推送页面id
     */
    public void gameSystemRegister(String email, String userName, String pageId,
                                   int registerPosition, int userRegisterStartTime,
                                   int userLoginTime, int userMonthlyCard, HashMap<String, String> params, String gameType, String cloudModuleId, String cloudMonitoringGameId) {
        // Reuses the login request code 1001 with an empty string first and email, userName and
        // pageId in the next three positions, and passes no appid.
        PayBridge.getInstance().gameSystemLogin(1001, "", email, userName, pageId,
                registerPosition, userRegisterStartTime, userLoginTime, userMonthlyCard, params, gameType, cloudModuleId, cloudMonitoringGameId);
    }

    /**
     * 游戏系统数据上报
     */
    public void gameSystemReport(String eventName, int level, int score, int duration, HashMap<String, String> params, String gameType, String userToken) {
        // Fixed event code 2001 marks this as a report, not a login or query.
        PayBridge.getInstance().gameSystemReport(2001, eventName, level, score, duration, params, gameType, userToken);
    }

    //获取账号等级
    public void getAccountLevel() {
        PayBridge.getInstance().getAccountLevel();
    }

    /**
     * 获取广告位参数
     */
    public String getAdPositionParam(String posType, String ad_name) {
        // Returns PayBridge's parameter string for the given position type and ad name.
        return PayBridge.getInstance().getAdPositionParam(posType, ad_name);
    }

    /**
     * 获取AndroidId
     */
    public String getAndroidId() {
        // Each getter in this run returns the PayBridge value directly and keeps no copy in the
        // activity.
        return PayBridge.getInstance().getAndroidId();
    }

    /**
     * 获取appKey
     */
    public String getAppKey() {
        return PayBridge.getInstance().getAppKey();
    }

    /*
     * 获取app名称
     * */
    public String getAppName() {
        return PayBridge.getInstance().getAppName();
    }

    /**
     * 获取游戏的appid
     */
    public String getAppid() {
        return PayBridge.getInstance().getAppid();
    }

    //获取assets文件下的数据
    public String getAssetsFileData(String filename) {
        return PayBridge.getInstance().getAssetsFileData(filename);
    }

    /**
     * 返回审核开关
     */
    public boolean getAuditSwitch() {
        return PayBridge.getInstance().getAuditSwitch();
    }

    /**
     * Returns PayBridge's current node info string.
     */
    public String getAutoNodeInfo() {
        return PayBridge.getInstance().getAutoNodeInfo();
    }

    public int getBannerHeight(String adFullPosCode) {
        // Passes the full position code and returns PayBridge's height value untouched.
        return PayBridge.getInstance().getBannerHeight(adFullPosCode);
    }

    /**
     * 获取黑名单配置信息
     */
    public void getBlackConfig(String languageCode) {
        // Result arrives asynchronously through PayBridge, not as a return value.
        PayBridge.getInstance().getBlackConfig(languageCode);
    }

    public int getButtonType(int actId) {
        return PayBridge.getInstance().getButtonType(actId);
    }

    //获取购买渠道
    public String getBuyChannel() {
        return PayBridge.getInstance().getBuyChannel();
    }

    /**
     * 获取买量用户id
     */
    public String getBuyUserId() {
        return PayBridge.getInstance().getBuyUserId ();
    }

    /**
     * 获取提现配置
     */
    public void getCashConfig() {
        // Fire-and-forget request; nothing is returned here.
        PayBridge.getInstance().getCashConfig();
    }

    public String getChannel() {
        return PayBridge.getInstance().getChannel();
    }

    public int getChargeStatus() {
        return PayBridge.getInstance().getChargeStatus();
    }

    /**
     * 拉取聊天消息
     */
    public void getChatList() {
        PayBridge.getInstance().getChatList();
    }

    /**
     * 获取城市
     */
    public String getCity() {
        return PayBridge.getInstance().getCity();
    }

    //获取SDK设置的配置
    public String getConfigValue(String key) {
        // Key lookup is done entirely by PayBridge.
        return PayBridge.getInstance().getConfigValue(key);
    }


    /**
     * The key is final but not captured by any inner class here; it is passed straight through.
     */
    public String getConfigVigameValue(final String key) {
        return PayBridge.getInstance().getConfigVigameValue(key);
    }

    public boolean getConsumeOrderSwitch() {
        return PayBridge.getInstance().getConsumeOrderSwitch();
    }

    public int getCurBatteryLev() {
        return PayBridge.getInstance().getCurBatteryLev();
    }

    public String getCustomSwitch(String key) {
        return PayBridge.getInstance().getCustomSwitch(key);
    }

    /**
     * 获取默认支付信息
     */
    public String getDefaultFeeInfo() {
        return PayBridge.getInstance().getDefaultFeeInfo();
    }

    /**
     * Returns the fee item string for the given type.
     */
    public String getDefaultFeeItem(int type) {
        return PayBridge.getInstance().getDefaultFeeItem(type);
    }

    public int getDefaultPayType() {
        return PayBridge.getInstance().getDefaultPayType();
    }

    //获取dhm信息
    public void getDhmInfo(String eventname) {
        // Event name forwarded unchanged.
        PayBridge.getInstance().getDhmInfo(eventname);
    }

    public String getDnid() {
        return PayBridge.getInstance().getDnid();
    }

    /**
     * Returns PayBridge's long timer value.
     */
    public long getElapsedRealtime() {
        return PayBridge.getInstance().getElapsedRealtime();
    }

    public String getFeeInfoByType(int type) {
        return PayBridge.getInstance().getFeeInfoByType(type);
    }

    /**
     * Looks up a fee item by type and id in PayBridge.
     */
    public String getFeeItemByTypeAndId(int type, int id) {
        return PayBridge.getInstance().getFeeItemByTypeAndId(type, id);
    }

    /**
     * 请求游戏公告
     */
    public void getGameNoticeConfig() {
        PayBridge.getInstance().getGameNoticeConfig();
    }

    /**
     * i passes straight through to PayBridge.
     */
    public int getGiftCtrlFlagUse(int i) {
        return PayBridge.getInstance().getGiftCtrlFlagUse(i);
    }

    /**
     * 获取红包群消息
     */
    public void getHbGroupMsg(int type, String id) {
        PayBridge.getInstance().getHbGroupMsg(type, id);
    }

    public int getHideAdFlag() {
        return PayBridge.getInstance().getHideAdFlag();
    }

    /**
     * defalutResult is handed to PayBridge with the url key.
     */
    public String getHostUrl(String urlmsg, String defalutResult) {
        return PayBridge.getInstance().getHostUrl(urlmsg, defalutResult);
    }

    /**
     * 获取IMEI唯一标识
     */
    public String getImei() {
        return PayBridge.getInstance().getImei();
    }

    public String getImsi() {
        return PayBridge.getInstance().getImsi();
    }

    /**
     * 请求积分
     */
    public void getIntegralData() {
        PayBridge.getInstance().getIntegralData();
    }

    /**
     * 贡献榜列表
     */
    public void getInviteDevoteList(int page, int size) {
        // Paging values page and size are forwarded as given.
        PayBridge.getInstance().getInviteDevoteList(page, size);
    }

    /**
     * 获取已领奖列表
     */
    public void getInviteDrawList(int page, int size) {
        PayBridge.getInstance().getInviteDrawList(page, size);
    }

    /**
     * 获取邀友信息
     */
    public void getInviteInfo() {
        PayBridge.getInstance().getInviteInfo();
    }

    //获取IP
    public String getIp() {
        return PayBridge.getInstance().getIp();
    }

    /**
     * Returns PayBridge's int flag.
     */
    public int getIsHarmonyOs() {
        return PayBridge.getInstance().getIsHarmonyOs();
    }

    /**
     * 获取Key按键状态
     */
    public boolean getKeyEnable() {
        // Same flag that onKeyDown and onKeyUp read through gameManager.
        return PayBridge.getInstance().getKeyEnable();
    }

    /**
     * 获取启动参数
     */
    public String getLaunchOption() {
        return PayBridge.getInstance().getLaunchOption();
    }

    /**
     * PayBridge is added as an observer of this Lifecycle in init(), so it follows the states the
     * delegate reports.
     */
    @Override
    @NonNull
    public Lifecycle getLifecycle() {
        return gameLifecycle.getLifecycle();
    }

    /**
     * 请求游戏登录公告
     */
    public void getLoginNoticeConfig() {
        PayBridge.getInstance().getLoginNoticeConfig();
    }

    /**
     * Plain and V3 variants of the order queries call matching PayBridge methods.
     */
    public void getLostOrderData() {
        PayBridge.getInstance().getLostOrderData();
    }

    public void getLostOrderDataV3() {
        PayBridge.getInstance().getLostOrderDataV3();
    }

    /**
     * 获取lsn
     */
    public String getLsn() {
        return PayBridge.getInstance().getLsn();
    }

    /**
     * 获取邮件配置
     */
    public void getMailConfig(String eventname) {
        PayBridge.getInstance().getMailConfig(eventname);
    }

    public int getMarketType() {
        return PayBridge.getInstance().getMarketType();
    }

    public int getMusicVolume() {
        return PayBridge.getInstance().getMusicVolume();
    }

    //获取本地缓存数据
    public String getNativeData(String key) {
        // Key passes through unchanged.
        return PayBridge.getInstance().getNativeData(key);
    }

    //获取网络状态
    public int getNetState() {
        return PayBridge.getInstance().getNetState();
    }

    /**
     * 获取oaid唯一标识
     */
    public String getOaid() {
        return PayBridge.getInstance().getOaid();
    }

    public String getOpenGLVersion() {
        return PayBridge.getInstance().getOpenGLVersion();
    }

    /**
     * Order id forwarded unchanged.
     */
    public void getOrderData(String orderid) {
        PayBridge.getInstance().getOrderData(orderid);
    }

    public void getOrderDataV3(String orderid) {
        PayBridge.getInstance().getOrderDataV3(orderid);
    }

    public String getPkgName() {
        return PayBridge.getInstance().getPkgName();
    }

    /**
     * 获取prjId
     */
    public String getPrjid() {
        return PayBridge.getInstance().getPrjid();
    }

    /**
     * Requests product data through PayBridge; the V3 variant below calls its V3 counterpart.
     */
    public void getProdouctData() {
        PayBridge.getInstance().getProdouctData();
    }

    public void getProdouctDataV3() {
        PayBridge.getInstance().getProdouctDataV3();
    }

    public int getQuestionResState() {
        return PayBridge.getInstance().getQuestionResState();
    }

    /**
     * 请求调查问卷等信息
     */
    public void getQuestionWinConfig() {
        PayBridge.getInstance().getQuestionWinConfig();
    }

    public String getRedPacketSwitch() {
        return PayBridge.getInstance().getRedPacketSwitch();
    }

    /**
     * Triggers PayBridge's report flow; any answer reaches Unity through the event path.
     */
    public void getReportUserData() {
        PayBridge.getInstance().getReportUserData();
    }

    /**
     * 获取signature唯一标识
     */
    public String getSignature() {
        return PayBridge.getInstance().getSignature();
    }

    public int getSurveyResState() {
        return PayBridge.getInstance().getSurveyResState();
    }

    /**
     * 获取调查问卷版本信息
     */
    public void getSurveyVerForNet() {
        PayBridge.getInstance().getSurveyVerForNet();
    }

    /**
     * 请求调查问卷等信息
     */
    public void getSurveyWinConfig() {
        PayBridge.getInstance().getSurveyWinConfig();
    }

    public String getTasksActvitys() {
        return PayBridge.getInstance().getTasksActvitys();
    }

    /**
     * 获取是否有未完成的微信或支付宝订单
     */
    public String getUnshippedOrderList() {
        // The synchronous version returns PayBridge's string; the InThread variant below returns
        // nothing and delivers its answer through PayBridge instead.
        return PayBridge.getInstance().getUnshippedOrderList();
    }

    public void getUnshippedOrderListInThread() {
        PayBridge.getInstance().getUnshippedOrderListInThread();
    }

    public String getUpdateInfo() {
        return PayBridge.getInstance().getUpdateInfo();
    }

    /**
     * 获取用户信息
     */
    public void getUserInfo(final int platform) {
        // The PayBridge callback posts TaggedArgs code 1 instead of calling Unity directly.
        // EventBus MAIN mode then delivers it on the main thread, whatever thread the callback ran
        // on.
        PayBridge.getInstance().getUserInfo(platform, new PayBridge.ResultCallback() {
            @Override
            public void onResult(boolean isOK, String result) {
                EventBus.getDefault().post(new TaggedArgs(1, isOK, result));
            }
        });
    }

    /*
     * 获取用户信息的回调结果
     * */
    public void getUserInfoResultCallUnity(boolean isOK, String sendString) {
        // Appends one of two fixed suffixes to the raw string depending on isOK and sends the
        // result unchanged otherwise; a null sendString becomes the text "null".
        String json;
        if (isOK) {
            json = sendString + HexDecryptUtils.decrypt(new byte[]{}, 227);
        } else {
            json = sendString + HexDecryptUtils.decrypt(new byte[]{}, 144);
        }
        Logger2.info(Base64DecryptUtils.decrypt(new byte[]{}, 88), HexDecryptUtils.decrypt(new byte[]{}, 157) + json);
        UnityPlayer.UnitySendMessage(HexDecryptUtils.decrypt(new byte[]{}, 52), Base64DecryptUtils.decrypt(new byte[]{}, 13), json);
    }


    //返回游戏用户数据
    public void getUserSysInfo(String eventName) {
        // Event name forwarded unchanged.
        PayBridge.getInstance().getUserSysInfo(eventName);
    }

    public String getUuid() {
        return PayBridge.getInstance().getUuid();
    }

    public void getVerForNet() {
        PayBridge.getInstance().getVerForNet();
    }

    public String getVerName() {
        return PayBridge.getInstance().getVerName();
    }

    public int getVideoLimitOpenNum() {
        return PayBridge.getInstance().getVideoLimitOpenNum();
    }

    /**
     * 获取微信授权
     */
    public void getWeChatInfo(int platform) {
        // Platform id passed through to PayBridge.
        PayBridge.getInstance().getWeChatInfo(platform);
    }

    public String getWifiSSID() {
        return PayBridge.getInstance().getWifiSSID();
    }

    /**
     * 获取小游戏配置
     */
    public String getXyxConfigString() {
        return PayBridge.getInstance().getXyxConfigString();
    }

    /**
     * 判断权限是否授权
     *
     * @param permission 权限名称
     */
    public boolean grantedPermission(String permission) {
        // Permission name is passed as given; the check itself is done by PayBridge.
        return PayBridge.getInstance().grantedPermission(permission);
    }


    public void hideUpdateWin() {
        PayBridge.getInstance().hideUpdateWin();
    }

    /**
     * 验证身份证是否合法
     */
    public boolean identityCardVerification(String identityCard) {
        // Returns PayBridge's verdict for the given id card string.
        return PayBridge.getInstance().identityCardVerification(identityCard);
    }

    /**
     * Order matters. DebugTool is attached first. gameManager is set and given this activity
     * through initContext before it is added as a lifecycle observer, so its lifecycle callbacks
     * start with the context already in place. onCreate calls this after super.onCreate and
     * EventBus registration.
     */
    public void init() {
        DebugTool.getInstance().attach(this);
        gameManager = PayBridge.getInstance();
        gameManager.initContext(this);
        getLifecycle().addObserver(gameManager);
    }

    //获取服务器配置
    public void initGameConfig(int time) {
        // Time value forwarded to PayBridge.
        PayBridge.getInstance().initGameConfig(time);
    }

    /**
     * 邀友广告上报
     */
    public void inviteADReport(int adType) {
        PayBridge.getInstance().inviteADReport(adType);
    }

    /**
     * 绑定用户微信
     */
    public void inviteBindWX(String code, String appId, String state, String devote) {
        // Code, app id, state and devote are forwarded in order.
        PayBridge.getInstance().inviteBindWX(code, appId, state, devote);
    }

    /**
     * 获取榜单数据
     */
    public void inviteGetRankInfo() {
        PayBridge.getInstance().inviteGetRankInfo();
    }

    /**
     * 请求邀友拉新登录
     */
    public void inviteLogin() {
        PayBridge.getInstance().inviteLogin();
    }

    /**
     * 邀友闯关结果上报
     */
    public void invitePassReport(int level) {
        PayBridge.getInstance().invitePassReport(level);
    }

    /**
     * 请求邀友拉新分享
     */
    public void inviteShare() {
        PayBridge.getInstance().inviteShare();
    }

    /**
     * 邀友拉新访问数据上报
     */
    public void inviteVisit() {
        PayBridge.getInstance().inviteVisit();
    }

    /**
     * Subject and rate forwarded unchanged.
     */
    public void inviteWithDraw(int subject, float linkRate) {
        PayBridge.getInstance().inviteWithDraw(subject, linkRate);
    }

    /**
     * Returns PayBridge's answer for the given ad name and minimum level.
     */
    public boolean isAdBeOpenInLevel(String adName, int minLevel) {
        return PayBridge.getInstance().isAdBeOpenInLevel(adName, minLevel);
    }

    /*
     * 返回广告是否准备就绪
     * */
    public boolean isAdReady(String adType) {
        return PayBridge.getInstance().isAdReady(adType);
    }

    //广告类型是否存在
    public boolean isAdTypeExist(final String type) {
        return PayBridge.getInstance().isAdTypeExist(type);
    }

    //内购点是否存在
    public boolean isBillingPointExist(final String point) {
        return PayBridge.getInstance().isBillingPointExist(point);
    }

    public boolean isExistModule(String name) {
        // Uses the gameManager field instead of getInstance(), so it depends on init() having run.
        return gameManager.isExistModule(name);
    }

    //返回是否显示更多游戏按钮
    public boolean isMoreGameBtn() {
        return PayBridge.getInstance().isMoreGameBtn();
    }

    public boolean isPayReady() {
        return PayBridge.getInstance().isPayReady();
    }

    public boolean isSupportExit() {
        return PayBridge.getInstance().isSupportExit();
    }

    public boolean isSupportSocialAgent(int type) {
        return PayBridge.getInstance().isSupportSocialAgent(type);
    }

    public void kafkaReport(final int logtype, final String msg) {
        // Log type and message forwarded unchanged.
        PayBridge.getInstance().kafkaReport(logtype, msg);
    }

    //通用登录
    public void login(int platform) {
        // The callback keeps only isOK; the result string is dropped before posting code 0.
        PayBridge.getInstance().login(platform, new PayBridge.ResultCallback() {
            @Override
            public void onResult(boolean isOK, String result) {
                EventBus.getDefault().post(new TaggedArgs(0, isOK));
            }
        });
    }

    /*
     * 先登录，再获取用户信息
     * */
    public void loginAndGetUserInfo(final int platform) {
        // Posts code 2 with both isOK and result, which event() handles the same way as code 1.
        PayBridge.getInstance().loginAndGetUserInfo(platform, new PayBridge.ResultCallback() {
            @Override
            public void onResult(boolean isOK, String result) {
                EventBus.getDefault().post(new TaggedArgs(2, isOK, result));
            }
        });
    }

    /*
     * 登录的回调结果
     * */
    public void loginResultCallUnity(boolean isOK) {
        // Picks one of two fixed strings by isOK and sends it; no other data from the login
        // reaches Unity here.
        String deal_data;
        if (isOK) {
            deal_data = HexDecryptUtils.decrypt(new byte[]{}, 255);
        } else {
            deal_data = HexDecryptUtils.decrypt(new byte[]{}, 21);
        }
        UnityPlayer.UnitySendMessage(Base64DecryptUtils.decrypt(new byte[]{}, 165), Base64DecryptUtils.decrypt(new byte[]{}, 127), deal_data);
    }

    /*
     * 跑马灯消息的点击回调
     * */
    public void msgAdResultCall(String deal_data) {
        // Reached through event code 21; the data is logged and forwarded unchanged.
        Log.e(Base64DecryptUtils.decrypt(new byte[]{}, 183), HexDecryptUtils.decrypt(new byte[]{}, 154) + deal_data);
        UnityPlayer.UnitySendMessage(HexDecryptUtils.decrypt(new byte[]{}, 242), Base64DecryptUtils.decrypt(new byte[]{}, 63), deal_data);
    }

    //获取原生配置字符串
    public String nativeGetConfigString() {
        // Returns PayBridge's config string.
        return PayBridge.getInstance().nativeGetConfigString();
    }

    /*
     * 申请金币奖励
     * */
    public void netCashAwardCoins(int coinSum) {
        // Coin sum forwarded unchanged.
        PayBridge.getInstance().netCashAwardCoins(coinSum);
    }

    /*
     * 绑定支付宝
     * */
    public void netCashBindAL(String alNum) {
        PayBridge.getInstance().netCashBindAL(alNum);
    }

    /*
     * 联网提现绑定微信
     * */
    public void netCashBindWX(String code, String appId, String state, String devote) {
        // Same four-value order as inviteBindWX.
        PayBridge.getInstance().netCashBindWX(code, appId, state, devote);
    }

    /*
     * 自定义提现
     * */
    public void netCashCustomWithDraw(String level, float devote) {
        // Level and devote forwarded in that order.
        PayBridge.getInstance().netCashCustomWithDraw(level, devote);
    }

    /*
     * 进入钱包
     * */
    public void netCashEnterWallet() {
        PayBridge.getInstance().netCashEnterWallet();
    }

    /*
     * 获取联网金币数据
     * */
    public void netCashGetCoins() {
        PayBridge.getInstance().netCashGetCoins();
    }

    /*
     * 新提现
     * */
    public void netCashGetNewWithDraw(String openId, String ticket, float coinCount) {
        // openId, ticket and coin count passed in declared order.
        PayBridge.getInstance().netCashGetNewWithDraw(openId, ticket, coinCount);
    }

    /*
     * 提取存钱罐中金币
     * */
    public void netCashGetPiggly() {
        PayBridge.getInstance().netCashGetPiggly();
    }

    /*
     * 获取存钱罐信息
     * */
    public void netCashGetPigglyInfo() {
        PayBridge.getInstance().netCashGetPigglyInfo();
    }

    /*
     * 获取提现记录
     * */
    public void netCashGetRecordRequire(String openId) {
        PayBridge.getInstance().netCashGetRecordRequire(openId);
    }

    /*
     * 获取提现要求
     * */
    public void netCashGetRequireWithDraw(String openId, String cashId, int coinCount) {
        // int overload; the float overload near the end of the class calls PayBridge with a float
        // coin count.
        PayBridge.getInstance().netCashGetRequireWithDraw(openId, cashId, coinCount);
    }

    /*
     * 获取用户信息
     * */
    public void netCashGetUserInfo(String openId, String levelTag) {
        PayBridge.getInstance().netCashGetUserInfo(openId, levelTag);
    }

    /*
     * 获取提现配置
     * */
    public void netCashGetWithDrawConfig() {
        PayBridge.getInstance().netCashGetWithDrawConfig();
    }


    /*
     * 根据提现ID去提现
     * */
    public void netCashLimitWithdraw(int GiftCount, float devote) {
        // Supplies a fixed level tag string; the three-argument overload takes the tag from the
        // caller instead.
        String sendString = HexDecryptUtils.decrypt(new byte[]{}, 14);
        PayBridge.getInstance().netCashLimitWithdraw(sendString, GiftCount, devote);
    }

    /*
     * 联网提现登录
     * */
    public void netCashLogin() {
        PayBridge.getInstance().netCashLogin();
    }

    /*
     * 快速提现
     * */
    public void netCashQuickAward(int type, String openId, int lev) {
        // Type, openId and level forwarded in declared order.
        PayBridge.getInstance().netCashQuickAward(type, openId, lev);
    }

    /*
     * 绑定微信，同时登录微信
     * */
    public void netCashWXLogin(String code, String appId, String state, String devote) {
        PayBridge.getInstance().netCashWXLogin(code, appId, state, devote);
    }

    /*
     * 提现申请
     * @param openId       用户openId
     * @param accountType  提现的账号类型
     * */
    public void netCashWithDrawCoins(String openId, int accountType, float coinCount) {
        // The account type chooses the withdrawal target inside PayBridge.
        PayBridge.getInstance().netCashWithDrawCoins(openId, accountType, coinCount);
    }

    /*
     * 提现ID去提现
     * */
    public void netCashWithdraw(int GiftCount, float devote) {
        // Like netCashLimitWithdraw, fills the leading tag argument with a fixed string before
        // forwarding.
        String sendString = Base64DecryptUtils.decrypt(new byte[]{}, 45);
        PayBridge.getInstance().netCashWithdraw(sendString, GiftCount, devote);
    }

    //发送通知
    public void notifyNotification(final int id, final String title, final long startTime, final int type, final HashMap<String, String> extra) {
        // All five values are captured as finals for the posted Runnable, including the extra map,
        // which is not copied.
        AdLogger.post(new Runnable() {
            @Override
            public void run() {
                PayBridge.getInstance().notifyNotification(id, title, startTime, type, extra);
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // super runs first so Unity's own handling happens before the delegate sees the result.
        super.onActivityResult(requestCode, resultCode, data);
        gameLifecycle.onActivityResult(this, requestCode, resultCode, data);
    }

    /*
     * 广告的开始回调
     * */
    public void onAdStart(boolean result, String placeId) {
        // Boolean.toString gives "true" or "false", so the payload is that word, a separator, then
        // placeId.
        String deal_data = Boolean.toString(result) + Base64DecryptUtils.decrypt(new byte[]{}, 50) + placeId;
        Log.e(Base64DecryptUtils.decrypt(new byte[]{}, 150), Base64DecryptUtils.decrypt(new byte[]{}, 127) + deal_data);
        UnityPlayer.UnitySendMessage(Base64DecryptUtils.decrypt(new byte[]{}, 228), HexDecryptUtils.decrypt(new byte[]{}, 147), deal_data);
    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed is not called, so the back key does not finish the activity; the
        // press is handed to gameLifecycle.onRestart instead.
        gameLifecycle.onRestart();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Orientation is set before super.onCreate creates the Unity view; any exception from
        // StartSettings is swallowed and the default orientation stays.
        try {
            setRequestedOrientation(StartSettings.getInstance().getOrientation());
        } catch (Exception e) {
        }
        // Resetting here means a recreated activity starts the tap counter in test() fresh.
        clickStartTime = 0;
        clickCount = 0;
        // super must run before registration and init so the Unity player exists. EventBus is
        // registered before init(), so events posted on the main thread while PayBridge
        // initialises are already delivered to the @Subscribe methods.
        super.onCreate(savedInstanceState);
        // 注册EventBus
        EventBus.getDefault().register(this);
        this.init();
        gameLifecycle.onCreate(savedInstanceState, this);
        try {
            // Start settings are applied after init() because hideUpdateWin and setForceUpdate go
            // through PayBridge; any exception here is ignored and onCreate continues.
            if (StartSettings.getInstance().shouldHideUpdate()) {
                UnityGameActivity.this.hideUpdateWin();
            }
            boolean finish = StartSettings.getInstance().isForceUpdate();
            // setForceUpdate is called only when the flag is true, so a false flag leaves
            // PayBridge's previous value unchanged.
            if (finish) {
                PayBridge.getInstance().setForceUpdate(finish);
            }
        } catch (Exception e) {
        }
        //注册退出回调
        PayBridge.getInstance().setExitCallBack(new PayBridge.ExitCallBack() {
            @Override
            public void onExit() {
                Logger2.debug(UnityGameActivity.this.TAG, Base64DecryptUtils.decrypt(new byte[]{}, 203));
                mUnityPlayer.destroy();
            }
        });
    }

    @Override
    public void onDestroy() {
        // Unregistering after super stops further EventBus delivery to this instance; the payment
        // lists are discarded with it.
        super.onDestroy();
        //注销EventBus
        EventBus.getDefault().unregister(this);
        gameLifecycle.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // While keys are disabled the event is reported as not handled and never reaches the Unity
        // player.
        if (!gameManager.getKeyEnable()) return false;
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        // Same gate as onKeyDown, so a key's down and up events are both blocked or both passed
        // on.
        if (!gameManager.getKeyEnable()) return false;
        return super.onKeyUp(keyCode, event);
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        gameLifecycle.onNewIntent(this, intent);
    }

    public void onPageEnd(final String pagename) {
        AdLogger.post(new Runnable() {
            @Override
            public void run() {
                PayBridge.getInstance().onPageEnd(pagename);
            }
        });
    }

    public void onPageStart(final String pagename) {
        AdLogger.post(new Runnable() {
            @Override
            public void run() {
                PayBridge.getInstance().onPageStart(pagename);
            }
        });
    }

    @Override
    public void onPause() {
        super.onPause();
        // Keys are turned off with a second argument of 0 on pause; onResume turns them back on
        // according to isKey() with 600.
        gameManager.setKeyEnable(false, 0);
        gameLifecycle.onPause(this);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Request codes other than 1 are forwarded with action 3 and return without calling super.
        // Code 1 on API 23 or later sends action 0 when nothing was denied. Otherwise the
        // rationale check on the first permission only picks action 1 or 2. Below API 23, code 1
        // sends nothing.
        if (requestCode != 1) {
            this.requestPermissionsCallUnity(requestCode, permissions, grantResults, 3);
            return;
        } else {
            if (requestCode == 1 && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                boolean isDenied = false;
                // Scans all results; one denial is enough. Example: grantResults [0, -1] sets
                // isDenied, since PERMISSION_DENIED is -1. An empty result array leaves it false
                // and sends action 0 with an empty list.
                for (int i = 0; i < permissions.length; i++) {
                    if (grantResults[i] == PackageManager.PERMISSION_DENIED) {
                        isDenied = true;
                    }
                }
                if (!isDenied) {
                    requestPermissionsCallUnity(requestCode, permissions, grantResults, 0);
                } else {
                    // Only permissions[0] is checked, so with several denied permissions the
                    // action depends on the first one alone.
                    if (!shouldShowRequestPermissionRationale(permissions[0])) {
                        requestPermissionsCallUnity(requestCode, permissions, grantResults, 1);
                    } else {
                        requestPermissionsCallUnity(requestCode, permissions, grantResults, 2);
                    }
                }
            }
        }
        // Reached only for request code 1; the other codes returned above without calling super.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    public void onResume() {
        // Keys are re-enabled and the delegate told before onWindowFocusChanged(true) is forced,
        // so the delegate sees focus on every resume even if Android sends no focus change; test()
        // then adds the tap overlay.
        super.onResume();
        gameManager.setKeyEnable(gameManager.isKey(), 600);
        gameLifecycle.onResume(this);
        onWindowFocusChanged(true);
        test();
    }

    @Override
    public void onStart() {
        super.onStart();
        gameLifecycle.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
        gameLifecycle.onStop();
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Every focus change, real or forced from onResume, is passed to the delegate after
        // Unity's own handling.
        gameLifecycle.onWindowFocusChanged(hasFocus);
        Logger2.debug(TAG, HexDecryptUtils.decrypt(new byte[]{}, 129));
    }


    //打开活动的消息中心
    public void openActivityNotice() {
        AdLogger.post(new Runnable() {
            @Override
            public void run() {
                PayBridge.getInstance().openActivityNotice();
            }
        });
    }

    //打开活动界面
    public void openActivityPage() {
        AdLogger.post(new Runnable() {
            @Override
            public void run() {
                PayBridge.getInstance().openActivityPage();
            }
        });
    }

    //打开活动的网页
    public void openActivityWeb(final String url, final String open_way) {
        AdLogger.post(new Runnable() {
            @Override
            public void run() {
                PayBridge.getInstance().openActivityWeb(url, open_way);
            }
        });
    }

    //打开指定广告
    public void openAd(final String ad_name) {
        AdLogger.post(new Runnable() {
            @Override
            public void run() {
                PayBridge.getInstance().openAd(ad_name);
            }
        });
    }


    //引导appraise
    public void openAppraise() {
        AdLogger.post(new Runnable() {
            @Override
            public void run() {
                PayBridge.getInstance().openAppraise();
            }
        });
    }


    /*
     * 打开认证模块
     * */
    public void openAuth() {
        // Called directly, not posted.
        PayBridge.getInstance().openAuth();
    }

    //打开自动弹窗
    public void openAutoPos(String type) {
        PayBridge.getInstance().openAutoPos(type);
    }

    /**
     * 打开客服中心
     */
    public void openClientCenter(String title, String closeText, boolean hideRemove) {
        // Title, close text and the hide flag are forwarded in order.
        PayBridge.getInstance().openClientCenter(title, closeText, hideRemove);
    }

    public void openDB() {
        PayBridge.getInstance().openDB();
    }

    public int openDeepLink(String link) {
        // Returns PayBridge's int result for the link.
        return PayBridge.getInstance().openDeepLink(link);
    }

    //打开网页
    public void openDialogWeb(final String url, final String open_way) {
        AdLogger.post(new Runnable() {
            @Override
            public void run() {
                PayBridge.getInstance().openDialogWeb(url, open_way);
            }
        });
    }

    //打开退出游戏
    public void openExitGame() {
        AdLogger.post(new Runnable() {
            @Override
            public void run() {
                PayBridge.getInstance().openExitGame();
            }
        });
    }

    //通用反馈
    public void openFeedback() {
        AdLogger.post(new Runnable() {
            @Override
            public void run() {
                PayBridge.getInstance().openFeedback();
            }
        });
    }

    //打开内部网页
    public void openInnerUrl(final String url) {
        AdLogger.post(new Runnable() {
            @Override
            public void run() {
                PayBridge.getInstance().openInnerUrl(url);
            }
        });
    }

    //打开积分活动
    public void openIntegralActivity() {
        PayBridge.getInstance().openIntegralActivity();
    }

    //在应用商店打开应用
    public void openMarket(final String pkgName) {
        AdLogger.post(new Runnable() {
            @Override
            public void run() {
                PayBridge.getInstance().openMarket(pkgName);
            }
        });
    }

    //在应用商店打开应用 (平台)
    public void openMarketPlus(final String pkgName, final String market) {
        AdLogger.post(new Runnable() {
            @Override
            public void run() {
                // Package name and market are captured as finals for the deferred call.
                PayBridge.getInstance().openMarketPlus(pkgName, market);
            }
        });
    }

    //打开微信小程序
    public void openMiniProgram(final String id, final String userPath) {
        AdLogger.post(new Runnable() {
            @Override
            public void run() {
                PayBridge.getInstance().openMiniProgram(id, userPath);
            }
        });
    }

    /**
     * 打开更多游戏
     */
    public void openMoreGame() {
        AdLogger.post(new Runnable() {
            @Override
            public void run() {
                PayBridge.getInstance().openMoreGame();
            }
        });
    }


    /**
     * 打开积分活动页面
     * @param jsonString
     */
    public void openNewIntegralActivity(String jsonString) {
        // The JSON string is passed unparsed; PayBridge reads it.
        PayBridge.getInstance().openNewIntegralActivity(jsonString);
    }


    public void openNewIntegralActivityV3(String jsonString) {
        PayBridge.getInstance().openNewIntegralActivityV3(jsonString);
    }


    public boolean openNotificationSettings() {
        // Returns whether PayBridge opened the settings screen.
        return PayBridge.getInstance().openNotificationSettings();
    }

    //打开隐私协议
    public void openPrivacyPolicy() {
        AdLogger.post(new Runnable() {
            @Override
            public void run() {
                PayBridge.getInstance().openPrivacyPolicy();
            }
        });
    }

    //打开问卷H5
    public void openQuestionH5(String Url) {
        PayBridge.getInstance().openQuestionH5(Url);
    }


    public void openQuestionnaire(String title) {
        PayBridge.getInstance().openQuestionnaire(title);
    }

    //打开排行榜
    public void openRank() {
        AdLogger.post(new Runnable() {
            @Override
            public void run() {
                PayBridge.getInstance().openRank();
            }
        });
    }

    //打开调查问卷H5
    public void openSurveyH5(String Url) {
        PayBridge.getInstance().openSurveyH5(Url);
    }

    //打开网页
    public void openUrl(final String url) {
        AdLogger.post(new Runnable() {
            @Override
            public void run() {
                PayBridge.getInstance().openUrl(url);
            }
        });
    }

    //打开用户协议
    public void openUserAgreement() {
        AdLogger.post(new Runnable() {
            @Override
            public void run() {
                PayBridge.getInstance().openUserAgreement();
            }
        });
    }

    //通过网页打开用户协议
    public void openUserAgreementByWeb() {
        AdLogger.post(new Runnable() {
            @Override
            public void run() {
                PayBridge.getInstance().openUserAgreementByWeb();
            }
        });
    }

    //打开不含公司信息的用户协议
    public void openUserAgreementNoCompany() {
        AdLogger.post(new Runnable() {
            @Override
            public void run() {
                PayBridge.getInstance().openUserAgreementNoCompany();
            }
        });
    }

    /*
     * 打开微信客服
     * */
    public void openWxCustomer(String customerKey, String forwardUrl) {
        // The callback parses result for two string fields into new locals that shadow the method
        // parameters, then posts code 22. A JSONException leaves whichever field was not read as
        // an empty string, but the event is still posted, so Unity always hears back.
        PayBridge.getInstance().openWxCustomer(customerKey, forwardUrl, new PayBridge.ResultCallback() {
            @Override
            public void onResult(boolean isOK, String result) {
                String forwardUrl = "", customerKey = "";
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    customerKey = jsonObject.getString(Base64DecryptUtils.decrypt(new byte[]{}, 174));
                    forwardUrl = jsonObject.getString(Base64DecryptUtils.decrypt(new byte[]{}, 142));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                EventBus.getDefault().post(new TaggedArgs(22, customerKey, forwardUrl));
            }
        });
    }

    /*
     * 打开微信客服的回调结果
     * */
    public void openWxCustomerResultCallUnity(String sessionFromJson, String corpId) {
        // Joins the two strings with one separator. Via code 22 they hold the customer key and
        // forward URL read in openWxCustomer.
        StringBuilder builder = new StringBuilder();
        builder.append(sessionFromJson);
        builder.append(HexDecryptUtils.decrypt(new byte[]{}, 230));
        builder.append(corpId);
        Logger2.verbose(HexDecryptUtils.decrypt(new byte[]{}, 151), Base64DecryptUtils.decrypt(new byte[]{}, 76) + builder.toString());
        UnityPlayer.UnitySendMessage(HexDecryptUtils.decrypt(new byte[]{}, 151), HexDecryptUtils.decrypt(new byte[]{}, 168), builder.toString());
    }

    public void openYsAd(final String ad_name, final int type, final int ARect, final int offsetY, final int time) {
        AdLogger.post(new Runnable() {
            @Override
            public void run() {
                PayBridge.getInstance().openYsAd(ad_name, type, offsetY, time);
            }
        });
    }

    public int openZfbDp() {
        // Reads an asset file whose name is a fixed string and opens its content as a deep link;
        // the return is PayBridge's int result.
        String url = this.getAssetsFileData(Base64DecryptUtils.decrypt(new byte[]{}, 1));
        return PayBridge.getInstance().openDeepLink(url);
    }


    //计费接口
    public void orderPay(final int payCode) {
        AdLogger.post(new Runnable() {
            @Override
            public void run() {
                // Single pay code form; the overloads below add type, unit, binding and extra data
                // arguments.
                PayBridge.getInstance().orderPay(payCode);
            }
        });
    }

    //计费接口
    public void orderPayWithType(final int payCode, final int prounitNmber, final int type, final String ness) {
        AdLogger.post(new Runnable() {
            @Override
            public void run() {
                PayBridge.getInstance().orderPayWithType(payCode, prounitNmber, type, ness);
            }
        });
    }


    /**
     * 拉取启动应用列表
     *
     * @param localName
     */
    public void pullLaunchAppList(String localName) {
        // Local name forwarded unchanged.
        PayBridge.getInstance().pullLaunchAppList(localName);
    }


    /*
     * 竞技场广告上报
     * */
    public void pvpAdReport(int actionType) {
        PayBridge.getInstance().pvpAdReport(actionType);
    }

    /*
     * 绑定微信
     * */
    public void pvpBindWX(String type, String openId, String referUserName) {
        // Type, openId and referrer name forwarded in order.
        PayBridge.getInstance().pvpBindWX(type, openId, referUserName);
    }

    /*
     * 竞技场游戏开始接口
     * */
    public void pvpGameStart(String dayNumer) {
        // Day number string forwarded unchanged.
        PayBridge.getInstance().pvpGameStart(dayNumer);
    }

    /*
     * 竞技场登录
     * */
    public void pvpLogin(String type, String openId, String UserFace) {
        PayBridge.getInstance().pvpLogin(type, openId, UserFace);
    }

    /*
     * 接收奖励
     * */
    public void pvpReceiveAward(String appName) {
        PayBridge.getInstance().pvpReceiveAward(appName);
    }

    /*
     * 竞技场券上报
     * */
    public void pvpTicketReport(int actionType, int ticketNum) {
        PayBridge.getInstance().pvpTicketReport(actionType, ticketNum);
    }

    /*
     * 提现
     * */
    public void pvpWithDraw(String withIndex) {
        PayBridge.getInstance().pvpWithDraw(withIndex);
    }

    /*
     * 提现列表
     * */
    public void pvpWithDrawList(int mount, int price) {
        // mount and price forwarded as given.
        PayBridge.getInstance().pvpWithDrawList(mount, price);
    }

    /*
     * 问卷调查的结果回调
     * */
    public void questionnaireUnity(boolean hidden) {
        // Reached through event code 27; "" + hidden sends the text "true" or "false".
        Logger2.info(TAG, HexDecryptUtils.decrypt(new byte[]{}, 103) + hidden);
        UnityPlayer.UnitySendMessage(Base64DecryptUtils.decrypt(new byte[]{}, 228), HexDecryptUtils.decrypt(new byte[]{}, 97), "" + hidden);
    }

    /*
     * 返回兑换码开关
     * */
    public boolean redeemEnable() {
        // Returns PayBridge's switch without caching.
        return PayBridge.getInstance().redeemEnable();
    }

    public void replenishmentPayOrder() {
        // Asks PayBridge to replenish orders; outcomes come back through the payment event path.
        PayBridge.getInstance().replenishmentPayOrder();
    }

    /**
     * 上报AB测试事件
     *
     * @param param
     */
    public void reportAbTestAction(String param) {
        PayBridge.getInstance().reportAbTestAction(param);
    }

    /**
     * 提交余额数据
     */
    public void reportBalance(int type, int balance) {
        // Type and balance forwarded in order.
        PayBridge.getInstance().reportBalance(type, balance);
    }


    /*
     * 上传积分数据
     * */
    public void reportIntegral(String data) {
        PayBridge.getInstance().reportIntegral(data);
    }

    /**
     * 上报用户数据
     */
    public void reportUserData(String data) {
        PayBridge.getInstance().reportUserData(data);
    }

    /*
     * 游戏数据的上报回调
     * */
    public void reportUserDataCallUnity(String enterSpt, int secondLevel, String error) {
        // secondLevel 0 selects one status string and any other value the other. The payload is
        // enterSpt, status and error joined with "#". Example: secondLevel 1 gives enterSpt, "#",
        // the second status text, "#", error.
        Logger2.info(TAG, error);
        String status;
        if (secondLevel == 0) {
            status = Base64DecryptUtils.decrypt(new byte[]{}, 233);
        } else {
            status = HexDecryptUtils.decrypt(new byte[]{}, 233);
        }
        UnityPlayer.UnitySendMessage(Base64DecryptUtils.decrypt(new byte[]{}, 44), Base64DecryptUtils.decrypt(new byte[]{}, 198), enterSpt + "#" + status + "#" + error);
    }

    public void reportUserGameInfo(String level, String path, int pathId, String serverName, String serverId, String roleName, int roleId, int serverVip, String tab) {
        // All nine values are forwarded in declared order.
        PayBridge.getInstance().reportUserGameInfo(level, path, pathId, serverName, serverId, roleName, roleId, serverVip, tab);
    }

    /*
     * 请求APK更新
     * */
    public void requestApkUpdateCallUnity(String result) {
        // Passes the result string through as the payload.
        UnityPlayer.UnitySendMessage(Base64DecryptUtils.decrypt(new byte[]{}, 145), Base64DecryptUtils.decrypt(new byte[]{}, 196), result);
    }

    /*
     * 返回兑换码信息
     * */
    public void requestCDKeyCallUnity(String result, String cdkey, String state) {
        // Joins the three strings in parameter order with two separators; via code 14 they arrive
        // in TaggedArgs order.
        UnityPlayer.UnitySendMessage(Base64DecryptUtils.decrypt(new byte[]{}, 22), Base64DecryptUtils.decrypt(new byte[]{}, 207), result + Base64DecryptUtils.decrypt(new byte[]{}, 186) + cdkey + Base64DecryptUtils.decrypt(new byte[]{}, 185) + state);
    }

    /*
     * 获取提现信息
     * */
    public void requestCashInfoCallUnity(int coin_sum, int result, String deal_data) {
        // Payload order is deal_data, coin_sum, then result, which differs from the parameter
        // order.
        UnityPlayer.UnitySendMessage(HexDecryptUtils.decrypt(new byte[]{}, 151), HexDecryptUtils.decrypt(new byte[]{}, 212),
                deal_data + Base64DecryptUtils.decrypt(new byte[]{}, 90) + coin_sum + HexDecryptUtils.decrypt(new byte[]{}, 215) + result);
    }

    /*
     * 返回游戏参数
     * */
    public void requestGameParamCallUnity(String value, int key) {
        // The message carries only key, as decimal text; value is not included in the payload.
        UnityPlayer.UnitySendMessage(Base64DecryptUtils.decrypt(new byte[]{}, 212), HexDecryptUtils.decrypt(new byte[]{}, 136), "" + key);
    }

    /*
     * 返回节点信息
     * */
    public void requestGetNodeInfoCallUnity() {
        Logger2.debug(HexDecryptUtils.decrypt(new byte[]{}, 26), HexDecryptUtils.decrypt(new byte[]{}, 37));
        // Sends an empty payload; the method name alone tells Unity what to do.
        UnityPlayer.UnitySendMessage(HexDecryptUtils.decrypt(new byte[]{}, 50), HexDecryptUtils.decrypt(new byte[]{}, 200), "");
    }

    /*
     * 获取场景名称
     * */
    public void requestGetSceneNameCallUnity() {
        // Empty payload, like requestGetNodeInfoCallUnity.
        UnityPlayer.UnitySendMessage(Base64DecryptUtils.decrypt(new byte[]{}, 115), HexDecryptUtils.decrypt(new byte[]{}, 42), "");
    }

    /*
     * 返回红包群数据
     * */
    public void requestHbGroupInfoCallUnity(int result, String enterSpt, String secondLevel) {
        // Payload is result, enterSpt and secondLevel joined by two separators.
        UnityPlayer.UnitySendMessage(HexDecryptUtils.decrypt(new byte[]{}, 30), HexDecryptUtils.decrypt(new byte[]{}, 142), result + HexDecryptUtils.decrypt(new byte[]{}, 9) + enterSpt + Base64DecryptUtils.decrypt(new byte[]{}, 190) + secondLevel);
    }

    /*
     * 返回积分请求结果
     * */
    public void requestIntegralDataCallUnity(String deal_data, String enterSpt) {
        UnityPlayer.UnitySendMessage(HexDecryptUtils.decrypt(new byte[]{}, 147), Base64DecryptUtils.decrypt(new byte[]{}, 92), deal_data + HexDecryptUtils.decrypt(new byte[]{}, 42) + enterSpt);
    }

    /*
     * 返回邀友拉新数据
     * */
    public void requestInviteInfoCallUnity(int result, String deal_data, String enterSpt) {
        // Same three-field shape as the HB group and PvP callbacks, each with its own separators.
        UnityPlayer.UnitySendMessage(Base64DecryptUtils.decrypt(new byte[]{}, 66), Base64DecryptUtils.decrypt(new byte[]{}, 71), result + HexDecryptUtils.decrypt(new byte[]{}, 201) + deal_data + Base64DecryptUtils.decrypt(new byte[]{}, 157) + enterSpt);
    }

    /*
     * 获取联网提现信息
     * */
    public void requestNetCashInfoCallUnity(int coin_sum, String result, String deal_data) {
        // coin_sum first, then result and deal_data, each joined by its own separator.
        UnityPlayer.UnitySendMessage(Base64DecryptUtils.decrypt(new byte[]{}, 182), Base64DecryptUtils.decrypt(new byte[]{}, 72), coin_sum + HexDecryptUtils.decrypt(new byte[]{}, 228) + result + HexDecryptUtils.decrypt(new byte[]{}, 132) + deal_data);
    }

    /*
     * 请求权限授权
     * */
    public void requestPermissions(String permissions) {
        // The permission string is forwarded unchanged. The outcome returns through
        // onRequestPermissionsResult and requestPermissionsCallUnity only if the request goes
        // through this activity.
        PayBridge.getInstance().requestPermissions(permissions);
    }

    /*
     * 获取PUSH信息
     * */
    public void requestPushInfoCallUnity(boolean result) {
        // Chooses between two fixed strings; the push data itself is not included.
        String deal_data = result ? HexDecryptUtils.decrypt(new byte[]{}, 200) : Base64DecryptUtils.decrypt(new byte[]{}, 255);
        UnityPlayer.UnitySendMessage(Base64DecryptUtils.decrypt(new byte[]{}, 27), Base64DecryptUtils.decrypt(new byte[]{}, 124), deal_data);
    }

    /*
     * 返回竞技场信息
     * */
    public void requestPvpInfoCallUnity(int result, String deal_data, String secondLevel) {
        UnityPlayer.UnitySendMessage(Base64DecryptUtils.decrypt(new byte[]{}, 1), Base64DecryptUtils.decrypt(new byte[]{}, 224), result + Base64DecryptUtils.decrypt(new byte[]{}, 150) + deal_data + HexDecryptUtils.decrypt(new byte[]{}, 77) + secondLevel);
    }

    /*
     * 返回问卷数据
     * */
    public void requestQuestionCallUnity(String result, String enterSpt) {
        // Result and enterSpt joined by one separator.
        UnityPlayer.UnitySendMessage(HexDecryptUtils.decrypt(new byte[]{}, 162), HexDecryptUtils.decrypt(new byte[]{}, 164), result + HexDecryptUtils.decrypt(new byte[]{}, 110) + enterSpt);
    }

    /*
    * 返回问卷调查数据
    * */
    public void requestSurveyCallUnity(String result, String enterSpt) {

        // Same two-field shape as requestQuestionCallUnity with a different separator.
        UnityPlayer.UnitySendMessage(HexDecryptUtils.decrypt(new byte[]{}, 161), HexDecryptUtils.decrypt(new byte[]{}, 177), result + HexDecryptUtils.decrypt(new byte[]{}, 22) + enterSpt);
    }

	 /*
	  * 获取小游戏配置
	  * */
    public void requestXyxConfig(String appKey) {
        // App key forwarded unchanged.
        PayBridge.getInstance().requestXyxConfig(appKey);
    }


    public void setALiYunUpData(final String search_id) {
        PayBridge.getInstance().setALiYunUpData(search_id);
    }

    /**
     * 设置第三方平台的账号信息
     *
     * @param login 登录信息
     */
    public void setAccountId(String login) {
        // Login info string forwarded unchanged.
        PayBridge.getInstance().setAccountId(login);
    }


    /**
     * 设置是否强制关闭实名验证弹窗
     */
    public void setAuthForceClose(boolean isForceClose) {
        PayBridge.getInstance().setAuthForceClose(isForceClose);
    }


    public void setCommonParameter(final String search_id) {
        PayBridge.getInstance().setCommonParameter(search_id);
    }

    public void setConsumeOrderSwitch(boolean falg) {
        // Flag forwarded as given.
        PayBridge.getInstance().setConsumeOrderSwitch(falg);
    }

    /**
     * 设置域名类型
     */
    public void setDomainType(int domainType) {
        PayBridge.getInstance().setDomainType(domainType);
    }

    public void setGameName(final String game_name) {
        PayBridge.getInstance().setGameName(game_name);
    }

    /*
     * 设置游戏系统地址
     * */
    public void setGameSystemUrl(String kafkaUrl) {
        // Supplies a fixed second string; the two-argument overload lets the caller choose it.
        PayBridge.getInstance().setGameSystemUrl(kafkaUrl, Base64DecryptUtils.decrypt(new byte[]{}, 112));
    }

    //设置隐藏广告flag
    public void setHideAdFlag(int autoFlag) {
        PayBridge.getInstance().setHideAdFlag(autoFlag);
    }

    /**
     * 设置Key按键状态
     */
    public void setKeyEnable(boolean enable) {
        // Always passes 0 as the second argument, the same value onPause uses.
        PayBridge.getInstance().setKeyEnable(enable, 0);
    }

    /**
     * 设置log模式
     */
    public void setLogFlag(boolean logFlag) {
        PayBridge.getInstance().setLogFlag(logFlag);
    }

    /**
     * 设置游戏节点信息
     */
    public void setNodeInfo(final String nodetype) {
        PayBridge.getInstance().setNodeInfo(nodetype);
    }

    /**
     * 设置SDK内微信支付优先
     */
    public void setPayWxFirst() {
        PayBridge.getInstance().setPayWxFirst();
    }

    /**
     * 设置SDK内支付宝支付优先
     */
    public void setPayZfbFirst() {
        PayBridge.getInstance().setPayZfbFirst();
    }

    public void setSceneName(final String name) {
        PayBridge.getInstance().setSceneName(name);
    }

    public void setTjParameter(final String jsonData) {
        PayBridge.getInstance().setTjParameter(jsonData);
    }

    public void setTrackArtifact(final String callTrackArtifact) {
        PayBridge.getInstance().setTrackArtifact(callTrackArtifact);
    }

    //分享接口
    public void share(final HashMap<String, String> params) {
        // The map is captured by reference, not copied, so changes made to it before the Runnable
        // runs are what PayBridge receives.
        AdLogger.post(new Runnable() {
            @Override
            public void run() {
                PayBridge.getInstance().share(params);
            }
        });
    }

    /**
     * 震动手机
     */
    public void shockPhone() {
        PayBridge.getInstance().shockPhone();
    }

    /**
     * Duration value forwarded unchanged.
     */
    public void shockPhoneTime(long value) {
        PayBridge.getInstance().shockPhoneTime(value);
    }

    /**
     * 显示飞行字样
     *
     * @param text 飞行字符串
     */
    public void showMsgAD(String text, String type) {
        // Text and type forwarded in order.
        PayBridge.getInstance().showMsgAD(text, type);
    }

    //展示支付失败弹窗
    public void showPayFailDialog() {
        PayBridge.getInstance().showPayFailDialog();
    }

    /**
     * 展示Toast
     */
    public void showToast(final String msg) {
        // Posted so the toast request does not run inline on the caller's thread.
        AdLogger.post(new Runnable() {
            @Override
            public void run() {
                PayBridge.getInstance().showToast(msg);
            }
        });
    }

    /**
     * 弹出调试配置窗口
     */
    public void showYXDebugDialog() {
        // 调试页面
        DebugTool.getInstance().showDialog();
    }


    //开始等级
    public void startLevel(final String levelName){
        AdLogger.post(new Runnable() {
            @Override
            public void run() {
                PayBridge.getInstance ().startLevel(levelName);
            }
        });
    }

    //提交排行榜数据
    public void sumbitRankData(final String rankType,final int score,final int min,final int max,final int checkDuring){
        AdLogger.post(new Runnable() {
            @Override
            public void run() {
                PayBridge.getInstance ().sumbitRankData(rankType,score,min,max,checkDuring);
            }
        });
    }

    //右上角透明区域，2秒内连点5次通过反射打开debug配置工具
    public void test() {

        // Adds a transparent 10 by 60 dp view at the top right. Five taps within two seconds of
        // the first tap load a class named by RemoteConfig and call one of its methods, which
        // takes an Activity, on a new instance. The method name comes from RemoteConfig or falls
        // back to a fixed string.
        final FrameLayout v = new FrameLayout(this);
        v.setBackgroundColor(getResources().getColor(android.R.color.transparent));
        View.OnClickListener onClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                long millisNow = System.currentTimeMillis();
                // The window is measured from the first tap, not the latest. Example: taps at 0,
                // 400, 800, 1200 and 1600 ms reach a count of 5 and fire; a tap 2100 ms after the
                // first restarts the count at 1.
                if (millisNow - clickStartTime < 2000) {
                    clickCount = clickCount + 1;
                    if (clickCount >= 5) {
                        // Counters reset before the reflective call, so a failure still needs five
                        // new taps to try again.
                        clickCount = 0;
                        clickStartTime = 0;
                        Logger2.debug(TAG, HexDecryptUtils.decrypt(new byte[]{}, 13));
                        String testInterceptorClass =
                                RemoteConfig.getInstance().getClassName(HexDecryptUtils.decrypt(new byte[]{}, 202));
                        Logger2.debug(TAG, Base64DecryptUtils.decrypt(new byte[]{}, 178) + testInterceptorClass);
                        try {
                            // Class.forName, newInstance, getMethod and invoke can each fail:
                            // missing class, no public no-argument constructor, missing method, or
                            // an exception inside the method. The catch logs all of these and
                            // swallows them.
                            Class<?> clazz = Class.forName(testInterceptorClass);
                            Object instance = clazz.newInstance();
                            Class<?>[] parameterTypes = {Activity.class};
                            Object[] parameters = {UnityGameActivity.this};
                            String methodName = RemoteConfig.getInstance().getMethodName(HexDecryptUtils.decrypt(new byte[]{}, 14),
                                    Base64DecryptUtils.decrypt(new byte[]{}, 165));

                            // An empty or null method name from RemoteConfig is replaced by a
                            // fixed fallback name.
                            if (TextUtils.isEmpty(methodName)) {
                                methodName = Base64DecryptUtils.decrypt(new byte[]{}, 38);
                            }
                            Method method = clazz.getMethod(methodName, parameterTypes);
                            method.invoke(instance, parameters);
                        } catch (Exception e) {
                            Logger2.debug(TAG, Base64DecryptUtils.decrypt(new byte[]{}, 147) + e.toString());
                        }
                    }
                } else {
                    // A tap outside the window starts a new one and counts itself as the first
                    // tap.
                    clickCount = 1;
                    clickStartTime = millisNow;
                }
                Logger2.debug(TAG, HexDecryptUtils.decrypt(new byte[]{}, 2) + clickCount);
            }
        };
        v.setOnClickListener(onClickListener);
        FrameLayout.LayoutParams v1_lp = new FrameLayout.LayoutParams(DisplayUtils.dp(this, 10.0F),
                DisplayUtils.dp(this, 60.0F));
        v1_lp.gravity = Gravity.TOP | Gravity.RIGHT;
        // addContentView places the view above the Unity content without replacing it.
        this.addContentView(v, v1_lp);
    }

    /*
     * 检测微信和支付宝是否有未发货的订单
     * */
    public void unshippedCallUnity(String isDayALi, String isDayWx) {
        Logger2.info(TAG, Base64DecryptUtils.decrypt(new byte[]{}, 68) + isDayALi + HexDecryptUtils.decrypt(new byte[]{}, 117) + isDayWx);
        // The payload starts with a fixed prefix followed by the Alipay and WeChat flags, joined
        // by a separator.
        UnityPlayer.UnitySendMessage(HexDecryptUtils.decrypt(new byte[]{}, 85), Base64DecryptUtils.decrypt(new byte[]{}, 16), Base64DecryptUtils.decrypt(new byte[]{}, 175) + isDayALi + HexDecryptUtils.decrypt(new byte[]{}, 211) + isDayWx);
    }

    /**
     * 更新广告配置
     */
    public void updateADCfg() {
        PayBridge.getInstance().updateADCfg();
    }


    public void updateOrderState(String id) {
        // Id forwarded unchanged; the V3 variant calls PayBridge's V3 method.
        PayBridge.getInstance().updateOrderState(id);
    }

    public void updateOrderStateV3(String id) {
        PayBridge.getInstance().updateOrderStateV3(id);
    }

    /**
     * 使用兑换码
     */
    public void useCDKey(final String cdKey) {
        PayBridge.getInstance().useCDKey(cdKey);
    }

    /**
     * 过滤字符串中的违禁字符
     */
    public String wordFilter(String s) {
        // Returns PayBridge's filtered string.
        return PayBridge.getInstance().wordFilter(s);
    }

    /**
     * 更新关键词库
     */
    public void wordFilterUpdate() {
        PayBridge.getInstance().wordFilterUpdate();
    }

    //小游戏广告点击曝光
    public void xyxAdClickExposure(final boolean isVideo, final String ad_pos) {
        // Video flag and position forwarded in order.
        PayBridge.getInstance().xyxAdClickExposure(isVideo, ad_pos);
    }

    //领取奖励
    public void TJBonus(String bonusId, int count, double cost, int level) {
        // String-keyed bonus overload that calls a different PayBridge bonus method than the
        // numeric one.
        PayBridge.getInstance().bonus(bonusId, count, cost, level);
    }

    //自定义事件
    public void TJCustomEvent(String eventId, String map) {
        // The map arrives as a string and is passed unparsed, unlike the JSON-parsing TJEventValue
        // below.
        PayBridge.getInstance().TJCustomEvent(eventId, map);
    }

    //自定义事件,map以json串传入
    public void TJEventValue(String eventId, String map, int bindUser) {
        // Parses map as a JSON object into string pairs. Empty keys are skipped and values are
        // read with getString, which turns non-string values into text. A null or empty map
        // reports nothing. Any exception is printed and swallowed. Example: map {"a":1} with
        // bindUser 2 calls TJEventValue(eventId, {a="1"}, 2).
        try {
            if (!TextUtils.isEmpty(map)) {
                HashMap<String, String> maps = new HashMap<>();
                JSONObject jsonObject = new JSONObject(map);
                Iterator<String> iterator = jsonObject.keys();
                while (iterator.hasNext()) {
                    String key = iterator.next().toString();
                    String value = jsonObject.getString(key);
                    if (!TextUtils.isEmpty(key)) {
                        maps.put(key, value);
                    }
                }
                // -1 is the marker for reporting as a plain custom event without a bound value.
                if (bindUser == -1) {
                    PayBridge.getInstance().TJCustomEvent(eventId, maps);
                } else {
                    PayBridge.getInstance().TJEventValue(eventId, maps, bindUser);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public void TJPay(String coins, String priceInVirtualCurrency, int bindUser) {
        // Double.parseDouble throws NumberFormatException for text such as "" or "abc", and
        // nothing catches it here. Example: coins "12.5" is sent as 12.5.
        PayBridge.getInstance().TJPay(Double.parseDouble(coins), Double.parseDouble(priceInVirtualCurrency), bindUser);
    }

    //充值以及购买道具
    public void TJPayAndBuy(String coins, String item, int itemNum, String unitPrice, int payType) {
        // Same parsing rule as TJPay for coins and unitPrice; item and the ints pass through as
        // given.
        PayBridge.getInstance().TJPayAndBuy(Double.parseDouble(coins), item, itemNum, Double.parseDouble(unitPrice), payType);
    }


    /*
     * 游戏系统登录注册
     * */
    public void gameSystemLogin(String phoneNumber, String pageId, String userToken, int registerPosition,
                                int userRegisterStartTime, int userLoginTime, int userMonthlyCard,
                                HashMap<String, String> params, String gameType, String cloudModuleId, String cloudMonitoringGameId) {

        // Uses request code 1001 with an empty string first and phoneNumber, pageId and userToken
        // next, without an appid.
        PayBridge.getInstance().gameSystemLogin(1001, "", phoneNumber, pageId, userToken,
                registerPosition, userRegisterStartTime, userLoginTime, userMonthlyCard, params, gameType, cloudModuleId, cloudMonitoringGameId);
    }

    public void gameSystemQuery(String pageId, String userToken, String phoneNumber, String appid,
                                int registerPosition, int userRegisterStartTime, int userLoginTime,
                                int userMonthlyCard, String userLevel, String gameType, String cloudModuleId, String cloudMonitoringGameId) {
        // Passes its parameters after 1002 in declared order, with userLevel in the position where
        // other overloads pass the params map.
        PayBridge.getInstance().gameSystemLogin(1002, pageId, userToken, phoneNumber, appid,
                registerPosition, userRegisterStartTime, userLoginTime, userMonthlyCard, userLevel, gameType, cloudModuleId, cloudMonitoringGameId);
    }

    public void gameSystemReport(String eventName, int level, int score, int duration,
                                 String params, String gameType, String userToken
    ) {
        // Report code 2001 with params given as a string instead of a map.
        PayBridge.getInstance().gameSystemReport(2001, eventName, level, score,
                duration, params, gameType, userToken);
    }


    /**
     * 获取提现要求
     */
    public void netCashGetRequireWithDraw(String openId, String cashId, float coinCount) {
        // Float coin count variant of netCashGetRequireWithDraw.
        PayBridge.getInstance().netCashGetRequireWithDraw(openId, cashId, coinCount);
    }

    public void netCashLimitWithdraw(String levelTag, int GiftCount, float devote) {
        // Caller-supplied level tag version of the two-argument overload above.
        PayBridge.getInstance().netCashLimitWithdraw(levelTag, GiftCount, devote);
    }

    public void netCashWithdraw(String levelTag, int GiftCount, float devote) {
        PayBridge.getInstance().netCashWithdraw(levelTag, GiftCount, devote);
    }

    public void openAd(final String pic, final int type, final int ARect, final int enablebtn, final int time) {
        AdLogger.post(new Runnable() {
            @Override
            public void run() {
                // Unlike the ad-name openAd, this overload forwards five values: picture, type,
                // rect, button flag and time.
                PayBridge.getInstance().openAd(pic, type, ARect, enablebtn, time);
            }
        });
    }

    public void openFeedback(String token) {
        AdLogger.post(new Runnable() {
            @Override
            public void run() {
                // Token forwarded through the posted Runnable; the two-argument overload also
                // passes a type.
                PayBridge.getInstance().openFeedback(token);
            }
        });
    }


    public void openYsAd(final String ad_name, final int type, final int ARect, final int offsetY, final int time, final int LimitHeight) {
        AdLogger.post(new Runnable() {
            @Override
            public void run() {
                // Calls openYsAdLimitSize with all six values, including ARect and the height
                // limit.
                PayBridge.getInstance().openYsAdLimitSize(ad_name, type, ARect, offsetY, time, LimitHeight);
            }
        });
    }


    //计费接口
    public void orderPay(final int payCode, final int bindGuest) {
        AdLogger.post(new Runnable() {
            @Override
            public void run() {
                // Pay code plus guest binding value, both captured for the deferred call.
                PayBridge.getInstance().orderPay(payCode, bindGuest);
            }
        });
    }

    public void setGameSystemUrl(String kafkaUrl, String version) {
        // Both the URL and the version come from the caller.
        PayBridge.getInstance().setGameSystemUrl(kafkaUrl, version);
    }


    public void TJCustomEvent(String eventId, HashMap<String, String> map) {
        // Map-typed custom event with no bound value, the same PayBridge call TJEventValue makes
        // when bindUser is -1.
        PayBridge.getInstance().TJCustomEvent(eventId, map);
    }

    public void openFeedback(String token, String type) {
        AdLogger.post(new Runnable() {
            @Override
            public void run() {
                PayBridge.getInstance().openFeedback(token, type);
            }
        });
    }

    //计费接口,参数以map传递
    public void orderPay(final HashMap<String, String> params) {
        AdLogger.post(new Runnable() {
            @Override
            public void run() {
                // The map is captured by reference for the deferred call.
                PayBridge.getInstance().orderPay(params);
            }
        });
    }

    public void orderPay(final int payCode, final HashMap<String, String> params) {
        AdLogger.post(new Runnable() {
            @Override
            public void run() {
                PayBridge.getInstance().orderPay(payCode, params);
            }
        });
    }

    /**
     * String parameter form; overload resolution here and in PayBridge picks the String version,
     * not the map version.
     */
    public void orderPay(final String params) {
        AdLogger.post(new Runnable() {
            @Override
            public void run() {
                PayBridge.getInstance().orderPay(params);
            }
        });
    }



    //处理EventBus发来的字符串消息
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void event(String result) {
        if (!TextUtils.isEmpty(result) && result.contains(HexDecryptUtils.decrypt(new byte[]{}, 219))) {
            String url = result.split(HexDecryptUtils.decrypt(new byte[]{}, 9))[1];
            UnityPlayer.UnitySendMessage(HexDecryptUtils.decrypt(new byte[]{}, 194), HexDecryptUtils.decrypt(new byte[]{}, 27), url);
        } else if (!TextUtils.isEmpty(result) && result.contains(HexDecryptUtils.decrypt(new byte[]{}, 133))) {
            String gameid = result.split(Base64DecryptUtils.decrypt(new byte[]{}, 124))[1];
            // The game id is prefixed with a fixed fragment before it is sent; the first branch
            // sends the URL part bare.
            UnityPlayer.UnitySendMessage(Base64DecryptUtils.decrypt(new byte[]{}, 247), Base64DecryptUtils.decrypt(new byte[]{}, 157), HexDecryptUtils.decrypt(new byte[]{}, 246) + gameid);
        } else if (!TextUtils.isEmpty(result) && result.contains(Base64DecryptUtils.decrypt(new byte[]{}, 90))) {
            String gameid = result.split(Base64DecryptUtils.decrypt(new byte[]{}, 163))[1];
            UnityPlayer.UnitySendMessage(HexDecryptUtils.decrypt(new byte[]{}, 184), Base64DecryptUtils.decrypt(new byte[]{}, 239), HexDecryptUtils.decrypt(new byte[]{}, 142) + gameid);
        }
    }

    public void share(String params) {
        try {
            // Builds the whole map from the JSON object before posting, so the Runnable shares
            // nothing with the caller's string. Invalid JSON prints the exception and nothing is
            // shared.
            final JSONObject object = new JSONObject(params);
            Iterator<String> iterator = object.keys();
            final HashMap<String, String> shareParams = new HashMap<>();
            while (iterator.hasNext()) {
                String key = iterator.next();
                shareParams.put(key, object.getString(key));
            }
            AdLogger.post(new Runnable() {
                @Override
                public void run() {
                    PayBridge.getInstance().share(shareParams);
                }
            });

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public void gameSystemLogin(String phoneNumber, String pageId, String userToken, int registerPosition, int userRegisterStartTime, int userLoginTime, int userMonthlyCard, String userLevel, String gameType, String cloudModuleId, String cloudMonitoringGameId) {
        // String userLevel overload of gameSystemLogin, using the same 1001 code and empty second
        // argument as the map version.
        PayBridge.getInstance().gameSystemLogin(1001, "", phoneNumber, pageId, userToken, registerPosition, userRegisterStartTime, userLoginTime, userMonthlyCard, userLevel, gameType, cloudModuleId, cloudMonitoringGameId);
    }

    public void gameSystemQuery(String type) {
        // Only type is meaningful; every other slot is filled with empty strings or zeros before
        // calling with code 1002.
        PayBridge.getInstance().gameSystemLogin(1002, type, "", "", "", 0, 0, 0, 0, "", "", "", "");
    }


    //计费接口

    public void orderPay(final int order_code, final String prounitNmber) {
        // Pay code and unit string, captured as finals for the posted call.
        AdLogger.post(new Runnable() {
            @Override
            public void run() {
                PayBridge.getInstance().orderPay(order_code, prounitNmber);
            }
        });
    }

    public void orderPay(final int order_code, final int type, final String prounitNmber) {
        // Adds a type between the pay code and unit string.
        AdLogger.post(new Runnable() {
            @Override
            public void run() {
                PayBridge.getInstance().orderPay(order_code, type, prounitNmber);
            }
        });
    }

    public void orderPay(final int order_code, final int type, final int prounitNmber, final String bindUser) {
        // The unit is an int in this form and the binding string comes last.
        AdLogger.post(new Runnable() {
            @Override
            public void run() {
                PayBridge.getInstance().orderPay(order_code, type, prounitNmber, bindUser);
            }
        });
    }

    public void orderPay(final int order_code, final int type, final String prounitNmber, final String cp_data, final int fee_index, final String pay_trade
            , final String bindUser, final String dataGroup) {
        // Eight values forwarded in declared order through the posted Runnable.
        AdLogger.post(new Runnable() {
            @Override
            public void run() {
                PayBridge.getInstance().orderPay(order_code, type, prounitNmber, cp_data, fee_index, pay_trade
                        , bindUser, dataGroup);
            }
        });
    }

    public void orderPay(final int order_code, final int type, final String prounitNmber, final String cp_data, final int fee_index, final String pay_trade
            , final String bindUser, final String dataGroup, final String ext) {
        // Same as the eight-argument form with an extra ext string at the end.
        AdLogger.post(new Runnable() {
            @Override
            public void run() {
                PayBridge.getInstance().orderPay(order_code, type, prounitNmber, cp_data, fee_index, pay_trade
                        , bindUser, dataGroup, ext);
            }
        });
    }


}
