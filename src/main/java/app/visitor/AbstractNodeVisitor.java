/*
 * Abstract callbacks taking an AdHost for root, node, branch and leaf visits plus a finish step;
 * subclasses supply all behaviour.
 */
package app.visitor;

import ad.agent.base.AdHost;

public abstract class AbstractNodeVisitor extends Base {
    public abstract void finish(AdHost adHost);

    public abstract void closeAd(AdHost adHost);

    public abstract void acceptLeaf(AdHost adHost);

    public abstract void dispatch(AdHost adHost);

    public abstract void acceptRoot(AdHost adHost);
}
