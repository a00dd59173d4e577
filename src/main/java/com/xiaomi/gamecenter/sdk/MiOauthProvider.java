package com.xiaomi.gamecenter.sdk;

/**
 * 初始化时传入的授权提供者（可为空）。
 */
public interface MiOauthProvider {
}
