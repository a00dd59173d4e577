// Stand-in for a third-party ad-monitoring library (outside code): initialised with a config, it leaves URLs unchanged.
package com.tencent.ams.a.a.a;

import android.content.Context;

public class a_2 {
    private static final a_2 INSTANCE = new a_2();

    public static a_2 a() {
        return INSTANCE;
    }

    public void b(Context context, String config) {
    }

    public String a(String url) {
        return url;
    }
}
