// Stand-in for the relocated greenDAO library (its members here carry the relocated names that dao/query calls): a DAO's properties.
package com.xiaomi.greendao;

public abstract class AbstractDao<T, K> {
    public abstract Property[] getProperties();
}
