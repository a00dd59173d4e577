/*
 * Callbacks a card view exposes: a context provider, a close listener, and click and close
 * handlers.
 */
package ad.sdk.nativead.view.base;

import ad.agent.base.ContextProvider;

public interface CardViewApi {

    void setContextProvider(ContextProvider provider);
    void setOnCloseListener(CloseListener listener);
    void onClick();

    void onCloseClicked();

}
