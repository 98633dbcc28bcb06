// Stand-in for the com.meltetec ORM, written from the project's calls.
package com.meltetec;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.meltetec.annotation.Database;
import com.meltetec.internal.database.DatabaseConfig;
import com.meltetec.internal.database.TableInfo;
import com.meltetec.internal.database.migration.Migration;

import java.util.HashMap;
import java.util.Map;

/**
 * Entry point: {@link #init} registers each database of the config; {@link #getDatabase} opens
 * it on first use. A new file gets every model table at the {@code @Database} version; an older
 * file is brought up by its migrations, one step at a time.
 */
public final class MelteTec {

    private static Context context;
    private static final Map<Class<?>, OpenHelper> HELPERS = new HashMap<>();

    private MelteTec() {
    }

    public static synchronized void init(ReActiveConfig config) {
        for (OpenHelper helper : HELPERS.values()) {
            helper.close();
        }
        HELPERS.clear();
        context = config.context;
        for (DatabaseConfig databaseConfig : config.databaseConfigs) {
            HELPERS.put(databaseConfig.database, new OpenHelper(context, databaseConfig));
        }
    }

    public static synchronized SQLiteDatabase getDatabase(Class<?> database) {
        OpenHelper helper = HELPERS.get(database);
        if (helper == null) {
            throw new IllegalStateException(database.getName() + " is not registered with MelteTec.init");
        }
        return helper.getWritableDatabase();
    }

    public static Context getContext() {
        return context;
    }

    private static final class OpenHelper extends SQLiteOpenHelper {
        private final DatabaseConfig config;

        OpenHelper(Context context, DatabaseConfig config) {
            super(context, annotation(config).name(), null, annotation(config).version());
            this.config = config;
        }

        private static Database annotation(DatabaseConfig config) {
            Database database = config.database.getAnnotation(Database.class);
            if (database == null) {
                throw new IllegalArgumentException(config.database.getName() + " has no @Database");
            }
            return database;
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            for (Class<?> model : config.modelClasses) {
                db.execSQL(TableInfo.of(model).createSql());
            }
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            int version = oldVersion;
            while (version < newVersion) {
                Migration step = null;
                for (Migration migration : config.migrations) {
                    if (migration.startVersion == version) {
                        step = migration;
                        break;
                    }
                }
                if (step == null) {
                    throw new IllegalStateException("No migration from version " + version + " of "
                            + getDatabaseName() + " to " + newVersion);
                }
                step.migrate(db);
                version = step.endVersion;
            }
        }
    }
}
