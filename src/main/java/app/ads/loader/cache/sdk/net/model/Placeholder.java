package app.ads.loader.cache.sdk.net.model;

import com.miui.zeus.mimo.sdk.server.http.HttpRequest;

public interface Placeholder {

   AdApiHolder execute(HttpRequest httpRequest);

   default AdApiHolder load(HttpRequest httpRequest) {
      return execute(httpRequest);
   }
}
