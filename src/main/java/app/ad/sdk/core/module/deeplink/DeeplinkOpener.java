/*
 * Opens a URL, optionally tied to a package; true means an activity was started.
 */
package app.ad.sdk.core.module.deeplink;

import android.content.Context;

public interface DeeplinkOpener {

    boolean open(Context context, String url, String hold);
}
