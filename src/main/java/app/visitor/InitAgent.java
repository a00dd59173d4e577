/*
 * The init agent: an enabled flag; loadAdSource receives an AdSourceParams and a Callback.
 */
package app.visitor;

import ad.agent.base.core.AdSourceParams;

public abstract class InitAgent {
    public boolean enabled;

    /**
     * Declares no members.
     */
    public interface Callback {
    }

    public abstract void loadAdSource(AdSourceParams view, Callback callback);
}
