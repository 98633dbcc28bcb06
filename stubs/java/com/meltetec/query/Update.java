// Stand-in for the com.meltetec ORM, written from the project's calls.
package com.meltetec.query;

import com.meltetec.MelteTec;
import com.meltetec.internal.database.TableInfo;

/**
 * UPDATE table SET ... [WHERE ...]; the values of the SET text's '?' marks come first, then
 * those of the WHERE text.
 */
public final class Update {

    private final Class<?> table;
    private String set;
    private Object[] setArgs = new Object[0];
    private String where;
    private Object[] whereArgs = new Object[0];

    private Update(Class<?> table) {
        this.table = table;
    }

    public static Update table(Class<?> table) {
        return new Update(table);
    }

    public Update set(String columns, Object... args) {
        this.set = columns;
        this.setArgs = args != null ? args : new Object[0];
        return this;
    }

    public Update where(String clause, Object... args) {
        this.where = clause;
        this.whereArgs = args != null ? args : new Object[0];
        return this;
    }

    public String getSql() {
        String sql = "UPDATE " + TableInfo.tableName(table) + " SET " + set;
        return where != null && where.length() > 0 ? sql + " WHERE " + where : sql;
    }

    public void execute() {
        Object[] args = new Object[setArgs.length + whereArgs.length];
        System.arraycopy(setArgs, 0, args, 0, setArgs.length);
        System.arraycopy(whereArgs, 0, args, setArgs.length, whereArgs.length);
        MelteTec.getDatabase(TableInfo.of(table).database).execSQL(getSql(), args);
    }
}
