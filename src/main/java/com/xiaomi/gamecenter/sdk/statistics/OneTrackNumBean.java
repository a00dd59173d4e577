/*
 * Immutable numeric event, built with the nested Builder and flattened by toParams into a new map
 * for DataCollectFactory.trackNum.
 */
package com.xiaomi.gamecenter.sdk.statistics;

import java.util.HashMap;
import java.util.Map;

/**
 * 数值打点：事件号、步骤、事件类型与异常栈。
 */
public class OneTrackNumBean {
    public final int num;
    public final String step;
    public final String eventType;
    public final String exStack;

    OneTrackNumBean(Builder builder) {
        this.num = builder.num;
        this.step = builder.step;
        this.eventType = builder.eventType;
        this.exStack = builder.exStack;
    }

    /**
     * num is always written, as 0 if never set. step, eventType and exStack appear only when
     * non-null, so a bean built with only num(5) yields just {num=5}.
     */
    public Map<String, Object> toParams() {
        Map<String, Object> params = new HashMap<>();
        params.put("num", num);
        if (step != null) {
            params.put("step", step);
        }
        if (eventType != null) {
            params.put("eventType", eventType);
        }
        if (exStack != null) {
            params.put("exStack", exStack);
        }
        return params;
    }

    /**
     * Setters return this for chaining. build copies the current values, so one builder can make
     * several beans that differ only in later settings.
     */
    public static class Builder {
        private int num;
        private String step;
        private String eventType;
        private String exStack;

        public Builder num(int num) {
            this.num = num;
            return this;
        }

        public Builder step(String step) {
            this.step = step;
            return this;
        }

        public Builder eventType(String eventType) {
            this.eventType = eventType;
            return this;
        }

        public Builder exStack(String exStack) {
            this.exStack = exStack;
            return this;
        }

        public OneTrackNumBean build() {
            return new OneTrackNumBean(this);
        }
    }
}
