/*
 * Holds the SQL text, DAO and string parameter array for one query, and ties the query to the
 * thread that constructed it. setParameter first calls checkThread to confirm the caller is that
 * thread. It then writes the value's toString form, or null, into the array in place.
 * toStringArray converts a batch of values the same way.
 */
package dao.query;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.DaoException;
import org.greenrobot.greendao.InternalQueryDaoAccess;

public abstract class BaseQuery<T> {
    public final String sql;
    public final AbstractDao<T, ?> dao;
    /**
     * Indexed by position and written in place, so its length fixes which indexes setParameter
     * accepts.
     */
    public final String[] parameters;
    public final InternalQueryDaoAccess<T> queryAccess;
    public final Thread ownerThread;

    public BaseQuery(AbstractDao<T, ?> dao, String sql, String[] parameters) {
        this.dao = dao;
        this.queryAccess = new InternalQueryDaoAccess<>(dao);
        this.sql = sql;
        this.parameters = parameters;
        // Captured once at construction; checkThread compares the current thread against this
        // exact Thread object by identity.
        this.ownerThread = Thread.currentThread();
    }

    /**
     * Returns an array of the same length, e.g. {5, null, true} becomes {"5", null, "true"}; a
     * null argument throws NullPointerException at values.length.
     */
    public static String[] toStringArray(Object[] values) {
        String[] strings = new String[values.length];
        for (int i = 0; i < values.length; i++) {
            Object value = values[i];
            if (value != null) {
                strings[i] = value.toString();
            } else {
                strings[i] = null;
            }
        }
        return strings;
    }

    public BaseQuery<T> setParameter(int i, Object value) {
        checkThread();
        if (value != null) {
            // An index outside the array throws ArrayIndexOutOfBoundsException; returning this
            // lets calls be chained.
            this.parameters[i] = value.toString();
        } else {
            this.parameters[i] = null;
        }
        return this;
    }

    // A query may only be used by the thread that created it
    public void checkThread() {
        if (Thread.currentThread() != this.ownerThread) {
            // DaoException is unchecked and is thrown before any parameter is touched.
            throw new DaoException(Base64DecryptUtils.decrypt((byte[]) new byte[0], 40));
        }
    }
}
