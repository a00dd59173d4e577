package sdk.ads.core.internal.impl.request.base;

import app.ads.loader.cache.sdk.net.model.HttpResponse;

/** The SDK HTTP client's response ({@link HttpResponse}) as the config request reads it. */
public class ServerResponse {
    public final HttpResponse response;

    public ServerResponse(HttpResponse response) {
        this.response = response;
    }

    public boolean isSuccessful() {
        return response.isSuccessful();
    }

    public String getErrorMessage() {
        return response.getStatusCode() + " " + response.getMessage();
    }
}
