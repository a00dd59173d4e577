/*
 * Plain mutable result; a new instance has both flags false and both values null.
 */
package com.xiaomi.gamecenter.sdk.robust;

/**
 * 热修复检查的结果：isSupported/a 表示补丁接管了调用，result/b 为补丁的返回值。
 */
public class PatchProxyResult {
    public boolean isSupported;
    public Object result;
    public boolean a;
    public Object b;
}
