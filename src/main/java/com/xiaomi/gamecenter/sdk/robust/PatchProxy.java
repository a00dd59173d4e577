/*
 * Static hook whose proxy ignores every argument and returns a new PatchProxyResult with all
 * fields at their defaults, false or null. The method a forwards its arguments to proxy unchanged.
 */
package com.xiaomi.gamecenter.sdk.robust;

/**
 * 热修复钩子：没有加载任何补丁，每次都回答“不支持”，方法执行自己的方法体。
 */
public final class PatchProxy {

    private PatchProxy() {
    }

    public static PatchProxyResult proxy(Object[] args, Object thiz, ChangeQuickRedirect redirect, boolean isStatic,
                                         int methodNumber, Class[] paramTypes, Class returnType) {
        return new PatchProxyResult();
    }

    public static PatchProxyResult a(Object[] args, Object thiz, ChangeQuickRedirect redirect, boolean isStatic,
                                     int methodNumber, Class[] paramTypes, Class returnType) {
        return proxy(args, thiz, redirect, isStatic, methodNumber, paramTypes, returnType);
    }
}
