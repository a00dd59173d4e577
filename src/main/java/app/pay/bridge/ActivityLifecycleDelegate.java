/*
 * Forwards a host activity's lifecycle callbacks into a LifecycleRegistry and into
 * GameActivityLifecycle, and adds payment and ad behaviour on top. On create it also sets the
 * retry count and shows the SdkController UI. On resume and on each new intent it copies intent
 * extras and URI query parameters into a map and stores it in DeepLinkState. Gaining window focus
 * loads an ad unless DeepLinkState reports a hide-ad flag of 1, so parameters parsed on resume can
 * suppress the ad that focus triggers.
 */
package app.pay.bridge;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleRegistry;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;

import java.util.HashMap;
import java.util.Set;

import app.pay.agent.agent.base.GameActivityLifecycle;
import app.pay.agent.agent.base.RetryConfig;
import app.pay.agent.agent.bridge.SdkController;
import com.xiaomi.onetrack.util.Logger2;
import app.pay.base.agent.AdLoader;
import app.bootstrap.ExitService;
import app.bootstrap.Services;

public class ActivityLifecycleDelegate {

    public LifecycleRegistry registry;

    public ActivityLifecycleDelegate(LifecycleOwner owner) {
        // The registry belongs to the given owner; the on-methods below feed it events, so callers
        // must invoke them in activity order.
        registry = new LifecycleRegistry(owner);
    }
    
    public void onCreate(Bundle savedInstanceState, Activity activity) {
        // The registry event goes first, so lifecycle observers reach CREATED before the game hook
        // and SDK UI run.
        registry.handleLifecycleEvent(Lifecycle.Event.ON_CREATE);
        GameActivityLifecycle.onCreate(activity);
        // A fixed count of 4 is applied on every create, before the SDK UI is shown.
        RetryConfig.setRetries(4);
        SdkController.getInstance().show(activity);
    }
    
    public void onStart() {
        registry.handleLifecycleEvent(Lifecycle.Event.ON_START);
        Logger2.log(Base64DecryptUtils.decrypt(new byte[]{}, 78), Base64DecryptUtils.decrypt(new byte[]{}, 105));
    }
    
    public void onResume(Activity activity) {
        registry.handleLifecycleEvent(Lifecycle.Event.ON_RESUME);
        GameActivityLifecycle.onResume(activity);
        Logger2.log(Base64DecryptUtils.decrypt(new byte[]{}, 68), Base64DecryptUtils.decrypt(new byte[]{}, 99));
        // The launching intent is parsed again on every resume, so its extras are re-stored each
        // time the activity returns to the foreground.
        handleDeepLink(activity.getIntent());
    }
    
    public void onPause(Activity activity) {
        registry.handleLifecycleEvent(Lifecycle.Event.ON_PAUSE);
        GameActivityLifecycle.onPause(activity);
    }
    
    /** 游戏页面的返回键：弹出退出确认框 */
    public void onRestart() {
        // Runs each time the activity restarts after being stopped.
        Services.get(ExitService.class).showExitDialog();
    }

    public void onWindowFocusChanged(boolean hasFocus) {
        // Only focus gain can load an ad; losing focus passes false and loads nothing.
        maybeShowAd(hasFocus);
    }

    public void onStop() {
        registry.handleLifecycleEvent(Lifecycle.Event.ON_STOP);
    }
    
    public void onDestroy() {
        registry.handleLifecycleEvent(Lifecycle.Event.ON_DESTROY);
    }
    
    public final void handleDeepLink(Intent intent) {
        // With no intent nothing is recorded, and DeepLinkState keeps whatever it held before.
        if(intent == null) {
            return;
        }
        HashMap<String, String> deeplinkParams = new HashMap<String, String>();
        ComponentName component = intent.getComponent();
        // Only intents whose explicit component class name contains the SdkController marker are
        // parsed; intents with no component return here.
        if (component != null && component.getClassName().contains(SdkController.getInstance().getPackageMarker())) {
        } else {
            return;
        }
        
        Bundle bundle = intent.getExtras();
        // Missing extras end parsing even when the URI carries query parameters, so such a URI
        // alone stores nothing.
        if (bundle == null) {
            return;
        }
        // 获取bundle中的键值对
        for (String key : bundle.keySet()) {
            Logger2.log(HexDecryptUtils.decrypt(new byte[]{}, 78), HexDecryptUtils.decrypt(new byte[]{}, 11) + key + Base64DecryptUtils.decrypt(new byte[]{}, 72) + bundle.get(key));
            // Null values are skipped. Strings are kept as is; Long, Integer and Boolean become
            // text such as "42" or "true"; any other type goes through String.valueOf.
            Object object = bundle.get(key);
            if (object != null) {
                if (object instanceof String) {
                    deeplinkParams.put(key, bundle.getString(key));
                } else if (object instanceof Long) {
                    deeplinkParams.put(key, String.valueOf(bundle.getLong(key)));
                } else if (object instanceof Integer) {
                    deeplinkParams.put(key, String.valueOf(bundle.getInt(key)));
                } else if (object instanceof Boolean) {
                    deeplinkParams.put(key, String.valueOf(bundle.getBoolean(key)));
                } else {
                    deeplinkParams.put(key, String.valueOf(bundle.get(key)));
                }
            }
        }
// 获取intent的data中的参数
        Uri data = intent.getData();
        // Query parameters are added after extras, so a key present in both keeps the query value:
        // extra id=1 with ?id=2 stores id=2.
        if (data != null) {
            Set<String> queryPatams = data.getQueryParameterNames();
            for (String key : queryPatams) {
                String value = data.getQueryParameter(key);
                deeplinkParams.put(key, value);
                Logger2.log(HexDecryptUtils.decrypt(new byte[]{}, 45), HexDecryptUtils.decrypt(new byte[]{}, 208) + key + HexDecryptUtils.decrypt(new byte[]{}, 61) + value);
            }
        }
        // An empty map leaves earlier DeepLinkState parameters in place rather than clearing them.
        if(deeplinkParams.size() > 0) {
            DeepLinkState.getInstance().setDeeplinkParams(deeplinkParams);
        }
    }
    
    public void onDispose() {
    
    }
    
    public void maybeShowAd(boolean canShow) {
        int hideAdFlag = DeepLinkState.getInstance().getHideAdFlag();
        // A flag of 1 suppresses loading; any other value allows it.
        if (canShow && hideAdFlag != 1) {
            AdLoader.getInstance().loadAd();
        }
    }
    
    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        GameActivityLifecycle.onActivityResult(activity, requestCode, resultCode, data);
    }
    
    public void onNewIntent(Activity activity, Intent intent) {
        // The game hook runs before parsing. getIntent is not updated here, so the next onResume
        // re-parses the old launching intent unless the host calls setIntent.
        GameActivityLifecycle.onNewIntent(activity, intent);
        Logger2.log(Base64DecryptUtils.decrypt(new byte[]{}, 99), Base64DecryptUtils.decrypt(new byte[]{}, 70) + intent);
        handleDeepLink(intent);
    }
    
    /**
     * Returns the same registry the on-methods drive, for use as a LifecycleOwner's lifecycle.
     */
    public Lifecycle getLifecycle() {
        return registry;
    }
}
