package ad.sdk.agent.impl;

import ad.agent.base.AdHost;

/**
 * What every per-kind ad agent can do for the plugin: drop a request that timed out.
 */
public abstract class BaseAgent {
    public abstract void removeAd(AdHost host);
}
