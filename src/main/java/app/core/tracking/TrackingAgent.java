/*
 * Abstract contract for a tracking back end: payment metrics, events with a string map or a label,
 * screen views, an enabled check, and activity lifecycle and result hooks. It has no state;
 * subclasses supply all behaviour.
 */
package app.core.tracking;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import java.util.HashMap;

/**
 * 统计代理的基类：事件、付费、页面和 Activity 回调
 */
public abstract class TrackingAgent {
    /**
     * trackMetric carries an order id, order type and status beside two amounts; trackValue is the
     * same without the order id and type.
     */
    public abstract void trackMetric(double amount, String orderId, int orderType, double yuanPrice, int orderStatus);

    public abstract void trackEvent(Context context, String name, HashMap<String, String> valueMap);

    public abstract void trackValue(double amount, double yuanPrice, int orderStatus);

    public abstract void trackLabel(Context context, String name, String label);

    public abstract void trackScreen(Context context, String screenName);

    public abstract boolean isEnabled(Context context);

    public abstract void onActivityCreated(Activity activity);

    public abstract void onActivityStarted(Activity activity);

    public abstract void onActivityPaused(Activity activity);

    public abstract void onActivityStopped(Activity activity);

    public abstract void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data);
}
