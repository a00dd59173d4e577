/*
 * Abstract handler that dispatches an AdElement against an AdHost, registers four-string entries,
 * resets, and holds a listener.
 */
package app.visitor;

import ad.agent.base.ContextProvider;
import ad.agent.base.AdHost;

public abstract class AbstractEventHandler extends Base {
    public AbstractListener initAgent;

    public abstract void openAd(AdHost adHost, ContextProvider element);

    public abstract void registerEntry(String str, String str2, String str3, String str4);

    public abstract void closeAd();

    public abstract void acceptRoot(AdHost adHost);
}
