/*
 * Declares the app database named Welralor at schema version 36, plus one migration object for
 * each version step from 13 up to 36. Steps that change the schema run a SQL script from the app's
 * assets, named after the two versions. The other steps have an empty body, so the version
 * advances without touching any table.
 */
package app.welralor.common;

import android.database.sqlite.SQLiteDatabase;

import com.meltetec.annotation.Database;
import com.meltetec.internal.database.migration.Migration;
import com.meltetec.internal.utils.AssetsSqlMigration;

/**
 * The declared version, 36, equals the target of the last migration below. Versions below 13 have
 * no migration object in this class.
 */
@Database(name = "Welralor",
        version = 36)
public class WelralorDb {

    /**
     * An empty migrate keeps the 13-to-14 step in the chain while leaving the schema as it is.
     */
    static final Migration MIGRATION_13_14 = new Migration(13, 14) {
        @Override
        public void migrate(SQLiteDatabase database) {
            //no operation required here
        }
    };

    /**
     * The 14-to-15 step also leaves the schema unchanged.
     */
    static final Migration MIGRATION_14_15 = new Migration(14, 15) {
        @Override
        public void migrate(SQLiteDatabase database) {
            //no operation required here
        }
    };

    /**
     * This is the first step with schema work. Script paths follow the pattern
     * migrations/<from>_<to>.sql, matching the two numbers passed to Migration.
     */
    static final Migration MIGRATION_15_16 = new Migration(15, 16) {
        @Override
        public void migrate(SQLiteDatabase database) {
            // The script runs against the database handle passed in, so its statements apply to
            // the database being upgraded.
            AssetsSqlMigration.executeSqlScript(database, "migrations/15_16.sql");
        }
    };

    /**
     * The 16-to-17 step runs its own asset script, following the same pattern.
     */
    static final Migration MIGRATION_16_17 = new Migration(16, 17) {
        @Override
        public void migrate(SQLiteDatabase database) {
            AssetsSqlMigration.executeSqlScript(database, "migrations/16_17.sql");
        }
    };

    /**
     * The 17-to-18 step changes nothing.
     */
    static final Migration MIGRATION_17_18 = new Migration(17, 18) {
        @Override
        public void migrate(SQLiteDatabase database) {
            //no operation required here
        }
    };

    /**
     * The 18-to-19 step runs a script.
     */
    static final Migration MIGRATION_18_19 = new Migration(18, 19) {
        @Override
        public void migrate(SQLiteDatabase database) {
            AssetsSqlMigration.executeSqlScript(database, "migrations/18_19.sql");
        }
    };

    static final Migration MIGRATION_19_20 = new Migration(19, 20) {
        @Override
        public void migrate(SQLiteDatabase database) {
            AssetsSqlMigration.executeSqlScript(database, "migrations/19_20.sql");
        }
    };

    static final Migration MIGRATION_20_21 = new Migration(20, 21) {
        @Override
        public void migrate(SQLiteDatabase database) {
            AssetsSqlMigration.executeSqlScript(database, "migrations/20_21.sql");
        }
    };

    static final Migration MIGRATION_21_22 = new Migration(21, 22) {
        @Override
        public void migrate(SQLiteDatabase database) {
            AssetsSqlMigration.executeSqlScript(database, "migrations/21_22.sql");
        }
    };

    static final Migration MIGRATION_22_23 = new Migration(22, 23) {
        @Override
        public void migrate(SQLiteDatabase database) {
            AssetsSqlMigration.executeSqlScript(database, "migrations/22_23.sql");
        }
    };

    /**
     * The 23-to-24 step is the last empty step; each step after it runs a script.
     */
    static final Migration MIGRATION_23_24 = new Migration(23, 24) {
        @Override
        public void migrate(SQLiteDatabase database) {
            //no operation required here
        }
    };

    /**
     * Each step from 24-to-25 through 35-to-36 runs the asset script named after its two versions.
     */
    static final Migration MIGRATION_24_25 = new Migration(24, 25) {
        @Override
        public void migrate(SQLiteDatabase database) {
            AssetsSqlMigration.executeSqlScript(database, "migrations/24_25.sql");
        }
    };

    static final Migration MIGRATION_25_26 = new Migration(25, 26) {
        @Override
        public void migrate(SQLiteDatabase database) {
            AssetsSqlMigration.executeSqlScript(database, "migrations/25_26.sql");
        }
    };

    static final Migration MIGRATION_26_27 = new Migration(26, 27) {
        @Override
        public void migrate(SQLiteDatabase database) {
            AssetsSqlMigration.executeSqlScript(database, "migrations/26_27.sql");
        }
    };

    static final Migration MIGRATION_27_28 = new Migration(27, 28) {
        @Override
        public void migrate(SQLiteDatabase database) {
            AssetsSqlMigration.executeSqlScript(database, "migrations/27_28.sql");
        }
    };

    static final Migration MIGRATION_28_29 = new Migration(28, 29) {
        @Override
        public void migrate(SQLiteDatabase database) {
            AssetsSqlMigration.executeSqlScript(database, "migrations/28_29.sql");
        }
    };

    static final Migration MIGRATION_29_30 = new Migration(29, 30) {
        @Override
        public void migrate(SQLiteDatabase database) {
            AssetsSqlMigration.executeSqlScript(database, "migrations/29_30.sql");
        }
    };

    static final Migration MIGRATION_30_31 = new Migration(30, 31) {
        @Override
        public void migrate(SQLiteDatabase database) {
            AssetsSqlMigration.executeSqlScript(database, "migrations/30_31.sql");
        }
    };

    static final Migration MIGRATION_31_32 = new Migration(31, 32) {
        @Override
        public void migrate(SQLiteDatabase database) {
            AssetsSqlMigration.executeSqlScript(database, "migrations/31_32.sql");
        }
    };

    static final Migration MIGRATION_32_33 = new Migration(32, 33) {
        @Override
        public void migrate(SQLiteDatabase database) {
            AssetsSqlMigration.executeSqlScript(database, "migrations/32_33.sql");
        }
    };

    static final Migration MIGRATION_33_34 = new Migration(33, 34) {
        @Override
        public void migrate(SQLiteDatabase database) {
            AssetsSqlMigration.executeSqlScript(database, "migrations/33_34.sql");
        }
    };

    static final Migration MIGRATION_34_35 = new Migration(34, 35) {
        @Override
        public void migrate(SQLiteDatabase database) {
            AssetsSqlMigration.executeSqlScript(database, "migrations/34_35.sql");
        }
    };

    /**
     * This is the last step in the chain. Its target, 36, is the version on the class annotation,
     * so moving to a new version means adding a migration after this one and raising that number
     * to match.
     */
    static final Migration MIGRATION_35_36 = new Migration(35, 36) {
        @Override
        public void migrate(SQLiteDatabase database) {
            AssetsSqlMigration.executeSqlScript(database, "migrations/35_36.sql");
        }
    };
}
