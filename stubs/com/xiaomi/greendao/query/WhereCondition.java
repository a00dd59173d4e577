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

    abstract class PropertyCondition implements WhereCondition {
        public Property d;
    }
}
