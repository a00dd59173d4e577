/*
 * Wraps a JSONObject so callers can build it with chained put calls that skip empty keys and
 * absent values. Every constructor leaves json non-null. Null, blank or unparseable input, or
 * input whose lowercase form equals one fixed string, all produce an empty object. Each put
 * returns this, and JSON errors are printed instead of thrown.
 */
package com.qq.ads.comm.plugin.util;

import android.text.TextUtils;

import com.android.lib.string.decrypt.Base64DecryptUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class JsonWrapper {
    /**
     * The field is public and mutable. getJson returns this same instance, so changes made through
     * it also show in toString.
     */
    public JSONObject json;

    public JsonWrapper() {
        this.json = new JSONObject();
    }

    public JsonWrapper(String str) {
        try {
            if (str != null) {
                if (!str.trim().isEmpty()) {
                    if (!str.toLowerCase().equals(Base64DecryptUtils.decrypt(new byte[]{}, 37))) {
                        this.json = new JSONObject(str);
                        return;
                    }
                }
            }
            this.json = new JSONObject();
        } catch (JSONException e) {
            e.printStackTrace();
            this.json = new JSONObject();
        }
    }

    public JsonWrapper(JSONObject object) {
        if (object == null) {
            object = new JSONObject();
        }
        this.json = object;
    }

    public JsonWrapper put(String str, int i) {
        try {
            if (!TextUtils.isEmpty(str)) {
                this.json.put(str, i);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return this;
    }

    public JsonWrapper put(String str, long j) {
        try {
            if (!TextUtils.isEmpty(str)) {
                this.json.put(str, j);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return this;
    }

    public JsonWrapper put(String str, String value) {
        try {
            // Empty string values are dropped as well as empty keys. The numeric overloads, by
            // contrast, always store the number when the key is non-empty.
            if (!(TextUtils.isEmpty(str) || TextUtils.isEmpty(value))) {
                this.json.put(str, value);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return this;
    }

    /**
     * JSONObject rejects NaN and infinite doubles with a JSONException. That exception is caught
     * here, so the key stays unset.
     */
    public JsonWrapper put(String str, double d) {
        try {
            if (!TextUtils.isEmpty(str)) {
                this.json.put(str, d);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return this;
    }

    /**
     * Null values are skipped, so this never removes an existing key the way JSONObject.put with
     * null would.
     */
    public JsonWrapper put(String str, Object obj) {
        try {
            if (!(TextUtils.isEmpty(str) || obj == null)) {
                this.json.put(str, obj);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return this;
    }

    public JSONObject getJson() {
        return this.json;
    }

    @Override
    public String toString() {
        return this.json.toString();
    }
}
