// Stand-in for the ad-network core's setting manager (outside code): the same settings as SdkConfig.
package com.qq.e.comm.plugin.core.setting;

import com.qq.e.comm.plugin.core.config.SdkConfig;

import org.json.JSONObject;

public class SettingManager extends SdkConfig {
    public SettingManager(JSONObject json) {
        super(json);
    }
}
