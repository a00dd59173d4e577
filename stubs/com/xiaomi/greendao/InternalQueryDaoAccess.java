// Stand-in for the relocated greenDAO library: a query's access to its DAO.
package com.xiaomi.greendao;

public class InternalQueryDaoAccess<T> {
    public final AbstractDao<T, ?> dao;

    public InternalQueryDaoAccess(AbstractDao<T, ?> dao) {
        this.dao = dao;
    }
}
