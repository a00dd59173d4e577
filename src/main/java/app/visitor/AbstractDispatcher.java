/*
 * Abstract dispatcher with the fullest callback set: separate acceptRoot and visitRoot hooks plus
 * node, branch, leaf and finish visits on an AdHost.
 */
package app.visitor;

import ad.agent.base.AdHost;

public abstract class AbstractDispatcher extends Base {
    public abstract void acceptLeaf(AdHost adHost);

    public abstract void finish(AdHost adHost);

    public abstract void dispatch(AdHost adHost);

    public abstract void closeAd(AdHost adHost);

    public abstract void acceptRoot(AdHost adHost);

    public abstract void onClick(AdHost adHost);
}
