// Stand-in for the com.meltetec ORM, written from the project's calls.
package com.meltetec.query;

import com.meltetec.MelteTec;
import com.meltetec.internal.database.TableInfo;

/**
 * DELETE FROM table [WHERE ...], the values of the clause's '?' marks bound.
 */
public final class Delete {

    private final Class<?> table;
    private String where;
    private Object[] args = new Object[0];

    private Delete(Class<?> table) {
        this.table = table;
    }

    public static Delete from(Class<?> table) {
        return new Delete(table);
    }

    public Delete where(String clause, Object... args) {
        this.where = clause;
        this.args = args != null ? args : new Object[0];
        return this;
    }

    public String getSql() {
        String sql = "DELETE FROM " + TableInfo.tableName(table);
        return where != null && where.length() > 0 ? sql + " WHERE " + where : sql;
    }

    public void execute() {
        MelteTec.getDatabase(TableInfo.of(table).database).execSQL(getSql(), args);
    }
}
