// Stand-in for the relocated greenDAO library: a query's access to its DAO (nothing here reads the DAO back).
package com.xiaomi.greendao;

public class InternalQueryDaoAccess<T> {
    public InternalQueryDaoAccess(AbstractDao<T, ?> dao) {
    }
}
