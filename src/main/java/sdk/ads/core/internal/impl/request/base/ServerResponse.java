package sdk.ads.core.internal.impl.request.base;

import app.ads.loader.cache.sdk.net.model.AdApiHolder;

/** The SDK HTTP client's response ({@link AdApiHolder}) as the config request reads it. */
public class ServerResponse {
    public final AdApiHolder response;

    public ServerResponse(AdApiHolder response) {
        this.response = response;
    }

    public boolean isSuccessful() {
        return response.isSuccessful();
    }

    public String getErrorMessage() {
        return response.getStatusCode() + " " + response.getMessage();
    }
}
