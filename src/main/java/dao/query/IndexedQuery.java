/*
 * Extends the query with two reserved parameter slots, one for offset and one for limit, either of
 * which is -1 when absent. The general setParameter overloads route through setParameterChecked,
 * which rejects those reserved indexes. setOffset and setLimit each write only their own slot.
 * Booleans are stored as 1 or 0 and Dates as epoch milliseconds before the base class converts
 * them to strings.
 */
package dao.query;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import org.greenrobot.greendao.AbstractDao;

import java.util.Date;

public abstract class IndexedQuery<T> extends BaseQuery<T> {
    /**
     * Position of the limit value in parameters, or -1 when there is none.
     */
    public final int limitIndex;
    public final int offsetIndex;

    public IndexedQuery(AbstractDao<T, ?> dao, String sql, String[] parameters, int offsetIndex, int limitIndex) {
        super(dao, sql, parameters);
        this.offsetIndex = offsetIndex;
        this.limitIndex = limitIndex;
    }

    /**
     * Overrides the base setter so every Object value also passes the reserved-slot check.
     */
    @Override
    public BaseQuery setParameter(int i, Object value) {
        return setParameterChecked(i, value);
    }

    public IndexedQuery<T> setParameter(int i, Boolean flag) {
        Integer number;
        if (flag != null) {
            // true is stored as "1" and false as "0" once the base class converts the Integer to a
            // string.
            number = Integer.valueOf(flag.booleanValue() ? 1 : 0);
        } else {
            number = null;
        }
        return setParameterChecked(i, number);
    }

    public IndexedQuery<T> setParameter(int i, Date date) {
        Long time;
        if (date != null) {
            // Stores milliseconds since the epoch, e.g. a Date at 1000 ms is stored as "1000".
            time = Long.valueOf(date.getTime());
        } else {
            time = null;
        }
        return setParameterChecked(i, time);
    }

    public void setLimit(int i) {
        checkThread();
        // With limitIndex at -1 there is no slot to write, so IllegalStateException is thrown
        // instead.
        if (this.limitIndex != -1) {
            this.parameters[this.limitIndex] = Integer.toString(i);
            return;
        }
        throw new IllegalStateException(HexDecryptUtils.decrypt((byte[]) new byte[0], 2));
    }

    // Offset and limit slots may only be set through setOffset and setLimit
    public IndexedQuery<T> setParameterChecked(int i, Object value) {
        // The i < 0 test keeps a -1 sentinel from matching a negative index, which then fails on
        // array access in the base setter. With offsetIndex 3 and limitIndex 4, index 2 is
        // written, while 3 or 4 is rejected here before any thread check.
        if (i < 0 || !(i == this.offsetIndex || i == this.limitIndex)) {
            return (IndexedQuery) super.setParameter(i, value);
        }
        // The rejected index is appended to the exception message.
        throw new IllegalArgumentException(Base64DecryptUtils.decrypt((byte[]) new byte[0], 120) + i);
    }

    public void setOffset(int i) {
        checkThread();
        // Mirrors setLimit: writes the offset slot, or throws IllegalStateException when
        // offsetIndex is -1.
        if (this.offsetIndex != -1) {
            this.parameters[this.offsetIndex] = Integer.toString(i);
            return;
        }
        throw new IllegalStateException(HexDecryptUtils.decrypt((byte[]) new byte[0], 36));
    }
}
