/*
 * Abstract handler that dispatches an AdElement against an AdHost, registers four-string entries,
 * resets, and holds a listener.
 */
package app.visitor;

import ad.agent.base.AdElement;
import ad.agent.base.AdHost;

public abstract class AbstractEventHandler extends Base {
    public AbstractListener adIds;

    public abstract void dispatch(AdHost adHost, AdElement element);

    public abstract void registerEntry(String str, String str2, String str3, String str4);

    public abstract void reset();

    public abstract void accept(AdHost adHost);
}
