// Stand-in for the outside network library's interceptor type; its implementers here declare no methods.
package com.bytedance.retrofit2.intercept;

public interface Interceptor {
}
