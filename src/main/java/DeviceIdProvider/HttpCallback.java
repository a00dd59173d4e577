package DeviceIdProvider;

import java.io.IOException;

/** The answer of an enqueued call: a response, or the failure that kept it from coming. */
public interface HttpCallback {
    void onFailure(HttpCall call, IOException e);

    void onResponse(HttpCall call, Response response);
}
