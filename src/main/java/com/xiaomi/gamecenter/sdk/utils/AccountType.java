/*
 * Two login account kinds; PackgeInfoHelper maps any non-empty account to MI.
 */
package com.xiaomi.gamecenter.sdk.utils;

/**
 * 登录账号的类型。
 */
public enum AccountType {
    MI, GUEST
}
