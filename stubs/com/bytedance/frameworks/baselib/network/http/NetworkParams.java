// Stand-in for the outside network library's parameters; only its callback type, whose implementers here declare no methods.
package com.bytedance.frameworks.baselib.network.http;

public class NetworkParams {

    public interface AddSecurityFactorProcessCallback {
    }
}
