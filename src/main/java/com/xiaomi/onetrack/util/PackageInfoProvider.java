/*
 * Builds a JSON object with the app's package name and version name from PackageManager; if a step
 * fails, it returns whatever had been put so far, which may be an empty object.
 */
package com.xiaomi.onetrack.util;

import android.content.Context;
import android.content.pm.PackageInfo;

import com.xiaomi.onetrack.app.AppContext;

import org.json.JSONObject;

/**
 * 事件里的应用包信息
 */
public class PackageInfoProvider {
    public Object getPackageInfo() {
        JSONObject json = new JSONObject();
        try {
            Context context = AppContext.getContext();
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            json.put("package", info.packageName);
            // versionName can be null, and putting null into a JSONObject removes the key, so the
            // object may then hold only package.
            json.put("version", info.versionName);
        } catch (Exception e) {
            Logger2.debug("PackageInfoProvider", "package info unavailable", e);
        }
        return json;
    }
}
