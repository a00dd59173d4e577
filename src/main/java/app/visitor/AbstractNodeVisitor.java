/*
 * Abstract callbacks taking an AdHost for root, node, branch and leaf visits plus a finish step;
 * subclasses supply all behaviour.
 */
package app.visitor;

import ad.agent.base.AdHost;

public abstract class AbstractNodeVisitor extends Base {
    public abstract void finish(AdHost adHost);

    public abstract void visitBranch(AdHost adHost);

    public abstract void visitLeaf(AdHost adHost);

    public abstract void visitNode(AdHost adHost);

    public abstract void acceptRoot(AdHost adHost);
}
