/*
 * Callbacks for size and configuration changes; MiFloatManager passes the new container height as
 * size.
 */
package com.xiaomi.gamecenter.sdk.ui.mifloat.floatwindow;

import android.content.res.Configuration;

/**
 * 浮窗所在界面的尺寸与配置变化。
 */
public interface LayoutChangeListener {
    void onWindowSizeChanged(int size);

    void onConfigurationChanged(Configuration configuration);

    void onLayoutChanged(int size);
}
