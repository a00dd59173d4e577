/*
 * A single method sends an HttpRequest; load defaults to execute, so implementers supply only
 * execute.
 */
package app.ads.loader.cache.sdk.net.model;

import com.miui.zeus.mimo.sdk.server.http.HttpRequest;

public interface HttpClient {

   HttpResponse execute(HttpRequest httpRequest);

   default HttpResponse load(HttpRequest httpRequest) {
      return execute(httpRequest);
   }
}
