/*
 * Base for JSON ad requests: load() runs loadAds with a fresh UrlConnectionClient, which builds
 * the subclass's HttpRequest, adds a request id, position and signature, sends it and turns the
 * body into a LoadResult. handleResponse checks in order for an empty body, a parse failure, a
 * server failure flag and invalid content, each mapped to its own Error. Any exception inside
 * loadAds becomes a failure with Error.EXCEPTION. position and signKey are instance fields
 * overwritten on each call.
 */
package app.ads.loader.cache.sdk.net.model;

import android.content.Context;
import android.text.TextUtils;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.miui.zeus.mimo.sdk.server.http.Error;
import com.miui.zeus.mimo.sdk.server.http.HttpRequest;

import org.json.JSONObject;

import app.ad.mimo.sdk.track.report.AdLogger;
import app.ad.mimo.sdk.track.report.ContextCallback;
import app.ads.loader.core.sdk.cache.http.JsonResponse;
import app.ads.loader.util.io.IoUtils;

public abstract class BaseRequest<T extends JsonResponse> {

   public final String url;
   public String position;
   public String signKey;

   public BaseRequest(String url) {
      if (TextUtils.isEmpty(url)) {
         // A null or empty url is rejected at construction with IllegalArgumentException.
         throw new IllegalArgumentException(HexDecryptUtils.decrypt(new byte[]{}, 16));
      }

      this.url = url;
      System.currentTimeMillis();
   }

   public final HttpRequest addRequestId(HttpRequest httpRequest) {
      // A null request passes through here; loadAds then calls toString on it, which throws and
      // ends as Error.EXCEPTION.
      if (httpRequest == null) {
         return null;
      }

      String callbackId = getCallbackId();
      httpRequest.b(Base64DecryptUtils.decrypt(new byte[]{}, 60), callbackId);
      return httpRequest;
   }

   public final void prepareRequest(HttpRequest httpRequest) {
      if (httpRequest == null) {
         AdLogger.warn(getLogTag(), Base64DecryptUtils.decrypt(new byte[]{}, 25));
      } else if (!TextUtils.isEmpty(this.position) && !TextUtils.isEmpty(this.signKey)) {
         // Add the position parameter, then a signature keyed with signKey
         httpRequest.b(Base64DecryptUtils.decrypt(new byte[]{}, 169), position);
         // The signature is computed after position is added, so it reflects that parameter; the
         // two calls must stay in this order.
         String out = app.ad.mimo.sdk.track.report.utils.RequestSigner.buildSignature(httpRequest.c(), httpRequest.e(),
                 httpRequest.f(), this.signKey);
         httpRequest.b(Base64DecryptUtils.decrypt(new byte[]{}, 153), out);
      } else {
         // Without both position and signKey the request is sent unsigned, with only a warning.
         AdLogger.warn(getLogTag(), Base64DecryptUtils.decrypt(new byte[]{}, 80));
      }
   }

   public final String getCallbackId() {
      return ContextCallback.getId();
   }

   public final LoadResult<T> loadAds(HttpClient client, Context context, String hostAct,
                       String ads) {
      try {
         // Stored on the instance so prepareRequest can read them.
         this.position = hostAct;
         this.signKey = ads;

         // Create feed ad request
         HttpRequest httpRequest = createRequest();

         // Add request id if available
         httpRequest = addRequestId(httpRequest);

         // Prepare request
         prepareRequest(httpRequest);

         AdLogger.info(getLogTag(),
                 HexDecryptUtils.decrypt(new byte[]{}, 183) +
                         httpRequest.toString());
         // This start timestamp is what onResponse receives as costTime, and onResponse runs
         // before the body is read, so an override must leave the stream unread.
         long startTime = System.currentTimeMillis();

         // Load ad from ad server
         HttpResponse httpResponse = client.load(httpRequest);

         // Process response
         onResponse(httpResponse, startTime);

         // Handle http response
         return handleResponse(httpResponse);
      } catch (Exception e) {
         AdLogger.error(getLogTag(),
                 HexDecryptUtils.decrypt(new byte[]{}, 84), e);
         return LoadResult.failure(Error.EXCEPTION);
      }
   }

   public abstract String getBaseUrl();


   public final String getLogTag() {
      // Tag is the subclass's base URL followed by a fixed suffix.
      return getBaseUrl() +
              HexDecryptUtils.decrypt(new byte[]{}, 187)
              + Base64DecryptUtils.decrypt(new byte[]{}, 69);
   }

   public abstract HttpRequest createRequest();

   public final String readBody(HttpResponse httpResponse) {
      // A null response or stream yields null, which handleResponse reports as NULL_RESPONSE.
      if (httpResponse == null || httpResponse.getStream() == null) {
         return null;
      }
      byte[] bytes = IoUtils.readBytes(httpResponse.getStream());
      if (bytes == null) {
         return null;
      }
      // Decoded with the platform default charset, which on Android is UTF-8.
      String bodyText = new String(bytes);
      AdLogger.info(getLogTag(), String.format(HexDecryptUtils.decrypt(new byte[]{}, 182), bodyText));
      return bodyText;
   }

   /**
    * Return null for an unparseable body; handleResponse maps that to INVALID_RESPONSE.
    */
   public abstract T parse(String body);

   /**
    * subclass should override if it wants to do more.
    */
   public void onResponse(HttpResponse httpResponse, long costTime) {
      // do nothing
   }

   public final LoadResult<T> handleResponse(HttpResponse httpResponse) {
      String body = readBody(httpResponse);

      if (TextUtils.isEmpty(body)) {
         AdLogger.warn(getLogTag(), HexDecryptUtils.decrypt(new byte[]{}, 45));
         return LoadResult.failure(Error.NULL_RESPONSE);
      }

      T adCached = parse(body);
      if (adCached == null) {
         AdLogger.warn(getLogTag(), HexDecryptUtils.decrypt(new byte[]{}, 165));
         return LoadResult.failure(Error.INVALID_RESPONSE);
      }

      // Server failures and empty content still return the parsed object together with the error.
      if (!adCached.isSuccess()) {
         AdLogger.warn(getLogTag(), Base64DecryptUtils.decrypt(new byte[]{}, 209) + adCached.getMessage());
         return LoadResult.of(adCached, Error.SERVER);
      }

      if (!adCached.isValid()) {
         AdLogger.warn(getLogTag(), HexDecryptUtils.decrypt(new byte[]{}, 228));
         return LoadResult.of(adCached, Error.NO_CONTENT);
      }

      return LoadResult.success(adCached);
   }

   public final LoadResult<T> loadWithExtras(Context context, String hostAct, String ads,
                       JSONObject extras) {
      // Each call creates its own UrlConnectionClient.
      return loadAds(new app.ads.loader.core.sdk.cache.http.UrlConnectionClient(), context, hostAct, ads);
   }

   public final LoadResult<T> load(Context context, String hostAct, String ads) {
      return loadWithExtras(context, hostAct, ads, null);
   }
}
