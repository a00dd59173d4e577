// Stand-in for the outside data SDK's report header: keeps each field it is given.
package com.xiaomi.gamecenter.gamesdk.datasdk.bean;

import java.util.LinkedHashMap;
import java.util.Map;

public class HBean {
    public final Map<String, Object> fields = new LinkedHashMap<>();

    public void setSdkType(int value) {
        fields.put("SdkType", value);
    }

    public void setAndroid(String value) {
        fields.put("Android", value);
    }

    public void setOs(String value) {
        fields.put("Os", value);
    }

    public void setLang(String value) {
        fields.put("Lang", value);
    }

    public void setRegion(String value) {
        fields.put("Region", value);
    }

    public void setTimeZone(String value) {
        fields.put("TimeZone", value);
    }

    public void setImeiMd5(String value) {
        fields.put("ImeiMd5", value);
    }

    public void setImeiSha1(String value) {
        fields.put("ImeiSha1", value);
    }

    public void setImeiSha2(String value) {
        fields.put("ImeiSha2", value);
    }

    public void setUa(String value) {
        fields.put("Ua", value);
    }

    public void setOaid(String value) {
        fields.put("Oaid", value);
    }

    public void setDevAppId(String value) {
        fields.put("DevAppId", value);
    }

    public void setSdkJarVersion(String value) {
        fields.put("SdkJarVersion", value);
    }

    public void setSdkServiceVersion(String value) {
        fields.put("SdkServiceVersion", value);
    }

    public void setClientVersion(String value) {
        fields.put("ClientVersion", value);
    }

    public void setLocalTime(long value) {
        fields.put("LocalTime", value);
    }

    public void setNetwork(String value) {
        fields.put("Network", value);
    }

    public void setFuid(String value) {
        fields.put("Fuid", value);
    }
}
