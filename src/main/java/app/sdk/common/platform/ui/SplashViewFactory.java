package app.sdk.common.platform.ui;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;

import ad.agent.base.SdkCore;

/**
 * Builds the splash background view.
 */
public class SplashViewFactory {
    private static final SplashViewFactory instance = new SplashViewFactory();

    public static SplashViewFactory getInstance() {
        return instance;
    }

    /** The splash background: a plain full-screen view under the splash ad. */
    public View buildAdView(ViewGroup.LayoutParams params, boolean landscape) {
        Activity activity = SdkCore.getInstance().getCurrentActivity();
        if (activity == null) {
            return null;
        }
        View view = new View(activity);
        view.setBackgroundColor(Color.BLACK);
        view.setLayoutParams(params);
        return view;
    }
}
