// Stand-in for the plugin UI's action holder: the request/answer bundle and the result code.
package com.xiaomi.gamecenter.sdk.ui;

import android.os.Bundle;

public class ActionTransfor {
    public static class DataAction {
        public final Bundle bundle = new Bundle();
        public int resultCode;
    }

    /** Hears the end of a plugin screen. */
    public interface ActionResultCallback {
        void onActionResult(DataAction action);
    }
}
