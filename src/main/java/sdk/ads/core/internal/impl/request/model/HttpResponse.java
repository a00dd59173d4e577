/*
 * Answer model for the config request. Its data is the whole JSON object handed to
 * parse(JSONObject), isValid holds once that object is set, and the static parse simply builds a
 * new instance from the text.
 */
package sdk.ads.core.internal.impl.request.model;

import org.json.JSONException;
import org.json.JSONObject;

import app.ads.loader.core.sdk.cache.http.JsonResponse;

/** The config server's answer: status, message and the answer's JSON as its data. */
public class HttpResponse extends JsonResponse {
    public JSONObject data;

    public HttpResponse(String json) throws JSONException {
        super(json);
    }

    public static HttpResponse parse(String json) throws JSONException {
        return new HttpResponse(json);
    }

    @Override
    public void parse(JSONObject object) {
        data = object;
    }

    @Override
    public boolean isValid() {
        return data != null;
    }

    public JSONObject getData() {
        return data;
    }
}
