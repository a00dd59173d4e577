package app.pay.agent.agent.bridge;

import android.app.Activity;

import com.android.lib.string.decrypt.HexDecryptUtils;

/** The game activity's SDK front: remembers the activity it shows on and the marker of deep-link components. */
public class SdkController {
    private static final SdkController INSTANCE = new SdkController();
    public Activity activity;

    public static SdkController getInstance() {
        return INSTANCE;
    }

    public void show(Activity activity) {
        this.activity = activity;
    }

    public String getPackageMarker() {
        return HexDecryptUtils.decrypt(new byte[]{}, 17);
    }
}
