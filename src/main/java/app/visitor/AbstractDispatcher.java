/*
 * Abstract dispatcher with the fullest callback set: separate acceptRoot and visitRoot hooks plus
 * node, branch, leaf and finish visits on an AdHost.
 */
package app.visitor;

import ad.agent.base.AdHost;

public abstract class AbstractDispatcher extends Base {
    public abstract void visitLeaf(AdHost adHost);

    public abstract void finish(AdHost adHost);

    public abstract void visitBranch(AdHost adHost);

    public abstract void visitNode(AdHost adHost);

    public abstract void acceptRoot(AdHost adHost);

    public abstract void visitRoot(AdHost adHost);
}
