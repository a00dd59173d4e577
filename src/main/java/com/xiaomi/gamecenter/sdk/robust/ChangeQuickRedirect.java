package com.xiaomi.gamecenter.sdk.robust;

/**
 * 热修复补丁的入口：每个类的 changeQuickRedirect 字段持有它；本程序不加载补丁，字段始终为 null。
 */
public interface ChangeQuickRedirect {
}
