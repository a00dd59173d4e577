// Stand-in for the relocated greenDAO library: an entity property; c is its column name.
package com.xiaomi.greendao;

public class Property {
    public String c;
}
