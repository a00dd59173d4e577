/*
 * Holds an Interceptor and, when the garbage collector finalizes the holder, removes that
 * interceptor through RetrofitUtils before running the superclass finalizer.
 */
package ms.bd.o.nativelib;

import com.bytedance.retrofit2.intercept.Interceptor;
import com.bytedance.ttnet.utils.RetrofitUtils;

public class InterceptorHolder extends OscarBase {

    public Interceptor interceptor;

    @Override
    public void finalize() throws Throwable {
        RetrofitUtils.removeInterceptor(interceptor);
        super.finalize();
    }
}
