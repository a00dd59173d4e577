/*
 * Exception whose message names the missing library, the ABIs that were searched and the ABIs the
 * APK contains, each printed with Arrays.toString.
 */
package ms.bd.o.nativelib;

import java.util.Arrays;

/**
 * APK 中找不到所需 ABI 的原生库
 */
public class LibNotFoundException extends Exception {

    public LibNotFoundException(String libName, String[] abis, String[] foundAbis) {
        super(libName + " not found for " + Arrays.toString(abis) + ", APK has " + Arrays.toString(foundAbis));
    }
}
