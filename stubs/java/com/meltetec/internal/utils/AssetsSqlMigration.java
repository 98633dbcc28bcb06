// Stand-in for the com.meltetec ORM, written from the project's calls.
package com.meltetec.internal.utils;

import android.database.sqlite.SQLiteDatabase;

import com.meltetec.MelteTec;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;

/**
 * Runs an SQL script from the app's assets, one statement at a time. A statement ends with a
 * line ending in ';'; lines starting with "--" are comments.
 */
public final class AssetsSqlMigration {

    private AssetsSqlMigration() {
    }

    public static void executeSqlScript(SQLiteDatabase database, String assetPath) {
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(
                MelteTec.getContext().getAssets().open(assetPath), StandardCharsets.UTF_8))) {
            StringBuilder statement = new StringBuilder();
            String line;
            while ((line = reader.readLine()) != null) {
                String trimmed = line.trim();
                if (trimmed.isEmpty() || trimmed.startsWith("--")) {
                    continue;
                }
                statement.append(line).append('\n');
                if (trimmed.endsWith(";")) {
                    database.execSQL(statement.toString());
                    statement.setLength(0);
                }
            }
            if (statement.toString().trim().length() > 0) {
                database.execSQL(statement.toString());
            }
        } catch (IOException e) {
            throw new IllegalStateException("Cannot read migration script " + assetPath, e);
        }
    }
}
