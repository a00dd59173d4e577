// Stand-in for the ad-network core's title-bar controller of an ad activity (outside code).
package com.qq.e.comm.plugin.window;

public class WindowController {
    private boolean visible = true;

    public boolean isVisible() {
        return visible;
    }

    public void setEnabled(boolean enabled) {
    }

    public void show() {
        visible = true;
    }

    public void hide() {
        visible = false;
    }
}
