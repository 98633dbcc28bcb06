// Stand-in for the com.meltetec ORM, written from the project's calls.
package com.meltetec.query;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.meltetec.MelteTec;
import com.meltetec.internal.database.TableInfo;

import java.util.List;

/**
 * SELECT built by chaining: Select.from(T.class) selects every column; Select.columns(...) and
 * Select.distinct() choose the column list first. as() names the table last added, on() gives
 * the condition of the last join. The query runs on the database of the first table.
 */
public final class Select {

    private Select() {
    }

    public static <T> From<T> from(Class<T> table) {
        return new From<>("SELECT *", table);
    }

    public static Columns columns(String... columns) {
        return new Columns("SELECT " + join(columns));
    }

    public static Columns distinct() {
        return new Columns("SELECT DISTINCT *");
    }

    /** A column list that still needs its table. */
    public static final class Columns {
        private final String head;

        Columns(String head) {
            this.head = head;
        }

        public <T> From<T> from(Class<T> table) {
            return new From<>(head, table);
        }
    }

    public static final class From<T> {
        private final String head;
        private final Class<T> table;
        private final StringBuilder source = new StringBuilder();
        private String where;
        private Object[] args = new Object[0];
        private String groupBy;
        private String having;
        private String orderBy;

        From(String head, Class<T> table) {
            this.head = head;
            this.table = table;
            source.append("FROM ").append(TableInfo.tableName(table));
        }

        public From<T> as(String alias) {
            source.append(" AS ").append(alias);
            return this;
        }

        public From<T> leftJoin(Class<?> other) {
            source.append(" LEFT JOIN ").append(TableInfo.tableName(other));
            return this;
        }

        public From<T> innerJoin(Class<?> other) {
            source.append(" INNER JOIN ").append(TableInfo.tableName(other));
            return this;
        }

        public From<T> on(String condition) {
            source.append(" ON ").append(condition);
            return this;
        }

        /** The values of the clause's '?' marks are given apart and bound, never pasted in. */
        public From<T> where(String clause, Object... args) {
            this.where = clause;
            this.args = args != null ? args : new Object[0];
            return this;
        }

        public From<T> groupBy(String groupBy) {
            this.groupBy = groupBy;
            return this;
        }

        public From<T> having(String having) {
            this.having = having;
            return this;
        }

        public From<T> orderBy(String orderBy) {
            this.orderBy = orderBy;
            return this;
        }

        public String getSql() {
            return head + " " + tail();
        }

        /** The rows as objects of the table class; columns it doesn't map are skipped. */
        public List<T> fetch() {
            return TableInfo.readAll(fetchCursor(), table);
        }

        /** The rows as objects of type, filled by its {@code @QueryColumn} (or column) fields. */
        public <C> List<C> fetchCustom(Class<C> type) {
            return TableInfo.readAll(fetchCursor(), type);
        }

        /** The caller closes the cursor. */
        public Cursor fetchCursor() {
            return query(getSql());
        }

        /** The number of rows the query gives. */
        public int count() {
            Cursor cursor = query("SELECT COUNT(*) FROM (" + getSql() + ")");
            try {
                return cursor.moveToFirst() ? cursor.getInt(0) : 0;
            } finally {
                cursor.close();
            }
        }

        /** The largest value of column, 0 when there are no rows. */
        public long max(String column) {
            Cursor cursor = query("SELECT MAX(" + column + ") " + tail());
            try {
                return cursor.moveToFirst() ? cursor.getLong(0) : 0;
            } finally {
                cursor.close();
            }
        }

        private String tail() {
            StringBuilder sql = new StringBuilder(source);
            if (where != null && where.length() > 0) {
                sql.append(" WHERE ").append(where);
            }
            if (groupBy != null && groupBy.length() > 0) {
                sql.append(" GROUP BY ").append(groupBy);
            }
            if (having != null && having.length() > 0) {
                sql.append(" HAVING ").append(having);
            }
            if (orderBy != null && orderBy.length() > 0) {
                sql.append(" ORDER BY ").append(orderBy);
            }
            return sql.toString();
        }

        private Cursor query(String sql) {
            SQLiteDatabase db = MelteTec.getDatabase(TableInfo.of(table).database);
            String[] values = new String[args.length];
            for (int i = 0; i < args.length; i++) {
                values[i] = args[i] == null ? null : String.valueOf(args[i]);
            }
            return db.rawQuery(sql, values);
        }
    }

    private static String join(String[] columns) {
        StringBuilder text = new StringBuilder();
        for (String column : columns) {
            if (text.length() > 0) {
                text.append(", ");
            }
            text.append(column);
        }
        return text.toString();
    }
}
