package sdk.ad.core.internal.impl.util;

import mimosdk.core.core.core.core.utils.AdContainerManager;

// The layout of each interstitial template type.
public final class TemplateLayouts {

    private TemplateLayouts() {
    }

    // the app's layout named after the template type (0 when it has none)
    public static int layoutIdOf(String templateType) {
        return AdContainerManager.getLayoutId(templateType);
    }
}
