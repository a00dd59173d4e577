/*
 * Immutable page or click event, built with the nested Builder. toParams flattens it into a new
 * mutable map, and DataCollectFactory.send later adds its own event and fuid keys to that map.
 */
package com.xiaomi.gamecenter.sdk.statistics;

import java.util.HashMap;
import java.util.Map;

/**
 * 页面/点击打点：页面名、页面号、事件名与事件号。
 */
public class OneTrackEventBean {
    public final String curpageName;
    public final String curpageId;
    public final String curpageEventName;
    public final String curpageEventId;

    /**
     * Package-private, so code outside the package can get one only through Builder.build.
     */
    OneTrackEventBean(Builder builder) {
        this.curpageName = builder.curpageName;
        this.curpageId = builder.curpageId;
        this.curpageEventName = builder.curpageEventName;
        this.curpageEventId = builder.curpageEventId;
    }

    /**
     * All four keys are always present, even when a value is null; OneTrackNumBean, by contrast,
     * leaves out null fields. A new map on every call keeps keys added for one event out of the
     * next.
     */
    public Map<String, Object> toParams() {
        Map<String, Object> params = new HashMap<>();
        params.put("curpageName", curpageName);
        params.put("curpageId", curpageId);
        params.put("curpageEventName", curpageEventName);
        params.put("curpageEventId", curpageEventId);
        return params;
    }

    /**
     * Each setter returns this for chaining, and unset fields stay null. build copies the current
     * values, so later setter calls do not change beans already built.
     */
    public static class Builder {
        private String curpageName;
        private String curpageId;
        private String curpageEventName;
        private String curpageEventId;

        public Builder curpageName(String curpageName) {
            this.curpageName = curpageName;
            return this;
        }

        public Builder curpageId(String curpageId) {
            this.curpageId = curpageId;
            return this;
        }

        public Builder curpageEventName(String curpageEventName) {
            this.curpageEventName = curpageEventName;
            return this;
        }

        public Builder curpageEventId(String curpageEventId) {
            this.curpageEventId = curpageEventId;
            return this;
        }

        public OneTrackEventBean build() {
            return new OneTrackEventBean(this);
        }
    }
}
