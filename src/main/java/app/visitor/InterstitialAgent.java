/*
 * The interstitial agent as AdPlugin calls it: acceptLeaf, acceptRoot, finish, onClick, dispatch and
 * closeAd on an AdHost.
 */
package app.visitor;

import ad.agent.base.AdHost;

public abstract class InterstitialAgent extends AdAgent {
    public abstract void acceptLeaf(AdHost adHost);

    public abstract void finish(AdHost adHost);

    public abstract void dispatch(AdHost adHost);

    public abstract void closeAd(AdHost adHost);

    public abstract void acceptRoot(AdHost adHost);

    public abstract void onClick(AdHost adHost);
}
