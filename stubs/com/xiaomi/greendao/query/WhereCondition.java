// Stand-in for the relocated greenDAO library: a WHERE condition appends its SQL (a) and its bound values (a).
package com.xiaomi.greendao.query;

import com.xiaomi.greendao.Property;

import java.util.Collections;
import java.util.List;

public interface WhereCondition {
    void a(StringBuilder sb, String tablePrefix);

    void a(List<Object> values);

    class StringCondition implements WhereCondition {
        private final String sql;
        private final Object[] values;

        public StringCondition(String sql, Object... values) {
            this.sql = sql;
            this.values = values;
        }

        @Override
        public void a(StringBuilder sb, String tablePrefix) {
            sb.append(sql);
        }

        @Override
        public void a(List<Object> list) {
            Collections.addAll(list, values);
        }
    }

    class PropertyCondition implements WhereCondition {
        public final Property d;
        private final String op;
        private final Object value;

        public PropertyCondition(Property property, String op, Object value) {
            this.d = property;
            this.op = op;
            this.value = value;
        }

        @Override
        public void a(StringBuilder sb, String tablePrefix) {
            if (tablePrefix != null) {
                sb.append(tablePrefix).append('.');
            }
            sb.append('"').append(d.c).append('"').append(op);
        }

        @Override
        public void a(List<Object> list) {
            if (value != null) {
                list.add(value);
            }
        }
    }
}
