package app.core.base.common.util;

import app.config.channel.core.time.ViewFinder;

public final class Utils {
    private Utils() {
    }

    // The SNTP-corrected clock
    public static ViewFinder showPopupInternal() {
        return ViewFinder.getInstance();
    }
}
