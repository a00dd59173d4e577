/*
 * The splash agent as AdPlugin calls it: loads an AdHost or opens it in a ContextProvider, logs four-string
 * entries, closes, and holds the init agent.
 */
package app.visitor;

import ad.agent.base.ContextProvider;
import ad.agent.base.AdHost;

public abstract class SplashAgent extends AdAgent {
    public InitAgent initAgent;

    public abstract void openAd(AdHost adHost, ContextProvider element);

    public abstract void logEntry(String str, String str2, String str3, String str4);

    public abstract void closeAd();

    public abstract void load(AdHost adHost);
}
