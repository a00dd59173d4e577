/*
 * Keeps one query per thread, keyed by the native thread id and held through weak references.
 * getQuery returns the calling thread's live query after resetting its parameters from the
 * template array, or builds a new one with createQuery. reuse keeps a query only when it is called
 * on that query's owner thread. cleanupReferences drops entries whose query has been collected,
 * and runs before each new insertion.
 */
package dao.query;

import android.os.Process;
import android.util.SparseArray;

import com.android.lib.string.decrypt.HexDecryptUtils;
import org.greenrobot.greendao.AbstractDao;

import java.lang.ref.WeakReference;

public abstract class ThreadQueryCache<T, Q extends BaseQuery<T>> {
    public final AbstractDao<T, ?> dao;
    /**
     * Template values copied into each returned query, overwriting parameters set on it earlier.
     */
    public final String[] parameters;
    public final String sql;
    /**
     * Maps thread id to a weak reference to that thread's query; every access synchronizes on this
     * object.
     */
    public final SparseArray<WeakReference<Q>> queries;

    /**
     * Called while holding the queries lock, only when the calling thread has no live cached
     * query.
     */
    public abstract Q createQuery();

    public ThreadQueryCache(AbstractDao<T, ?> dao, String sql, String[] parameters) {
        this.dao = dao;
        this.sql = sql;
        this.parameters = parameters;
        this.queries = new SparseArray<>();
    }

    public Q reuse(Q query) {
        // A query owned by another thread is not reset; the caller gets the current thread's own
        // query instead.
        if (Thread.currentThread() != query.ownerThread) {
            return getQuery();
        }
        // Copies only template-length entries, so any extra trailing slots in the query keep their
        // values.
        System.arraycopy(this.parameters, 0, query.parameters, 0, this.parameters.length);
        return query;
    }

    public Q getQuery() {
        // Falls back to the Java thread id when no native thread id is available
        int threadId = Process.myTid();
        if (threadId == 0) {
            long id = Thread.currentThread().getId();
            // Only ids that fit in a non-negative int are used, e.g. id 42 becomes key 42;
            // anything larger throws.
            if (id >= 0 && id <= 2147483647L) {
                threadId = (int) id;
            } else {
                throw new RuntimeException(HexDecryptUtils.decrypt((byte[]) new byte[0], 123) + id);
            }
        }
        synchronized (this.queries) {
            WeakReference<Q> reference = this.queries.get(threadId);
            Q query = reference != null ? reference.get() : null;
            if (query == null) {
                // Prunes entries whose query was collected before a new entry is inserted.
                cleanupReferences();
                Q created = createQuery();
                this.queries.put(threadId, new WeakReference<>(created));
                return created;
            }
            System.arraycopy(this.parameters, 0, query.parameters, 0, this.parameters.length);
            return query;
        }
    }

    public void cleanupReferences() {
        synchronized (this.queries) {
            // Iterates backward so that removing an entry does not shift entries not yet visited.
            for (int index = this.queries.size() - 1; index >= 0; index--) {
                if (this.queries.valueAt(index).get() == null) {
                    this.queries.remove(this.queries.keyAt(index));
                }
            }
        }
    }
}
