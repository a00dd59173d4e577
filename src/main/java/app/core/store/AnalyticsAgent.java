/*
 * Declares, through abstract methods only, what an analytics back end must handle. It covers
 * application and activity lifecycle hooks, an OpenGL context, a debug switch and page start and
 * end. It also covers custom events, sign-in and sign-off, player level and level start, finish
 * and fail, first-launch events, payments, purchases, item use and bonuses. It holds no state and
 * imposes no call order; all behaviour comes from the subclass.
 */
package app.core.store;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;

import java.util.HashMap;
import java.util.List;

import javax.microedition.khronos.opengles.GL10;

/**
 * 游戏统计代理的基类：应用与 Activity 回调、事件、关卡、账号、付费与道具
 */
public abstract class AnalyticsAgent {
    /**
     * Returns a boolean whose meaning each subclass decides.
     */
    public abstract boolean init(Context context);

    public abstract void applicationAttachBaseContext(Application app);

    public abstract void applicationOnCreate(Application app);

    public abstract void onCreate(Activity activity);

    public abstract void onResume(Activity activity);

    public abstract void onPause(Activity activity);

    public abstract void onDestroy(Activity activity);

    public abstract void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data);

    public abstract void setOpenGLContext(GL10 gl);

    public abstract void setDebugMode(boolean onDebug);

    public abstract void onPageStart(String page);

    public abstract void onPageEnd(String page);

    /**
     * The event overloads take a bare name, a name with a string map, or an id with one label;
     * eventValue adds an int to the map form.
     */
    public abstract void event(Context context, String event);

    public abstract void event(Context context, String event, HashMap<String, String> hashMap);

    public abstract void event(Context context, String id, String label);

    public abstract void eventValue(Context context, String event, HashMap<String, String> hashMap, int value);

    public abstract void profileSignIn(String id);

    public abstract void profileSignIn(String provider, String id);

    public abstract void profileSignOff();

    public abstract void setPlayerLevel(int level);

    public abstract void startLevel(String level);

    public abstract void finishLevel(String level, String success);

    public abstract void failLevel(String level, String fail);

    public abstract void setFirstLaunchEvent(Context context, List<String> list);

    /**
     * The first pay overload takes cash, a virtual amount and a channel; the second adds an order
     * id, an amount and a packet int.
     */
    public abstract void pay(double cash, double virtual, int channel);

    public abstract void pay(double cash, String orderId, int channel, double amount, int packet);

    public abstract void buy(String item, int number, double price);

    public abstract void use(String item, int number, double price);

    /**
     * A bonus is either a plain coin amount or an item with count and price; both forms carry a
     * trigger int.
     */
    public abstract void bonus(double coins, int trigger);

    public abstract void bonus(String item, int number, double price, int trigger);
}
