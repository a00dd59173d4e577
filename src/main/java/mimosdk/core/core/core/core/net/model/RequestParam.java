/*
 * A name-value pair for a request, where getName returns the key stored by KeyValuePair.
 */
package mimosdk.core.core.core.core.net.model;

import app.ad.mimo.sdk.track.common.model.KeyValuePair;

public class RequestParam extends KeyValuePair {

    public RequestParam(String name, String value) {
        super(name, value);
    }

    public String getName() {
        return getKey();
    }
}
