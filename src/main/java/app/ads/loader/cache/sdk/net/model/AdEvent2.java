package app.ads.loader.cache.sdk.net.model;

import com.miui.zeus.mimo.sdk.server.http.Error;

public class AdEvent2<T> {

   public final T data;
   public final Error error;

   public AdEvent2(Error error) {
      data = null;
      this.error = error;
   }

   public AdEvent2(T data) {
      this.data = data;
      error = null;
   }

   public AdEvent2(T data, Error error) {
      this.data = data;
      this.error = error;
   }

   public static <T> AdEvent2<T> of(T data, Error error) {
      return new AdEvent2<T>(data, error);
   }

   public static <T> AdEvent2<T> success(T data) {
      return new AdEvent2<>(data);
   }

   public static <T> AdEvent2<T> failure(final Error error) {
      return new AdEvent2<>(error);
   }

   public T getData() {
      return data;
   }

   public boolean isSuccess() {
      return data != null && error == null;
   }

   public Error getStatus() {
      return getError();
   }

   public Error getError() {
      return error;
   }
}
