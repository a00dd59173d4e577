/*
 * The rewarded-video agent as AdPlugin calls it: load, show and closeAd on an AdHost.
 */
package app.visitor;

import ad.agent.base.AdHost;

public abstract class RewardVideoAgent extends AdAgent {
    public abstract void closeAd(AdHost adHost);

    public abstract void load(AdHost adHost);

    public abstract void show(AdHost adHost);
}
