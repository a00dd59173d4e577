// Stand-in for the outside network library's helper: no such client runs here, so no interceptor is registered to remove.
package com.bytedance.ttnet.utils;

import com.bytedance.retrofit2.intercept.Interceptor;

public class RetrofitUtils {

    public static void removeInterceptor(Interceptor interceptor) {
    }
}
