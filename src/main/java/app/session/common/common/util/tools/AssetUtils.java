/*
 * Checks whether a name is among the top-level entries of the app's assets. It lists the asset
 * root and compares each entry exactly; if listing fails, the error is printed and the name counts
 * as absent.
 */
package app.session.common.common.util.tools;

import android.content.Context;

import java.io.IOException;

public final class AssetUtils {
    private AssetUtils() {
    }

    // Whether the app's assets hold a top-level file of that name
    public static boolean hasAsset(String fileName, Context context) {
        try {
            String[] files = context.getAssets().list("");
            if (files != null) {
                for (String file : files) {
                    if (file.equals(fileName)) {
                        return true;
                    }
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return false;
    }
}
