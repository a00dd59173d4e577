/*
 * Wraps a single public CreativeInfo in a Serializable object; toString adds nothing to Object's
 * default class-name-and-hash text.
 */
package sdk.ads.core.internal.settings.keys;

import com.safedk.android.analytics.brandsafety.creatives.infos.CreativeInfo;

import java.io.Serializable;

/**
 * Serializable {@link CreativeInfo} container.
 */

public class CreativeInfoHolder implements Serializable {

    /**
     * Default Java serialization writes this non-transient field too, so serializing fails unless
     * the referenced object is itself serializable or the field is null.
     */
    public CreativeInfo creativeInfo;

    @Override
    public String toString() {
        return super.toString();
    }

    public CreativeInfo getCreativeInfo() {
        return creativeInfo;
    }
}
