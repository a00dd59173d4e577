package app.ads.loader.cache.sdk.net.model;

import com.miui.zeus.mimo.sdk.server.http.HttpRequest;

public interface Placeholder {

   AdApiHolder load(HttpRequest httpRequest);
}
