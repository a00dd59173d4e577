// Stand-in for the ad network's native dispatcher (outside code): it rebuilds none of the hidden bodies. The cipher ids
// throw the exception their callers declare for a cipher that cannot be set up or used; the others answer null.
package yaq;

import com.qq.ads.comm.plugin.util.CipherUtil;

import java.security.NoSuchAlgorithmException;

public class gdtadv {
    public static Object getobjresult(int id, int mode, Object... args) {
        switch (id) {
            case 225:
            case 226:
            case 227:
            case 228:
                return sneakyThrow(new CipherUtil.CipherSetupException("no native cipher", null));
            case 230:
            case 231:
                return sneakyThrow(new CipherUtil.CipherException("no native cipher", null));
            case 262:
            case 264:
                return sneakyThrow(new NoSuchAlgorithmException("no native cipher"));
            default:
                return null;
        }
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> Object sneakyThrow(Throwable throwable) throws T {
        throw (T) throwable;
    }
}
