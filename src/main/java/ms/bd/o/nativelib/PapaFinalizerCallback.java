/*
 * Implements NetworkParams.AddSecurityFactorProcessCallback while declaring no members of its own.
 */
package ms.bd.o.nativelib;

import com.bytedance.frameworks.baselib.network.http.NetworkParams;

public class PapaFinalizerCallback implements NetworkParams.AddSecurityFactorProcessCallback {
}
