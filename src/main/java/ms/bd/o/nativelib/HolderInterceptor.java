/*
 * Declares a class that implements the retrofit2 Interceptor interface and has an empty body.
 */
package ms.bd.o.nativelib;

import com.bytedance.retrofit2.intercept.Interceptor;

public class HolderInterceptor implements Interceptor{
}
