package adsdk.core.internal.shared.impl.lifecycle;

public interface ActivateCallback {

    // true once the downloaded app was opened
    void onResult(boolean result);
}
