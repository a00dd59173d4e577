package com.miui.zeus.mimo.sdk.click;

// The part of an ad view that was clicked.
public enum ClickAreaType {
    TYPE_PICTURE,
    TYPE_SUMMARY,
    TYPE_BUTTON,
    TYPE_OTHER,
    TYPE_ADMARK,
    TYPE_FORWARD,
    TYPE_VIDEO,
    TYPE_COUNTDOWN,
    TYPE_BRAND,
    TYPE_ICON;

    // the tag a view of this area carries; typeOf reads it back
    public String getTag() {
        return name();
    }

    public static ClickAreaType typeOf(String name) {
        for (ClickAreaType type : values()) {
            if (type.name().equalsIgnoreCase(name)) {
                return type;
            }
        }
        return TYPE_OTHER;
    }
}
