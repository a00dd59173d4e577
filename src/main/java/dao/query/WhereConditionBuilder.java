/*
 * Collects WHERE conditions for one DAO and renders them into SQL text plus bound values.
 * addCondition validates each condition before storing it. appendConditions writes all stored
 * conditions into a caller's StringBuilder, with a fixed separator between them, and appends their
 * values in the same order. join instead merges two or more conditions into a single
 * StringCondition closed by ')'. Property conditions are checked against the DAO's own properties
 * before use.
 */
package dao.query;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.DaoException;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.query.WhereCondition;

import java.util.ArrayList;
import java.util.List;
import java.util.ListIterator;

public class WhereConditionBuilder<T> {
    public final AbstractDao<T, ?> dao;
    /**
     * Kept in insertion order, which is the order appendConditions emits them.
     */
    public final List<WhereCondition> conditions;

    /**
     * Prefix used when join renders conditions; appendConditions takes its own prefix argument
     * instead.
     */
    public final String tablePrefix;

    public WhereConditionBuilder(AbstractDao<T, ?> dao, String tablePrefix) {
        this.dao = dao;
        this.tablePrefix = tablePrefix;
        this.conditions = new ArrayList<>();
    }

    /**
     * The operator goes between each pair, so three conditions render as first, operator, second,
     * operator, third. Values are collected in that same rendering order.
     */
    public WhereCondition join(String operator, WhereCondition first, WhereCondition second, WhereCondition... more) {
        StringBuilder sb = new StringBuilder(HexDecryptUtils.decrypt(new byte[]{-128}, 168));
        List<Object> values = new ArrayList<>();
        appendCondition(sb, values, first);
        sb.append(operator);
        appendCondition(sb, values, second);
        for (WhereCondition condition : more) {
            sb.append(operator);
            appendCondition(sb, values, condition);
        }
        sb.append(')');
        return new WhereCondition.StringCondition(sb.toString(), values.toArray());
    }

    public void checkProperty(Property property) {
        // With a null dao, every property is accepted without checking.
        if (this.dao != null) {
            boolean found = false;
            for (Property daoProperty : this.dao.getProperties()) {
                // Compares by identity, so an equal but distinct Property object is not a match;
                // the loop scans every property rather than stopping at the first hit.
                if (property == daoProperty) {
                    found = true;
                }
            }
            if (!found) {
                // The message carries the offending column name and the DAO.
                throw new DaoException(Base64DecryptUtils.decrypt((byte[]) new byte[0], 144) + property.columnName + HexDecryptUtils.decrypt((byte[]) new byte[0], 95) + this.dao);
            }
        }
    }

    public void checkCondition(WhereCondition condition) {
        // Only property conditions are validated; any other condition type passes unchecked.
        if (condition instanceof WhereCondition.PropertyCondition) {
            checkProperty(((WhereCondition.PropertyCondition) condition).property);
        }
    }

    public void addCondition(WhereCondition condition, WhereCondition... more) {
        // Each condition is checked just before it is added, so if a later one fails, the earlier
        // ones stay stored.
        checkCondition(condition);
        this.conditions.add(condition);
        for (WhereCondition other : more) {
            checkCondition(other);
            this.conditions.add(other);
        }
    }

    public void appendConditions(StringBuilder sb, String prefix, List<Object> values) {
        ListIterator<WhereCondition> iterator = this.conditions.listIterator();
        while (iterator.hasNext()) {
            // The separator precedes every condition except the first, so n conditions get n-1
            // separators.
            if (iterator.hasPrevious()) {
                sb.append(HexDecryptUtils.decrypt((byte[]) new byte[0], 119));
            }
            WhereCondition next = iterator.next();
            next.appendTo(sb, prefix);
            // Values are appended right after their text, keeping them aligned with the rendering
            // order.
            next.appendValuesTo(values);
        }
    }

    public void appendCondition(StringBuilder sb, List<Object> values, WhereCondition condition) {
        // Conditions passed to join are validated here, since they never go through addCondition.
        checkCondition(condition);
        condition.appendTo(sb, this.tablePrefix);
        condition.appendValuesTo(values);
    }

    public boolean isEmpty() {
        return this.conditions.isEmpty();
    }
}
