/*
 * The rewarded-video agent as AdPlugin calls it: dispatch (load), acceptRoot (show) and closeAd on an AdHost.
 */
package app.visitor;

import ad.agent.base.AdHost;

public abstract class RewardVideoAgent extends AdAgent {
    public abstract void closeAd(AdHost adHost);

    public abstract void dispatch(AdHost adHost);

    public abstract void acceptRoot(AdHost adHost);
}
