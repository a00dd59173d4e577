/*
 * The interstitial agent as AdPlugin calls it: load, show, destroy and closeAd on an AdHost; load and
 * show also as loadOther and showOther, for a second position name.
 */
package app.visitor;

import ad.agent.base.AdHost;

public abstract class InterstitialAgent extends AdAgent {
    public abstract void load(AdHost adHost);

    public abstract void show(AdHost adHost);

    public abstract void destroy(AdHost adHost);

    public abstract void closeAd(AdHost adHost);

    public abstract void loadOther(AdHost adHost);

    public abstract void showOther(AdHost adHost);
}
