// Stand-in for the com.meltetec ORM, written from the project's calls.
package com.meltetec.internal.database;

import android.content.ContentValues;
import android.database.Cursor;

import com.meltetec.annotation.Column;
import com.meltetec.annotation.PrimaryKey;
import com.meltetec.annotation.QueryColumn;
import com.meltetec.annotation.Table;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * What the annotations of a class say: its table, its key and the field behind each column.
 * Values are read and written by reflection.
 */
public final class TableInfo {

    private static final Map<Class<?>, TableInfo> CACHE = new ConcurrentHashMap<>();

    public final String name;
    public final Class<?> database;
    /** The key column's name, or null when the class has no {@code @PrimaryKey}. */
    public final String primaryKeyName;
    private final Field primaryKey;
    /** Column name to field, the key included, in declaration order (superclasses first). */
    private final Map<String, Field> columns = new LinkedHashMap<>();
    /** The same fields by lower-case name: SQLite matches column names without regard to case. */
    private final Map<String, Field> byLowerName = new HashMap<>();

    private TableInfo(Class<?> type) {
        Table table = type.getAnnotation(Table.class);
        name = table != null ? table.name() : null;
        database = table != null ? table.database() : null;
        List<Class<?>> hierarchy = new ArrayList<>();
        for (Class<?> c = type; c != null && c != Object.class; c = c.getSuperclass()) {
            hierarchy.add(0, c);
        }
        Field key = null;
        String keyName = null;
        for (Class<?> c : hierarchy) {
            for (Field field : c.getDeclaredFields()) {
                if (Modifier.isStatic(field.getModifiers())) {
                    continue;
                }
                String column = null;
                PrimaryKey pk = field.getAnnotation(PrimaryKey.class);
                Column col = field.getAnnotation(Column.class);
                QueryColumn queryColumn = field.getAnnotation(QueryColumn.class);
                if (pk != null) {
                    column = pk.name().isEmpty() ? field.getName() : pk.name();
                    key = field;
                    keyName = column;
                } else if (col != null) {
                    column = col.name().isEmpty() ? field.getName() : col.name();
                } else if (queryColumn != null) {
                    column = queryColumn.name();
                }
                if (column != null) {
                    sqlType(field.getType());
                    field.setAccessible(true);
                    columns.put(column, field);
                    byLowerName.put(column.toLowerCase(Locale.ROOT), field);
                }
            }
        }
        primaryKey = key;
        primaryKeyName = keyName;
    }

    public static TableInfo of(Class<?> type) {
        TableInfo info = CACHE.get(type);
        if (info == null) {
            info = new TableInfo(type);
            CACHE.put(type, info);
        }
        return info;
    }

    /** The table name of a class annotated with {@code @Table}. */
    public static String tableName(Class<?> type) {
        TableInfo info = of(type);
        if (info.name == null) {
            throw new IllegalArgumentException(type.getName() + " has no @Table");
        }
        return info.name;
    }

    public String createSql() {
        StringBuilder sql = new StringBuilder("CREATE TABLE IF NOT EXISTS ").append(name).append(" (");
        String separator = "";
        for (Map.Entry<String, Field> entry : columns.entrySet()) {
            sql.append(separator).append(entry.getKey()).append(' ');
            if (entry.getValue() == primaryKey) {
                sql.append("INTEGER PRIMARY KEY");
            } else {
                sql.append(sqlType(entry.getValue().getType()));
            }
            separator = ", ";
        }
        return sql.append(')').toString();
    }

    public Object getPrimaryKey(Object model) {
        return primaryKey == null ? null : get(primaryKey, model);
    }

    /** Puts a key SQLite assigned on insert into the key field. */
    public void setPrimaryKey(Object model, long rowId) {
        if (primaryKey == null) {
            return;
        }
        Class<?> type = primaryKey.getType();
        set(primaryKey, model, type == int.class || type == Integer.class ? (Object) (int) rowId : (Object) rowId);
    }

    /** Every column of the model; the key only when it holds a value. */
    public ContentValues toValues(Object model) {
        ContentValues values = new ContentValues();
        for (Map.Entry<String, Field> entry : columns.entrySet()) {
            String column = entry.getKey();
            Object value = get(entry.getValue(), model);
            if (value == null) {
                if (entry.getValue() != primaryKey) {
                    values.putNull(column);
                }
            } else if (value instanceof Boolean) {
                values.put(column, (Boolean) value ? 1 : 0);
            } else if (value instanceof Integer) {
                values.put(column, (Integer) value);
            } else if (value instanceof Long) {
                values.put(column, (Long) value);
            } else if (value instanceof Short) {
                values.put(column, (Short) value);
            } else if (value instanceof Double) {
                values.put(column, (Double) value);
            } else if (value instanceof Float) {
                values.put(column, (Float) value);
            } else {
                values.put(column, value.toString());
            }
        }
        return values;
    }

    /**
     * One object of type per row, filled from the cursor's columns that the type maps; columns
     * it doesn't map are skipped. The cursor is closed.
     */
    public static <T> List<T> readAll(Cursor cursor, Class<T> type) {
        TableInfo info = of(type);
        List<T> rows = new ArrayList<>();
        try {
            Constructor<T> constructor = type.getDeclaredConstructor();
            constructor.setAccessible(true);
            String[] names = cursor.getColumnNames();
            while (cursor.moveToNext()) {
                T row = constructor.newInstance();
                for (int i = 0; i < names.length; i++) {
                    Field field = info.byLowerName.get(names[i].toLowerCase(Locale.ROOT));
                    if (field != null) {
                        info.read(cursor, i, field, row);
                    }
                }
                rows.add(row);
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("Cannot build " + type.getName() + " from a row", e);
        } finally {
            cursor.close();
        }
        return rows;
    }

    private void read(Cursor cursor, int index, Field field, Object row) {
        Class<?> type = field.getType();
        if (cursor.isNull(index)) {
            if (!type.isPrimitive()) {
                set(field, row, null);
            }
        } else if (type == String.class) {
            set(field, row, cursor.getString(index));
        } else if (type == long.class || type == Long.class) {
            set(field, row, cursor.getLong(index));
        } else if (type == int.class || type == Integer.class) {
            set(field, row, cursor.getInt(index));
        } else if (type == short.class || type == Short.class) {
            set(field, row, cursor.getShort(index));
        } else if (type == double.class || type == Double.class) {
            set(field, row, cursor.getDouble(index));
        } else if (type == float.class || type == Float.class) {
            set(field, row, cursor.getFloat(index));
        } else if (type == boolean.class || type == Boolean.class) {
            set(field, row, cursor.getInt(index) != 0);
        }
    }

    private static String sqlType(Class<?> type) {
        if (type == String.class) {
            return "TEXT";
        }
        if (type == long.class || type == Long.class || type == int.class || type == Integer.class
                || type == short.class || type == Short.class
                || type == boolean.class || type == Boolean.class) {
            return "INTEGER";
        }
        if (type == double.class || type == Double.class || type == float.class || type == Float.class) {
            return "REAL";
        }
        throw new IllegalArgumentException("No column type for " + type.getName());
    }

    private static Object get(Field field, Object model) {
        try {
            return field.get(model);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void set(Field field, Object model, Object value) {
        try {
            field.set(model, value);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }
}
