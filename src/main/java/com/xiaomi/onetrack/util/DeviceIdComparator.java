/*
 * Orders ids by String.compareTo, which is case-sensitive lexicographic order; a null id throws.
 */
package com.xiaomi.onetrack.util;

import java.util.Comparator;

/**
 * 多个设备标识按固定顺序排列
 */
public class DeviceIdComparator implements Comparator<String> {
    @Override
    public int compare(String a, String b) {
        return a.compareTo(b);
    }
}
