// Stand-in for the com.meltetec ORM, written from the project's calls.
package com.meltetec.internal.database;

import com.meltetec.internal.database.migration.Migration;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/**
 * One database (a class annotated with {@code @Database}), the model classes whose tables it
 * holds and the migrations that bring an older file up to date.
 */
public final class DatabaseConfig {

    public final Class<?> database;
    public final Set<Class<?>> modelClasses;
    public final List<Migration> migrations;

    private DatabaseConfig(Builder builder) {
        database = builder.database;
        modelClasses = Collections.unmodifiableSet(new LinkedHashSet<>(builder.modelClasses));
        migrations = Collections.unmodifiableList(new ArrayList<>(builder.migrations));
    }

    public static final class Builder {
        private final Class<?> database;
        private final Set<Class<?>> modelClasses = new LinkedHashSet<>();
        private final List<Migration> migrations = new ArrayList<>();

        public Builder(Class<?> database) {
            this.database = database;
        }

        public Builder addModelClasses(Class<?>... classes) {
            modelClasses.addAll(Arrays.asList(classes));
            return this;
        }

        public Builder addMigrations(Migration... steps) {
            migrations.addAll(Arrays.asList(steps));
            return this;
        }

        public DatabaseConfig build() {
            return new DatabaseConfig(this);
        }
    }
}
