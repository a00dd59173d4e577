/*
 * The template ("msg") agent as AdPlugin calls it: load (also as loadOther, for another position name),
 * hide, closeAd and dropSlot on an AdHost; subclasses supply all behaviour.
 */
package app.visitor;

import ad.agent.base.AdHost;

public abstract class TemplateAgent extends AdAgent {
    public abstract void dropSlot(AdHost adHost);

    public abstract void closeAd(AdHost adHost);

    public abstract void hide(AdHost adHost);

    public abstract void load(AdHost adHost);

    public abstract void loadOther(AdHost adHost);
}
