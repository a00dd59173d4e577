/*
 * Carries the outcome of a load as a data value and an Error, either of which may be null; the
 * static factories wrap the three constructors, and callers check isSuccess before reading the
 * data.
 */
package app.ads.loader.cache.sdk.net.model;

import com.miui.zeus.mimo.sdk.server.http.Error;

public class LoadResult<T> {

   public final T data;
   public final Error error;

   public LoadResult(Error error) {
      data = null;
      this.error = error;
   }

   public LoadResult(T data) {
      this.data = data;
      error = null;
   }

   public LoadResult(T data, Error error) {
      this.data = data;
      this.error = error;
   }

   public static <T> LoadResult<T> of(T data, Error error) {
      return new LoadResult<T>(data, error);
   }

   public static <T> LoadResult<T> success(T data) {
      return new LoadResult<>(data);
   }

   public static <T> LoadResult<T> failure(final Error error) {
      return new LoadResult<>(error);
   }

   public T getData() {
      return data;
   }

   /**
    * Both conditions must hold, so a result built with of(data, error) and a non-null error counts
    * as a failure even when data is present.
    */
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
