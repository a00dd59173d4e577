/*
 * Looks up resource ids by name in the app's own package. Each one-argument method fixes a
 * resource type and delegates to getIdentifier, which uses the Context from
 * ActivityCallbacks.getAppContext(). getIntArrayField instead reflects over the public fields of a
 * class named by the package name plus a suffix.
 */
package app.ad.mimo.sdk.track.report;

import android.content.Context;
import android.content.res.Resources;
import android.text.TextUtils;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;

import java.lang.reflect.Field;

public class ResourceIds {

    public static int findId(String name) {
        return getIdentifier(Base64DecryptUtils.decrypt(new byte[] {}, 15), name);
    }

    public static int lastPosition(String string) {
        return getIdentifier(HexDecryptUtils.decrypt(new byte[] {}, 70), string);
    }

    /**
     * Matches the field name exactly and returns the array object stored in the field, so changes
     * to it are seen by every other reader. Any failure gives a new empty array: a missing class,
     * a non-static field (get(null) throws) or a value that is not an int[]. A field holding null
     * returns null.
     */
    public static int[] getIntArrayField(Context context, String name) {
        try {
            String packageName = context.getPackageName();
            Class<?> holderClass =
                    Class.forName(packageName + HexDecryptUtils.decrypt(new byte[] {}, 240));
            Field[] fields = holderClass.getFields();
            for (Field field : fields) {
                String fieldName = field.getName();
                if (TextUtils.equals(fieldName, name)) {
                    return (int[]) field.get(null);
                }
            }
        } catch (Throwable ignored) {
        }
        return new int[0];
    }

    public static int lookupId(String name) {
        return getIdentifier(Base64DecryptUtils.decrypt(new byte[] {}, 173), name);
    }

    public static int resolveId(String name) {
        return getIdentifier(HexDecryptUtils.decrypt(new byte[] {}, 133), name);
    }

    public static int identifierOf(String name) {
        return getIdentifier(HexDecryptUtils.decrypt(new byte[] {}, 59), name);
    }

    public static int resourceIdOf(String name) {
        return getIdentifier(HexDecryptUtils.decrypt(new byte[] {}, 226), name);
    }

    /**
     * Resources.getIdentifier returns 0 when no resource matches.
     * ActivityCallbacks.getAppContext() must already hold a usable Context, because its result is
     * used without a check.
     */
    public static int getIdentifier(String resourceType, String resourceName) {

        Context context = ActivityCallbacks.getAppContext();

        Resources resources = context.getResources();

        int id = resources.getIdentifier(resourceName, resourceType, context.getPackageName());
        return id;
    }

    public static int adIds(String string) {
        return getIdentifier(Base64DecryptUtils.decrypt(new byte[] {}, 95), string);
    }

    public static int adContainers(String string) {
        return getIdentifier(HexDecryptUtils.decrypt(new byte[] {}, 60), string);
    }
}
