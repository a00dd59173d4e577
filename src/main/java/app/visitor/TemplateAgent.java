/*
 * The template ("msg") agent as AdPlugin calls it: dispatch, acceptRoot, acceptLeaf, closeAd and
 * finish on an AdHost; subclasses supply all behaviour.
 */
package app.visitor;

import ad.agent.base.AdHost;

public abstract class TemplateAgent extends AdAgent {
    public abstract void finish(AdHost adHost);

    public abstract void closeAd(AdHost adHost);

    public abstract void acceptLeaf(AdHost adHost);

    public abstract void dispatch(AdHost adHost);

    public abstract void acceptRoot(AdHost adHost);
}
