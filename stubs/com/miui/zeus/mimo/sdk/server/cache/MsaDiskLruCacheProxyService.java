// Stand-in for the system's shared media-cache service (not on this device): every call answers "unavailable" (-1).
package com.miui.zeus.mimo.sdk.server.cache;

import android.content.Context;

public class MsaDiskLruCacheProxyService {

    public MsaDiskLruCacheProxyService(Context context) {
    }

    // put a cached file into the shared cache
    public int a(String key) {
        return -1;
    }

    // fetch a file from the shared cache
    public int b(String key) {
        return -1;
    }
}
