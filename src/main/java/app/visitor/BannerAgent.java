/*
 * The banner agent as AdPlugin calls it: openAd also receives the ContextProvider to show in,
 * alongside load and closeAd on an AdHost.
 */
package app.visitor;

import ad.agent.base.ContextProvider;
import ad.agent.base.AdHost;

public abstract class BannerAgent extends AdAgent {
    public abstract void closeAd(AdHost adHost);

    public abstract void load(AdHost adHost);

    public abstract void openAd(AdHost adHost, ContextProvider element);
}
