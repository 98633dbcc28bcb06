// Stand-in for the com.meltetec ORM, written from the project's calls.
package com.meltetec.internal.database.migration;

import android.database.sqlite.SQLiteDatabase;

/**
 * One schema step from startVersion to endVersion. Steps run in a chain, inside the upgrade
 * transaction, when a database older than its {@code @Database} version is opened.
 */
public abstract class Migration {

    public final int startVersion;
    public final int endVersion;

    public Migration(int startVersion, int endVersion) {
        this.startVersion = startVersion;
        this.endVersion = endVersion;
    }

    public abstract void migrate(SQLiteDatabase database);
}
