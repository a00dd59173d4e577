/*
 * Mutable x and y pixel position of the floating ball, starting at (0,0), saved and restored
 * through FloatSettingUtils; toString prints "(x,y)".
 */
package com.xiaomi.gamecenter.sdk.ui.mifloat.utils;

/**
 * 浮窗球的位置。
 */
public class MiFloatPosition {
    private int x;
    private int y;

    public int getX() {
        return x;
    }

    public void setX(int x) {
        this.x = x;
    }

    public int getY() {
        return y;
    }

    public void setY(int y) {
        this.y = y;
    }

    @Override
    public String toString() {
        return "(" + x + "," + y + ")";
    }
}
