/*
 * Holds a status code, message and body stream, with paired getters that return the same fields
 * under two names.
 */
package app.ads.loader.cache.sdk.net.model;

import java.io.InputStream;
import java.net.HttpURLConnection;

public class HttpResponse {

   public int statusCode;
   public String message;
   public InputStream stream;

   public HttpResponse(int statusCode, String message, long length, InputStream stream) {
      this.statusCode = statusCode;
      this.message = message;
      this.stream = stream;
   }

   public boolean isSuccess() {
      // Success means exactly 200, so other 2xx codes such as 204 count as failure.
      return statusCode == HttpURLConnection.HTTP_OK;
   }

   public String getMessage() {
      return this.message;
   }

   public int getStatusCode() {
      return this.statusCode;
   }

   public boolean isSuccessful() {
      return isSuccess();
   }

   public int getCode() {
      return getStatusCode();
   }

   public InputStream getInputStream() {
      return getStream();
   }

   public InputStream getStream() {
      return this.stream;
   }
}
