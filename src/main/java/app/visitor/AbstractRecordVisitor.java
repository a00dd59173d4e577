/*
 * Visitor whose root callback also receives an AdElement, alongside AdHost leaf visits and a
 * finish step.
 */
package app.visitor;

import ad.agent.base.AdElement;
import ad.agent.base.AdHost;

public abstract class AbstractRecordVisitor extends Base {
    public abstract void finish(AdHost adHost);

    public abstract void visitLeaf(AdHost adHost);

    public abstract void acceptRoot(AdHost adHost, AdElement element);
}
