/*
 * Forwards each lifecycle callback of the ModuleService contract to the shared SdkCore singleton,
 * so the module framework can drive the SDK without referring to it directly. Every method reaches
 * that object through getInstance, and prepare only calls getInstance so the instance exists
 * before any later callback arrives.
 */
package app.ad.bridge;

import android.app.Activity;
import android.app.Application;
import android.content.Context;

import com.razerdp.annotations.modules.ServiceImpl;

import ad.agent.base.SdkCore;
import app.sdk.core.common.module.app.ModuleService;

@ServiceImpl
public class ModuleEntry implements ModuleService {

    @Override
    public void dispatchActivity(Activity act) {
        // The activity is passed on unchanged, and any decision about how to handle it is left to
        // SdkCore.
        SdkCore.getInstance().handleActivity(act);
    }

    @Override
    public void attachBaseContext(Application app, Context context) {
        SdkCore.getInstance().applicationAttachBaseContext(app, context);
    }

    @Override
    public void onActivityResume(Activity act) {
        SdkCore.getInstance().activityOnResume(act);
    }

    @Override
    public void onActivityPause(Activity act) {
        SdkCore.getInstance().activityOnPause(act);
    }

    @Override
    public void onActivityCreate(Activity act) {
        SdkCore.getInstance().activityOnCreate(act);
    }

    @Override
    public void onApplicationCreate(Application app) {
        SdkCore.getInstance().applicationOnCreate(app);
    }

    @Override
    public void prepare() {
        // 仅触发实例创建
        SdkCore.getInstance();
    }

    @Override
    public void init(Context context) {
        SdkCore.getInstance().init();
    }

}
