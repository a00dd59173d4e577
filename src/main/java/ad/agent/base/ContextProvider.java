package ad.agent.base;

import android.app.Activity;
import android.app.Application;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * Where an ad shows: an activity and the container to show in. The shared instance follows the ad core's current
 * activity and shows in its content view.
 */
public class ContextProvider {
    /** The download progress callback of a native card's action button (declares no members). */
    public interface DownloadCallback {
    }

    private static final ContextProvider shared = new ContextProvider(null, null);

    private final Activity activity;
    private final ViewGroup container;

    public ContextProvider(Activity activity, ViewGroup container) {
        this.activity = activity;
        this.container = container;
    }

    public static ContextProvider getInstance() {
        return shared;
    }

    public Application getApplication() {
        return SdkCore.getInstance().getApplication();
    }

    public Activity getCurrentActivity() {
        return SdkCore.getInstance().getCurrentActivity();
    }

    public Activity getActivity() {
        return activity != null ? activity : getCurrentActivity();
    }

    public ViewGroup getContainer() {
        if (container != null) {
            return container;
        }
        Activity current = getActivity();
        return current == null ? null : (ViewGroup) current.findViewById(android.R.id.content);
    }

    public void addView(View view, String key) {
        ViewGroup target = getContainer();
        if (target != null && view.getParent() == null) {
            target.addView(view);
        }
    }

    public void attachContainer(FrameLayout frame, String key) {
        if (frame.getLayoutParams() == null) {
            frame.setLayoutParams(new FrameLayout.LayoutParams(-1, -1));
        }
        addView(frame, key);
    }
}
