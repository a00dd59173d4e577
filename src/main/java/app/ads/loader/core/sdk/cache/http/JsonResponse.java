/*
 * Base class for server replies parsed from a JSON string. The constructor reads three common int
 * and string fields, each with a default when absent, then hands the same JSONObject to the
 * subclass's parse; subclasses fill their own fields there and report completeness through
 * isValid.
 */
package app.ads.loader.core.sdk.cache.http;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class JsonResponse {

    public int status = -1;
    public String message;
    public int count = 0;

    public JsonResponse(String json) throws JSONException {
        JSONObject object = new JSONObject(json);

        this.status = object.optInt(HexDecryptUtils.decrypt(new byte[]{}, 177), -1);
        this.message = object.optString(Base64DecryptUtils.decrypt(new byte[]{}, 190), "");
        this.count = object.optInt(HexDecryptUtils.decrypt(new byte[]{}, 83), 0);

        // Runs inside the superclass constructor, so a subclass's own field initializers execute
        // after parse and can overwrite values that parse assigned.
        parse(object);
    }

    public final boolean isSuccess() {
        return status == 0;
    }

    public final int getCode() {
        return status;
    }

    public final String getMessage() {
        return message;
    }

    public final int getCount() {
        return count;
    }

    public abstract void parse(JSONObject object);

    public abstract boolean isValid();

}
