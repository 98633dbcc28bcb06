// Stand-in for the com.meltetec ORM, written from the project's calls.
package com.meltetec;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;

import com.meltetec.internal.database.TableInfo;

import java.util.List;

/**
 * Base of every table class. Holds no state of its own, so Gson sees only the subclass fields.
 */
public abstract class Model {

    public Model() {
    }

    /**
     * Updates the row with this object's key; when the key is null or no row has it, inserts a
     * row and puts the key SQLite gives it into the key field. Returns the row's key.
     */
    public long save() {
        String name = TableInfo.tableName(getClass());
        TableInfo table = TableInfo.of(getClass());
        SQLiteDatabase db = MelteTec.getDatabase(table.database);
        ContentValues values = table.toValues(this);
        Object key = table.getPrimaryKey(this);
        if (key != null && db.update(name, values, table.primaryKeyName + " = ?",
                new String[]{String.valueOf(key)}) > 0) {
            return ((Number) key).longValue();
        }
        long rowId = db.insertOrThrow(name, null, values);
        if (key == null) {
            table.setPrimaryKey(this, rowId);
        }
        return rowId;
    }

    /** Saves every model of the list in one transaction. */
    public static void saveAll(Class<? extends Model> type, List<? extends Model> models) {
        SQLiteDatabase db = MelteTec.getDatabase(TableInfo.of(type).database);
        db.beginTransaction();
        try {
            for (Model model : models) {
                model.save();
            }
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }
}
