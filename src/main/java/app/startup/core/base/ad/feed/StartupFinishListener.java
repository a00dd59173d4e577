/*
 * Interface with a single no-argument completion callback, onFinish.
 */
package app.startup.core.base.ad.feed;

/**
 * 启动任务全部完成的回调
 */
public interface StartupFinishListener {
    void onFinish();
}
