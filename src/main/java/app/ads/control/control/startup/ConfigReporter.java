/*
 * Fetches three configuration strings from AdCore, reports one state per kind to ControlCore, then
 * reloads SdkSettings; reportConfigs always reports in the order LOADED, CACHED, READY before the
 * reload.
 */
package app.ads.control.control.startup;

import android.text.TextUtils;

import com.adcore.AdCore;

import app.ads.control.control.config.SdkSettings;
import app.ads.control.control.core.ControlCore;
import app.ads.control.control.core.ConfigState;
import app.ads.control.control.core.HandlerHolder;

/**
 * 向广告引擎取弹窗、缓存与控制配置，逐项报给控制核心，再按引擎设置刷新 SdkSettings
 */
public final class ConfigReporter {
    private ConfigReporter() {
    }

    public static void reportConfigs() {
        report(HandlerHolder.LOADED, AdCore.getAdConfig());
        report(HandlerHolder.CACHED, AdCore.getCachedConfig());
        report(HandlerHolder.READY, AdCore.getControlConfig());
        SdkSettings.getInstance().load();
    }

    private static void report(HandlerHolder type, String config) {
        // A null or empty string maps to EMPTY and any other string to ERROR; these are the only
        // two states produced here.
        ConfigState state = TextUtils.isEmpty(config) ? ConfigState.EMPTY : ConfigState.ERROR;
        // Both values cross as ordinals, so reordering HandlerHolder or ConfigState changes the
        // codes ControlCore receives.
        ControlCore.getInstance().onConfigStateChanged(type.ordinal(), state.ordinal());
    }
}
