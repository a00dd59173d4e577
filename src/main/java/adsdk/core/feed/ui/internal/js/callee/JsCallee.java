package adsdk.core.feed.ui.internal.js.callee;

/**
 * 交给网页调用的 JS 接口对象，页面释放时收到 onDestroy()
 */
public abstract class JsCallee {
    public abstract void onDestroy();
}
