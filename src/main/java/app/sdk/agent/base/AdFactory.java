package app.sdk.agent.base;

import android.view.ViewGroup;

import ad.agent.base.ContextProvider;

/**
 * Finds the containers ads show in.
 */
public class AdFactory {
    private static final AdFactory instance = new AdFactory();

    public static AdFactory getInstance() {
        return instance;
    }

    /** The container an ad of the given kind shows in: the current activity's content. */
    public ViewGroup findContainer(String key) {
        return ContextProvider.getInstance().getContainer();
    }
}
