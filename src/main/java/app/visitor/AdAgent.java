/*
 * Common superclass of the agents: a BaseAgent (removeAd) with setLimit(int).
 */
package app.visitor;

import ad.sdk.agent.impl.BaseAgent;

public abstract class AdAgent extends BaseAgent {
    public void setLimit(int i) {
        throw null;
    }
}
