/*
 * The init agent: an enabled flag; loadAdSource receives an AdItemView and a Callback.
 */
package app.visitor;

import ad.agent.base.core.AdItemView;

public abstract class InitAgent {
    public boolean enabled;

    /**
     * Declares no members.
     */
    public interface Callback {
    }

    public abstract void loadAdSource(AdItemView view, Callback callback);
}
