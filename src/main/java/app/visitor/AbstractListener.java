/*
 * Abstract listener with an enabled flag; onEvent receives an AdItemView and a Placeholder.
 */
package app.visitor;

import ad.agent.base.AdItemView;

public abstract class AbstractListener {
    public boolean enabled;

    /**
     * Declares no members.
     */
    public interface Placeholder {
    }

    public abstract void onEvent(AdItemView view, Placeholder placeholder);
}
