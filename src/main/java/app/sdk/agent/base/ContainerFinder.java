package app.sdk.agent.base;

import android.view.ViewGroup;

import ad.agent.base.ContextProvider;

/**
 * Finds the containers ads show in.
 */
public class ContainerFinder {
    private static final ContainerFinder instance = new ContainerFinder();

    public static ContainerFinder getInstance() {
        return instance;
    }

    /** The container an ad of the given kind shows in: the current activity's content. */
    public ViewGroup findContainer(String key) {
        return ContextProvider.getInstance().getContainer();
    }
}
