/*
 * Three login modes; miLogin uses AutoFirst when there is no extra and Manual otherwise.
 */
package com.xiaomi.gamecenter.sdk.entry;

/**
 * 登录方式：自动登录或由用户选择账号。
 */
public enum LoginType {
    AutoFirst, AutoOnly, Manual
}
