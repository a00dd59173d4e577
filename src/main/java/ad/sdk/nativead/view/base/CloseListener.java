package ad.sdk.nativead.view.base;

import ads.sdk.nativead.render.view.OnCloseListener;

/**
 * The close callback of a native ad view (the same callback as the render package's).
 */
public interface CloseListener extends OnCloseListener {
}
