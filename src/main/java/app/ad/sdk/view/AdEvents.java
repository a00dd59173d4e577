package app.ad.sdk.view;

import ad.agent.base.ContextProvider;

/**
 * The events of a native card's action button, as the fuller bottom-bar card names them.
 */
public class AdEvents {
    public interface Listener extends ContextProvider.DownloadCallback {
    }
}
