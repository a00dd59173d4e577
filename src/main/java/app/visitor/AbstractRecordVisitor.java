/*
 * Visitor whose root callback also receives an AdElement, alongside AdHost leaf visits and a
 * finish step.
 */
package app.visitor;

import ad.agent.base.ContextProvider;
import ad.agent.base.AdHost;

public abstract class AbstractRecordVisitor extends Base {
    public abstract void closeAd(AdHost adHost);

    public abstract void dispatch(AdHost adHost);

    public abstract void openAd(AdHost adHost, ContextProvider element);
}
