package DeviceIdProvider;

import java.io.IOException;

/** The answer of an enqueued call: a response, or the failure that kept it from coming. */
public interface FeedAdManager {
    void onFailure(AdCache call, IOException e);

    void onResponse(AdCache call, DeviceStatus response);
}
